/*
 * Receives a fetched chapter for ReadingActivity2 and redraws the reader with it. It dismisses the
 * loading dialog and stores the chapter, its content and its book id on the activity. It saves the
 * chapter id, a description of at most 60 characters and both titles to the "title" preferences.
 * The content then passes through appendLine into previousText, which the rebuilt page renderer
 * opens and FileUtils.saveFile receives.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.SharedPreferences;

import com.norvarel.xingshuo.m.bean.Bookchapterinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.FileUtils;
import com.norvarel.xingshuo.v.utils.book.config.BookDisplayConfig;

class ReadingChapterLoadedListener implements OnDataStateListener {
    final ReadingActivity2 activity;
    final LoadingDialog dialog;

    ReadingChapterLoadedListener(ReadingActivity2 activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void getData(Object o) {
        dialog.dismiss();
        activity.chapterInfo = (Bookchapterinfo) o;
        AppLog.logError("###", activity.chapterInfo.getContent());
        activity.cachedText = (activity.chapterInfo.getContent());
        activity.bookId = activity.chapterInfo.getBook_id();

        SharedPreferences title = activity.getSharedPreferences("title", 0);
        SharedPreferences.Editor editor = title.edit();
        editor.putString("chapter_id", activity.chapterInfo.getAid());
        // Example: 250 characters of content store the first 60 as the description, while 25
        // characters store all 25.
        if (activity.chapterInfo.getContent().length() > 60) {
            editor.putString("desc", activity.chapterInfo.getContent().substring(0, 60));

        } else {
            editor.putString("desc", activity.chapterInfo.getContent().substring(0, activity.chapterInfo.getContent().length()));
        }
        editor.putString("thistitle", activity.chapterInfo.getTitle());
        editor.putString("lasttitle", activity.chapterInfo.getNext_title());

        // commit is synchronous, so the preferences are written before rendering starts.
        editor.commit();
        activity.previousText = (activity.appendLine(activity.cachedText,
                activity.storageDir, activity.bookFileName));
        // firstRun ensures pageCurlView is added to bgLayout only on the first chapter load; later
        // loads reuse the view already added.
        if (activity.firstRun) {
            activity.bgLayout.addView(activity.pageCurlView);
            activity.firstRun = false;
        }
        try {
            // The old bitmaps are recycled and all render fields cleared before initBitmaps runs;
            // the calls after it dereference pageRenderer and frontCanvas, so they rely on
            // initBitmaps setting them.
            if (activity.frontBitmap != null) {
                activity.frontBitmap.recycle();
                activity.frontBitmap = null;
            }
            if (activity.backBitmap != null) {
                activity.backBitmap.recycle();
                activity.backBitmap = null;
            }
            activity.frontCanvas = null;
            activity.backCanvas = null;
            activity.pageRenderer = null;
            // A fresh default BookDisplayConfig goes to pageAnimator before initBitmaps, replacing
            // whatever config it held.
            BookDisplayConfig disPlayCofig = new BookDisplayConfig();
            activity.pageAnimator.setDisplayConfig(disPlayCofig);
            activity.initBitmaps();
            activity.pageRenderer.openBook(activity.previousText);
            activity.pageRenderer.drawPage(activity.frontCanvas);
            activity.pageCurlView.setBitmaps(activity.frontBitmap, activity.frontBitmap);
            // pageText keeps the visible page's text, the same field ReadingSpeechListener2
            // refreshes and speaks on later pages.
            activity.pageText = activity.pageRenderer.getPageText();
            AppLog.logError("#", "##bookecontent" + activity.pageText);

            activity.pageCurlView.refreshPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Boolean IsSuccess = FileUtils.saveFile(activity.previousText, activity.bookFileName);
    }

    @Override
    public void error(String msg) {
        dialog.dismiss();
    }
}
