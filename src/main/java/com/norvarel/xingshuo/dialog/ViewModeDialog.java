/*
 * Picker for a mode value of 0, 1 or 2. Each option tap sets mode, recolors the labels and
 * dismisses the dialog, and callers read getMode afterwards. A tap on ll_bg does nothing, while
 * any other unlisted view dismisses the dialog through default. The seek bar is set to 5 and given
 * SeekBarListener.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvarel.xingshuo.R;

public class ViewModeDialog extends BaseDialog implements View.OnClickListener {


    public ViewModeDialog(Context context) {
        super(context);
    }

    SeekBar seekBar;
    TextView huadongView;
    TextView fangzhenView;
    TextView jianjieView;
    LinearLayout bgLayout;

    //0-滑动 1-仿真 2-简介
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_fanye;
    }

    @Override
    public void initViews() {
        seekBar = findViewById(R.id.seekbar);
        huadongView = findViewById(R.id.tv_huadong);
        fangzhenView = findViewById(R.id.tv_fangzhen);
        jianjieView = findViewById(R.id.tv_jianjie);
        bgLayout = findViewById(R.id.ll_bg);
    }

    @Override
    public void initListeners() {
        huadongView.setOnClickListener(this);
        fangzhenView.setOnClickListener(this);
        jianjieView.setOnClickListener(this);
        bgLayout.setOnClickListener(this);

        // The seek bar is set to 5 every time this method runs, whatever mode is.
        seekBar.setProgress(5);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bg:
                // A tap on ll_bg is caught here, so it does not reach default and close the
                // dialog.
                break;
            case R.id.tv_huadong:
                mode = 0;
                huadongView.setTextColor(getContext().getResources().getColor(R.color.blue));
                dismiss();
                break;
            case R.id.tv_fangzhen:
                // All three labels are recolored here, so only the chosen one ends up blue.
                mode = 1;
                fangzhenView.setTextColor(getContext().getResources().getColor(R.color.blue));
                huadongView.setTextColor(getContext().getResources().getColor(R.color.textcolor));
                jianjieView.setTextColor(getContext().getResources().getColor(R.color.textcolor));
                dismiss();
                break;
            case R.id.tv_jianjie:
                mode = 2;
                jianjieView.setTextColor(getContext().getResources().getColor(R.color.blue));
                fangzhenView.setTextColor(getContext().getResources().getColor(R.color.textcolor));
                huadongView.setTextColor(getContext().getResources().getColor(R.color.textcolor));
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }


}
