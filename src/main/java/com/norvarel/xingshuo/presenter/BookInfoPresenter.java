/*
 * Drives the book detail screen through shared package-private state. loadBookInfo shows a dialog
 * and asks JsonDataConfig.bookinfo for the book, handing this presenter to BookInfoCallback.
 * BookInfoCallback is not imported, so it lives in this package. Nothing in this class assigns
 * bookInfo, so it is filled from outside, and both setupTabs and the reading clicks read it. It
 * must therefore be set before either runs. onViewClick then routes back, VIP and reading actions
 * to the activity.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.BookInfo;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.ReadingActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.ui.fragment.BookCommentsFragment;
import com.norvarel.xingshuo.ui.fragment.BookDirectoryFragment;
import com.norvarel.xingshuo.ui.fragment.BookIntroduceFragment;
import com.norvarel.xingshuo.ui.listener.BookDetailView;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the book detail screen. It loads BookInfo, builds the three tabs from it, and
 * routes clicks.
 */
public class BookInfoPresenter {

    Activity activity;
    int tabIndex = 0;
    BookDetailView view;
    /**
     * Stays null until something in this package assigns it, and setupTabs and the reading clicks
     * dereference it without a check.
     */
    BookInfo bookInfo;
    /**
     * detailFragment holds the BookDirectoryFragment and catalogFragment holds the
     * BookCommentsFragment; the names do not match the types, so go by the type when editing.
     */
    private BookDirectoryFragment detailFragment;
    private BookIntroduceFragment introFragment;
    private BookCommentsFragment catalogFragment;
    LoadingDialog loadingDialog;

    public BookInfoPresenter(Activity activity, BookDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Requires bookInfo to be set, which is why BookInfoCallback calls this only after a
     * successful load. The order of fragments in the list is the tab order: directory,
     * introduction, comments.
     */
    public void setupTabs() {
        detailFragment = new BookDirectoryFragment();
        Bundle bundle = new Bundle();
        // The directory and comments fragments both receive the book id under the key "id", and
        // each key must match what its fragment reads from its arguments.
        bundle.putString("id", bookInfo.getAid());
        detailFragment.setArguments(bundle);
        introFragment = new BookIntroduceFragment();
        Bundle b = new Bundle();
        // The introduction fragment gets four Strings rather than the whole BookInfo, captured at
        // this moment, so replacing a value in bookInfo later does not reach the fragment.
        b.putString("create_time", bookInfo.getCreate_time());
        b.putString("word_number", bookInfo.getWord_number());
        b.putString("book_number", bookInfo.getBook_number());
        b.putString("description", bookInfo.getDescription());
        introFragment.setArguments(b);
        catalogFragment = new BookCommentsFragment();
        Bundle b2 = new Bundle();
        b2.putString("id", bookInfo.getAid());
        catalogFragment.setArguments(b2);
        // Every call builds fresh fragments and a new list and overwrites the old field
        // references, so calling setupTabs twice hands the view a second, separate set.
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(detailFragment);
        list.add(introFragment);
        list.add(catalogFragment);
        view.showTabs(list);
    }

    public void loadBookInfo(String id) {
        // The dialog is created once and reused on later loads. BookInfoCallback dismisses it on
        // both success and error.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        // The request carries the book id and the token from SaveInfo. The callback receives this
        // presenter, which gives it access to the package-private bookInfo, loadingDialog and
        // view.
        map.put("book_id", id);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.bookinfo(map, new BookInfoCallback(this));
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back only finishes the activity and saves nothing first.
                activity.finish();
                break;
            case R.id.right:
                // The VIP page is shown only to logged-in users. Anyone else is sent to the login
                // screen instead.
                if (LoginChecker.needLogin(activity)) {
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    // The web page gets a title and a URL that JsonDataConfig.weburl builds from
                    // HttpurlConfig.webbuyVIP with an empty parameter map.
                    intent.putExtra("title", "我的VIP");
                    intent.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webbuyVIP, new HashMap<String, String>(), true));
                    activity.startActivity(intent);
                }
                break;
            case R.id.ll_shidu:
            case R.id.ll_yuedu:
                // Both reading entries open the same reader, and both need bookInfo to be loaded.
                // The book id is passed as chapter_id and saved through saveBookId before the
                // reader starts.
                Intent intent = new Intent(activity, ReadingActivity.class);
                intent.putExtra("chapter_id", bookInfo.getAid());
                // Every extra is a String, including "1" for bs and "0" for mark, so the reader
                // has to fetch them as Strings.
                intent.putExtra("bs", "1");
                intent.putExtra("jianjie", bookInfo.getShort_title());
                intent.putExtra("imageurl", bookInfo.getThumb());
                intent.putExtra("mark", "0");
                // The id is logged through AppLog.logError under the tag "###id" before it is
                // saved.
                AppLog.logError("###id", bookInfo.getAid());
                SaveInfo.saveBookId(activity, bookInfo.getAid());
                activity.startActivity(intent);
                break;
        }
    }

    public void onPageSelected(int position) {
        switch (position) {

        }
    }
}
