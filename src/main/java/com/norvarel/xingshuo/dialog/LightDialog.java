/*
 * Lets the user pick one of four colour buttons and adjust this dialog window's brightness with a
 * seek bar. initViews reads the last saved progress from the base64 preferences file, applies it
 * through setBrightness and moves the bar to it. onStop writes the bar's current progress back
 * under the same key. A colour button records choice 0 to 3 and dismisses, while tapping the
 * background dismisses without changing choice.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norvarel.xingshuo.R;

public class LightDialog extends BaseDialog implements View.OnClickListener {
    SeekBar brightnessBar;
    Button whiteButton;
    Button yellowButton;
    Button greenButton;
    Button blackButton;
    LinearLayout backgroundLayout;
    /**
     * Set to 0 to 3 by the bu_white, bu_ye, bu_green and bt_black buttons in onClick, in that
     * order.
     */
    private int choice;
    private boolean hasChoice;
    /**
     * Assigned in initViews, so onStop depends on initViews having run first.
     */
    private SharedPreferences prefs = null;
    private int savedBrightness=0;
    public LightDialog(Context context) {
        super(context);
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public boolean isChoiceMade() {
        return hasChoice;
    }

    public void setHasChoice(boolean hasChoice) {
        this.hasChoice = hasChoice;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_light;
    }

    @Override
    public void initViews() {
        brightnessBar = (SeekBar)findViewById(R.id.seekbar);
        whiteButton = (Button)findViewById(R.id.bu_white);
        yellowButton = (Button)findViewById(R.id.bu_ye);
        greenButton = (Button)findViewById(R.id.bu_green);
        blackButton = (Button)findViewById(R.id.bt_black);
        backgroundLayout = (LinearLayout)findViewById(R.id.ll_bg);
        prefs = getContext().getSharedPreferences("base64", Context.MODE_PRIVATE);
        savedBrightness = prefs.getInt("seekBarNum", 0);
        setBrightness(savedBrightness);
        brightnessBar.setProgress(savedBrightness);
    }

    @Override
    public void bindListeners() {
        whiteButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        blackButton.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }
    /**
     * Maps value onto the window's 0..1 screenBrightness scale by dividing by 255, e.g. 51 gives
     * 0.2 and 255 gives 1.0.
     */
    public void setBrightness(int value)
    {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float f = value / 255.0F;
        // keep the window from going completely dark
        if (value <= 0) {
            f = 1.0F / 255.0F;
        }
        params.screenBrightness = f;
        window.setAttributes(params);
    }
    @Override
    public void onClick(View view) {
        // choice keeps its previous value when the background is tapped.
        switch (view.getId()) {
            case R.id.bu_white:
                choice = 0;
                dismiss();
                break;
            case R.id.bu_ye:
                choice = 1;
                dismiss();
                break;
            case R.id.bu_green:
                choice = 2;
                dismiss();
                break;
            case R.id.bt_black:
                choice = 3;
                dismiss();
                break;
            case R.id.ll_bg:
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences.Editor e = prefs.edit();
        // clear removes every key in the preferences file, not just seekBarNum, before the
        // progress is written; commit saves synchronously.
        e.clear();
        e.putInt("seekBarNum", brightnessBar.getProgress());
        e.commit();
    }
}
