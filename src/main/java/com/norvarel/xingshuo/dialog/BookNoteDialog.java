/*
 * Dialog with a content field and a title field, set up through the BaseDialog hooks: getLayoutId
 * supplies the layout, initViews binds both EditTexts, and initListeners registers this object as
 * the editor-action listener of each. Pressing the keyboard's send action in either field only
 * shows a short toast; the text in the fields is never read.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarel.xingshuo.R;

public class BookNoteDialog extends BaseDialog implements TextView.OnEditorActionListener {

    EditText contentEdit;
    EditText titleEdit;

    public BookNoteDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        titleEdit = (EditText) findViewById(R.id.et_title);
    }

    @Override
    public void initListeners() {
        contentEdit.setOnEditorActionListener(this);
        titleEdit.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                Toast.makeText(context, "发送" , Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
        // Returns true for every action, not only send, so each editor action counts as handled.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_booknote;
    }

}
