/*
 * Paints a prepared page bitmap at its own size from the top-left corner and turns taps into next
 * or previous page requests for an OnPageTurnListener. The caller hands the bitmaps over with
 * setBitmaps or setPageBitmaps, then calls refreshPage or startFlip. Both of those only schedule a
 * redraw of the front bitmap.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the page bitmap drawn by ReadingPageRenderer. A tap on the right half turns to the next
 * page, on the left half to the previous one (while enabled; reading aloud disables it).
 */
class ReadingPageView extends View {

    interface OnPageTurnListener {
        void onPageTurn(boolean next);
    }

    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private OnPageTurnListener pageTurnListener;

    ReadingPageView(Context context) {
        super(context);
    }

    void setOnPageTurnListener(OnPageTurnListener listener) {
        this.pageTurnListener = listener;
    }

    void setBitmaps(Bitmap front, Bitmap back) {
        this.frontBitmap = front;
        this.backBitmap = back;
    }

    void setPageBitmaps(Bitmap front, Bitmap back) {
        setBitmaps(front, back);
    }

    void refreshPage() {
        invalidate();
    }

    /**
     * Shows the page just drawn after a turn made by the reader itself (reading aloud).
     */
    void startFlip() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A recycled bitmap can no longer be drawn, so the page is skipped instead.
        if (frontBitmap != null && !frontBitmap.isRecycled()) {
            canvas.drawBitmap(frontBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the touches to other views, and no turn is
        // reported.
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && pageTurnListener != null) {
            // A tap exactly on the middle counts as previous.
            pageTurnListener.onPageTurn(event.getX() > getWidth() / 2f);
            performClick();
        }
        // Every event is consumed so that the gesture's ACTION_UP reaches this view after its
        // ACTION_DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
