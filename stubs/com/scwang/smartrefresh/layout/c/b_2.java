// Stand-in for SmartRefreshLayout 1.x (not served): the shrunk footer.ClassicsFooter, a spinner and a
// "loading" line shown at the bottom while more rows load.
package com.scwang.smartrefresh.layout.c;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.h;

public class b_2 extends LinearLayout implements h {
    private final ProgressBar progress;

    public b_2(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress, new LayoutParams(dp(20), dp(20)));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setPadding(dp(8), 0, 0, 0);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Size of the spinner, in dp. */
    public b_2 c(float sizeDp) {
        LayoutParams params = (LayoutParams) progress.getLayoutParams();
        params.width = params.height = dp(sizeDp);
        progress.setLayoutParams(params);
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
