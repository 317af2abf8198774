/*
 * Confirmation dialog whose message and exit label can be replaced before its views are built.
 * setContentText and setExitText store strings that initViews copies into the two TextViews,
 * keeping the layout's own text when a string is null or empty. Clicks on the exit view go to a
 * ConfirmClickListener that is given this dialog.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvarel.xingshuo.R;

public class CloseConfirmDialog extends BaseDialog {

    TextView exitView;
    TextView contentView;
    private String contentText;
    private String exitText;
    boolean confirmed;

    public void setContentText(String content) {
        this.contentText = content;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setExitText(String exit) {
        this.exitText = exit;
    }

    public CloseConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        exitView = (TextView) findViewById(R.id.exit);
        contentView = (TextView) findViewById(R.id.content);

        // The setters must run before initViews, because a later call only changes the stored
        // field, not the text already shown.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }

        if (!TextUtils.isEmpty(exitText)) {
            exitView.setText(exitText);
        }
    }

    @Override
    public void initListeners() {
        exitView.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_close;
    }

}
