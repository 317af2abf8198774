/*
 * Show listener for a ChatInputDialog. As soon as the dialog appears, it toggles the soft keyboard
 * through the owner's context; if the keyboard is already visible, the toggle hides it instead.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements DialogInterface.OnShowListener {

    final ChatInputDialog owner;

    ShowKeyboardListener(ChatInputDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        InputMethodManager inputMethodManager = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
