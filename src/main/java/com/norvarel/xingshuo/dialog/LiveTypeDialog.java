/*
 * Asks the user to choose between two live types by tapping one of two images, and leaves the
 * answer in choice for getChoice after the dialog is dismissed.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;

public class LiveTypeDialog extends BaseDialog implements View.OnClickListener {
    ImageView teacherButton;
    ImageView enterpriseButton;
    LinearLayout closeLayout;
    /**
     * Stays -1 when the dialog closes through closeLayout or any other way; it is 1 for the
     * teacherlive image and 2 for the enterpriselive image.
     */
    private int choice = -1;

    public int getChoice() {
        return choice;
    }

    public LiveTypeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_liviepusherselector;
    }

    @Override
    public void initViews() {
        teacherButton = (ImageView)findViewById(R.id.teacherlive);
        enterpriseButton = (ImageView)findViewById(R.id.enterpriselive);
        closeLayout = (LinearLayout)findViewById(R.id.closell);
    }

    @Override
    public void bindListeners() {
        teacherButton.setOnClickListener(this);
        enterpriseButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every handled click dismisses the dialog, and only the two images change choice.
        switch (view.getId()){
            case R.id.teacherlive:
                choice = 1;
                dismiss();
                break;
            case R.id.enterpriselive:
                choice = 2;
                dismiss();
                break;
            case R.id.closell:
                dismiss();
                break;
        }
    }

}
