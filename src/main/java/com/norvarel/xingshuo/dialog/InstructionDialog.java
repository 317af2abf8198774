/*
 * Shows a title and body text that are supplied before the views are built, with one button that
 * dismisses the dialog through InstructionDialogDismissListener.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.widget.TextView;

import com.norvarel.xingshuo.R;

public class InstructionDialog extends BaseDialog{
    TextView titleText;
    TextView contentText;
    TextView sureButton;
    private String title;
    private String content;

    /**
     * Overloads Dialog.setTitle(CharSequence): a String argument binds here and is only stored,
     * reaching titleText when initViews runs.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Likewise only stored until initViews copies it into contentText.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public InstructionDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_instruction;
    }

    @Override
    public void initViews() {
        titleText = (TextView)findViewById(R.id.title);
        contentText = (TextView)findViewById(R.id.content);
        sureButton = (TextView)findViewById(R.id.sure);
        titleText.setText(title);
        contentText.setText(content);
    }

    @Override
    public void bindListeners() {
        sureButton.setOnClickListener(new InstructionDialogDismissListener(this));
    }
}
