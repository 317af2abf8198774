/*
 * Shows a progress-plan prompt whose titles and progress text come from the "title" and "percent"
 * SharedPreferences files. It records which of three buttons closed it: each button stores a code
 * in clickResult and then dismisses, so the code is ready for whoever handles the dismissal.
 * pageIndex and confirmed are only stored and returned here.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.utils.AppLog;

public class PlanDialog extends BaseDialog implements View.OnClickListener {

    TextView thisTitleView, goneView, nextView, lastTitleView, nullView;
    LinearLayout bgLayout;
    String percent;
    TextView progressView;
    SeekBar seekBar;
    /**
     * 0 for tv_gone, 1 for tv_next and 2 for tv_null. It keeps its last value, 0 at first, if the
     * dialog is dismissed in any other way.
     */
    private int clickResult;
    private int pageIndex;
    private boolean confirmed;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int which) {
        this.pageIndex = which;
    }

    public int getClickResult() {
        return clickResult;
    }

    public void setClickResult(int i) {
        this.clickResult = i;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public PlanDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        thisTitleView = findViewById(R.id.tv_thisname);
        goneView = findViewById(R.id.tv_gone);
        nextView = findViewById(R.id.tv_next);
        lastTitleView = findViewById(R.id.tv_lastname);
        bgLayout = findViewById(R.id.ll_bg);
        progressView = findViewById(R.id.tv_pro);
        nullView = findViewById(R.id.tv_null);
        SharedPreferences sharedPreferences1 = getContext().getSharedPreferences("title", Context.MODE_PRIVATE);
        // A missing key falls back to an empty string, which leaves that title blank.
        String strName1 = sharedPreferences1.getString("thistitle", "");
        thisTitleView.setText(strName1);
        String strName2 = sharedPreferences1.getString("lasttitle", "");
        lastTitleView.setText(strName2);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("percent", Context.MODE_PRIVATE);
        percent = sharedPreferences.getString("percent", "");
        AppLog.logError("#@#@#@percent", "" + percent);
        // An empty or absent value shows 0%. A stored value is shown as is, with no percent sign
        // added, so a stored "40%" displays as 当前进度:  40%.
        if (percent.equals("")) {
            progressView.setText("当前进度:  " + 0 + "%");
        } else {
            progressView.setText("当前进度:  " + percent);
        }
    }

    @Override
    public void initListener() {
        goneView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        nullView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gone:
                clickResult = 0;
                dismiss();
                break;
            case R.id.tv_next:
                clickResult = 1;
                dismiss();
                break;
            case R.id.tv_null:
                clickResult = 2;
                // Besides storing code 2, this path also disables tv_gone before dismissing.
                goneView.setEnabled(false);
                goneView.setClickable(false);
                dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_plan;
    }
}
