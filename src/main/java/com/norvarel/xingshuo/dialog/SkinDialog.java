/*
 * Shows a checkbox and seven sliders, seeds them from a Skinbean, and gives each control its own
 * change-listener object built with this dialog. setSkinBean must be called before bindListeners
 * runs, because that method reads every value from the bean. The dialog also defines
 * SkinChangeListener, whose receiver is supplied through setListener. A click listener built with
 * this dialog is attached to the root layout.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Skinbean;

public class SkinDialog extends BaseDialog {

    CheckBox checkBox;
    SeekBar buffing, white, ruddy, cheekPink, thinFace, shortenFace, bigEye;
    ConstraintLayout root;
    /**
     * Must be set before bindListeners; a null bean throws at the first setProgress call.
     */
    Skinbean skinBean;
    /**
     * Stays null until setListener is called.
     */
    SkinChangeListener listener;

    public void setSkinBean(Skinbean skinBean) {
        this.skinBean = skinBean;
    }

    public void setListener(SkinChangeListener listener) {
        this.listener = listener;
    }

    public SkinDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        checkBox = findViewById(R.id.checkBox);
        buffing = findViewById(R.id.buffing);
        white = findViewById(R.id.withe);
        ruddy = findViewById(R.id.ruddy);
        cheekPink = findViewById(R.id.cheekPink);
        thinFace = findViewById(R.id.thinFace);
        shortenFace = findViewById(R.id.shortenFace);
        bigEye = findViewById(R.id.bigEye);
        root = findViewById(R.id.bg);
        root.setOnClickListener(new SkinDismissClickListener(this));
    }

    @Override
    public void bindListeners() {
        // Every slider uses a range of 0 to 100, so setProgress clamps any Skinbean value outside
        // that range.
        buffing.setMax(100);
        white.setMax(100);
        ruddy.setMax(100);
        cheekPink.setMax(100);
        thinFace.setMax(100);
        shortenFace.setMax(100);
        bigEye.setMax(100);
        buffing.setProgress(skinBean.getBuffing());
        white.setProgress(skinBean.getWithe());
        ruddy.setProgress(skinBean.getRuddy());
        cheekPink.setProgress(skinBean.getCheekPink());
        thinFace.setProgress(skinBean.getThinFace());
        shortenFace.setProgress(skinBean.getShortenFace());
        bigEye.setProgress(skinBean.getBigEye());
        // The values are applied before the change listeners are attached, so seeding the controls
        // triggers none of those listeners.
        checkBox.setChecked(skinBean.isOpen());
        buffing.setOnSeekBarChangeListener(new SeekBarRelayFirst(this));
        white.setOnSeekBarChangeListener(new SeekBarRelaySecond(this));
        ruddy.setOnSeekBarChangeListener(new SeekBarRelayThird(this));
        cheekPink.setOnSeekBarChangeListener(new SeekBarRelayFourth(this));
        thinFace.setOnSeekBarChangeListener(new SeekBarRelayFifth(this));
        shortenFace.setOnSeekBarChangeListener(new SeekBarRelaySixth(this));
        bigEye.setOnSeekBarChangeListener(new SeekBarRelaySeventh(this));
        checkBox.setOnCheckedChangeListener(new CheckedChangeRelay(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_skin;
    }

    /**
     * Has one callback per slider, each carrying its progress from 0 to 100, and one for the
     * checkbox state.
     */
    public interface SkinChangeListener {
        void onBuffingChanged(int progress);

        void onWhiteChanged(int progress);

        void onRuddyChanged(int progress);

        void onCheekPinkChanged(int progress);

        void onThinFaceChanged(int progress);

        void onShortenFaceChanged(int progress);

        void onBigEyeChanged(int progress);

        void onSkinEnabledChanged(boolean isChecked);
    }
}
