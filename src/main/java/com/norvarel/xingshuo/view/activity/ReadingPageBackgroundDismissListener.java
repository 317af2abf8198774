/*
 * Once the LightDialog closes, applies its chosen page background in ReadingActivity2 and redraws
 * the current page. Choice 0 sets a drawable on bgLayout and choice 1 gives the renderer a paper
 * bitmap. In both, the renderer and front canvas are cleared and rebuilt by initBitmaps, and
 * pageCurlView gets the new front bitmap. The light icon is reset for every choice.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.LightDialog;

class ReadingPageBackgroundDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity2 activity;
    final LightDialog dialog;

    ReadingPageBackgroundDismissListener(ReadingActivity2 activity, LightDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (this.dialog.getChoice()) {
            case 0:
                activity.bgLayout.setBackground(activity.getResources().getDrawable(
                        R.drawable.book_442x));
                // pageRenderer is nulled so initBitmaps creates a new one; the drawPage call below
                // dereferences it and relies on that.
                activity.pageRenderer = null;
                activity.frontCanvas = null;
                activity.initBitmaps();
                activity.pageRenderer.drawPage(activity.frontCanvas);
                activity.pageCurlView.setBitmaps(activity.frontBitmap, activity.frontBitmap);
                activity.pageCurlView.refreshPage();
                break;
            case 1:
                activity.pageRenderer = null;
                activity.frontCanvas = null;
                activity.initBitmaps();
                // The paper bitmap is set after initBitmaps, so it goes to the newly built
                // renderer rather than the discarded one.
                activity.pageRenderer.setBackgroundBitmap(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.paper));
                activity.pageRenderer.drawPage(activity.frontCanvas);
                activity.pageCurlView.setBitmaps(activity.frontBitmap, activity.frontBitmap);
                activity.pageCurlView.refreshPage();
                break;
        }
        activity.lightIcon.setImageResource(R.drawable.book_512x);
    }
}
