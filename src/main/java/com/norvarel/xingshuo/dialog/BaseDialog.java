/*
 * Gives every dialog one creation path. onCreate picks a layout, then makes the window full-screen
 * and transparent, then runs the view hooks before the listener hooks. Subclasses override only
 * what they need: every default returns 0 or does nothing, so a dialog with no layout still opens
 * as an empty transparent window. The context field keeps the constructor argument for subclasses.
 */
package com.norvarel.xingshuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. The layout and the hooks are applied on the first show(), so setters
 * called between construction and show() are seen by the hooks. Subclasses override one layout
 * getter (getLayoutId or getLayoutResId), one view hook (initViews or initView) and one listener
 * hook (initListeners, bindListeners or initListener); the others stay empty.
 */
public class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why it runs ahead of
        // the layout step.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getLayoutId wins when non-zero; otherwise getLayoutResId is used, and if both return 0
        // no content view is set. getLayoutId is called twice here, so it must return the same
        // value each time.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        Window window = getWindow();
        if (window != null) {
            // Full-screen transparent window: each layout draws its own panel, and many close on a
            // tap on their full-screen background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so input fields inside a
            // full-screen layout stay visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Views are bound before listeners: listener hooks use what the view hooks created.
        initViews();
        initView();
        initListeners();
        bindListeners();
        initListener();
    }

    /**
     * Return 0 for no layout. This getter takes priority over getLayoutResId.
     */
    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void initListener() {
    }
}
