package com.norvarel.xingshuo.view.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common superclass of the app's screens. It only declares the set-up hooks the screens override;
 * each screen calls its own hooks from onCreate after setContentView, so none is called here.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Looks up the views of the content layout.
     */
    public void initViews() {
    }

    /**
     * Looks up the views of the content layout (name used by some screens).
     */
    public void initView() {
    }

    /**
     * Attaches the click and other listeners to the views.
     */
    public void bindListeners() {
    }

    /**
     * Attaches the listeners (name used by some screens).
     */
    public void initListeners() {
    }

    /**
     * Attaches the listeners (name used by some screens).
     */
    public void setListeners() {
    }
}
