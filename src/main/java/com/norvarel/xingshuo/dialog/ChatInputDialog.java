/*
 * Builds a chat input on BaseDialog. initViews binds the field and the background, takes focus and
 * arranges for the keyboard on show, and then initListeners attaches the editor-action handler.
 * InputActionListener receives this dialog, so within the package it can reach the input and
 * listener fields. The submit listener comes from setListener.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.EditText;

import com.norvarel.xingshuo.R;

/**
 * Input dialog where tapping the background closes it and a send action passes non-empty text to
 * listener.
 */
public class ChatInputDialog extends BaseDialog {

    EditText input;
    ConstraintLayout rootLayout;

    public void setListener(OnTextSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * May stay null, in which case send does nothing.
     */
    OnTextSubmitListener listener;

    public ChatInputDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // These lookups depend on BaseDialog.onCreate having already set the dialog_chat layout.
        // Without it findViewById returns null, and the calls on rootLayout and input below would
        // throw.
        input = (EditText) findViewById(R.id.edit);
        rootLayout = (ConstraintLayout) findViewById(R.id.bg);
        rootLayout.setOnClickListener(new ChatInputDismissClickListener(this));
        // Focus is taken here so the keyboard opened by ShowKeyboardListener types into this
        // field.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        //dialog展示监听
        setOnShowListener(new ShowKeyboardListener(this));

    }

    @Override
    public void initListeners() {
        input.setOnEditorActionListener(new InputActionListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chat;
    }

    /**
     * Implemented by the caller to receive the text the dialog submits.
     */
    public interface OnTextSubmitListener{
        public void onTextSubmit(String text);
    }
}
