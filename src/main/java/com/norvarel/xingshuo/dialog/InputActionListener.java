/*
 * Editor-action handler for a ChatInputDialog's input field, working through the owner's listener,
 * input, context and dismiss. The unspecified and done actions only print the field text to
 * standard output. The send action passes the text to the owner's listener and closes the dialog,
 * or shows a toast when the text is empty.
 */
package com.norvarel.xingshuo.dialog;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvarel.xingshuo.view.utils.AppLog;

class InputActionListener implements TextView.OnEditorActionListener {

    final ChatInputDialog owner;

    InputActionListener(ChatInputDialog dialog) {
        owner = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_UNSPECIFIED:
                System.out.println("Done_content: " + v.getText());
                break;
            case EditorInfo.IME_ACTION_DONE:
                System.out.println("action done for number_content: " + v.getText());
                break;
            case EditorInfo.IME_ACTION_SEND:
                // Without a listener the send action does nothing, and the dialog stays open.
                if (owner.listener == null){
                    break;
                }
                if (TextUtils.isEmpty(owner.input.getText().toString())){
                    AppLog.showToast(owner.context, "内容不能为空！");
                }else {
                    owner.listener.onTextSubmit(owner.input.getText().toString());
                    owner.dismiss();
                }
                break;
            default:
                break;
        }

        return true;
    }

}
