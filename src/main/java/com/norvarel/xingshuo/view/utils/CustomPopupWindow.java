/*
 * Wraps a PopupWindow around an inflated layout so subclasses only build their views in initViews
 * and react to dismissal in onHide. Callers show it with showAt and reach the window or view
 * through the getters.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

/**
 * Base of the app's popup menus. The constructor inflates the layout into a PopupWindow of the
 * given size (outside taps close it) and then calls initViews; onHide runs when it is dismissed.
 */
public abstract class CustomPopupWindow {
    public Context context;
    private final View contentView;
    private final PopupWindow popupWindow;

    public CustomPopupWindow(Context context, int layoutRes, int width, int height) {
        this.context = context;
        // Inflating with a null parent drops the root's layout params; the width and height come
        // from the constructor instead.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        // The true argument makes the popup focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(contentView, width, height, true);
        // A transparent background drawable is set so outside touches can dismiss the popup
        // without drawing anything behind the layout.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onHide();
            }
        });
        // initViews runs from the superclass constructor, before a subclass's own field
        // initializers and constructor body, so it can rely only on context and getContentView.
        initViews();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Shows the popup below the anchor, moved by x and y, fading in as the style says.
     */
    public void showAt(View anchor, PopupAnimStyle style, int x, int y) {
        popupWindow.showAsDropDown(anchor, x, y);
        if (style != null) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(style.duration);
            contentView.startAnimation(fade);
        }
    }

    protected abstract void initViews();

    protected abstract void onHide();

    /**
     * How the popup appears: it fades in over the given number of milliseconds.
     */
    public static class PopupAnimStyle {
        final int duration;

        public PopupAnimStyle(int duration) {
            this.duration = duration;
        }
    }
}
