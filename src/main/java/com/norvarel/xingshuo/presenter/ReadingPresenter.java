/*
 * Drives a reading screen. openChapter shows one shared loading dialog and then does one of two
 * things: it fetches the book directory, whose callback opens a chapter, or it loads a chapter
 * directly through loadChapterInfo. ChapterInfoCallback fills bookChapterInfo and dismisses the
 * dialog. onClick routes the back, more and bookmark buttons. The more button builds a
 * MoreMenuPopup wired back to this presenter, and the bookmark button asks for confirmation before
 * saveBookmark sends the position stored in preferences. Every request carries the user token from
 * SaveInfo and reports back through a callback object that holds this presenter.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.Bookchapterinfo;
import com.norvarel.xingshuo.ui.listener.ChapterView;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.utils.CustomPopupWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：书籍目录p
 */

public class ReadingPresenter {
    /**
     * Filled by ChapterInfoCallback before the view is told to show it.
     */
    Bookchapterinfo bookChapterInfo;
    /**
     * Used for dialogs, preferences, token lookups and starting other screens; the callbacks reach
     * it through this presenter.
     */
    Activity activity;
    ChapterView view;
    /**
     * Created once by openChapter and reused; ChapterInfoCallback dismisses it, so loadChapterInfo
     * must not run before openChapter.
     */
    LoadingDialog loadingDialog;
    /**
     * Starts at 1; DeleteClickListener makes no request when it is 0.
     */
    int shelfState = 1;
    TextView titleView;
    private boolean collecting = false;
    private CustomPopupWindow.PopupAnimStyle popupStyle;
    /**
     * Replaced on every showMoreMenu; the menu listeners dismiss through this field, so it must
     * point at the popup on screen.
     */
    CustomPopupWindow moreMenu;

    /**
     * Only stores its collaborators; no request is made until openChapter or a click arrives.
     */
    public ReadingPresenter(Activity activity, ChapterView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * ischapter must not be null. "1" fetches the directory first and opens its first entry's
     * chapter; any other value treats bookid as a chapter id.
     */
    public void openChapter(String bookid, String ischapter) {
        // Creating the dialog lazily means repeated openChapter calls reuse one dialog instead of
        // stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // The dialog is shown before either request goes out, so it covers the whole wait until
        // ChapterInfoCallback dismisses it.
        loadingDialog.show();
        if (ischapter.equals("1")) {
            // The directory request is keyed by book_id, whereas loadChapterInfo sends chapter_id.
            Map<String, String> params = new HashMap<String, String>();
            params.put("book_id", bookid);
            params.put("UserToken", SaveInfo.getToken(activity));
            JsonDataConfig.bookdirectory(params, new BookDirectoryCallback(this));
        } else {
            loadChapterInfo(bookid);
        }
    }

    /**
     * Does not show a dialog itself; it relies on the one openChapter already showed, whether it
     * is called directly from openChapter or later by the directory callback.
     */
    public void loadChapterInfo(String aid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("chapter_id", aid);
        params.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.bookchapterinfo(params, new ChapterInfoCallback(this));
    }

    /**
     * Dispatches on the clicked view's id; any id other than these three does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.ll_right:
                showMoreMenu(v);
                break;
            case R.id.ll_mark:
                // Bookmarking needs a login; without one the login screen opens and no dialog is
                // shown.
                if (LoginChecker.needLogin(activity)) {
                    Intent goLogin = new Intent(activity, LoginActivity.class);
                    activity.startActivity(goLogin);
                    return;
                }
                // A fresh dialog is built per tap, and the same instance is handed to
                // MarkDismissListener, which needs it on dismiss.
                CloseSelectorDialog closedialog2 = new CloseSelectorDialog(activity);
                closedialog2.setContent("确定添加书签吗？");
                // The bookmark is saved only when the dialog is dismissed after confirmation.
                closedialog2.setOnDismissListener(new MarkDismissListener(this, closedialog2));
                closedialog2.show();
                break;
        }
    }


    /**
     * A new popup is built on each call, and its initViews wires the buttons to this presenter.
     */
    public void showMoreMenu(View view) {
        // Assigned to the field before showAt, so by the time any menu button can be tapped,
        // moreMenu already points at this popup.
        moreMenu = new MoreMenuPopup(this, activity, R.layout.bookpopupwindow, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupStyle = new CustomPopupWindow.PopupAnimStyle(132);
        moreMenu.showAt(view, popupStyle, 0, 0);
    }


    /**
     * 移除书架
     */
    final void addToShelf() {
        // This call's own dialog, dismissed by AddShelfCallback on success or error. The book id
        // comes from SaveInfo, not from the loaded chapter.
        final LoadingDialog dialog = new LoadingDialog(activity);
        // Shown before the request, and this same instance is passed to AddShelfCallback so the
        // callback closes exactly this dialog.
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken", SaveInfo.getToken(activity));
        params.put("book_id", SaveInfo.getBookId(activity));
        JsonDataConfig.bookadd(params, new AddShelfCallback(this, dialog));

    }


    final void saveBookmark() {
        // Reads values stored in the "title" preferences file; missing keys are sent as empty
        // strings. The page sent is always "0".
        SharedPreferences sharedPreferences = activity.getSharedPreferences("title", Context.MODE_PRIVATE);
        // The token still comes from SaveInfo, while the chapter and description come from the
        // "title" preferences file.
        String chapter_id = sharedPreferences.getString("chapter_id", "");
        String page = sharedPreferences.getString("page", "");
        String desc = sharedPreferences.getString("desc", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken", SaveInfo.getToken(activity));
        params.put("chapter_id", chapter_id);
        params.put("page", "0");
        params.put("is_user", "1");
        params.put("desc", desc);
        params.put("is_end", "0");
        // The reply goes to BookmarkAddListener, which holds this presenter.
        JsonDataConfig.booksetmark(params, new BookmarkAddListener(this));
    }
}
