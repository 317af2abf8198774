/*
 * Drives the book home feed. loadAll issues four requests through JsonDataConfig, and each is
 * answered by its own listener, which reaches back into this presenter's package-private view,
 * context, classes and columnLimit. BookColumnListener fills classes and openColumn indexes it, so
 * opening a category needs the category result to have arrived. onClick handles search and a
 * reload of recommended books covered by a loading dialog.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.HomeClassInfo;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.ui.listener.HomeFeedView;
import com.norvarel.xingshuo.view.activity.AllBookSearchActivity;
import com.norvarel.xingshuo.view.activity.AllcategoriesActivity;
import com.norvarel.xingshuo.view.activity.WorkplaceActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookPresenter {
    /**
     * Starts at 3; BookColumnListener adds one whenever a delivery holds more than three
     * categories.
     */
    int columnLimit = 3;
    List<HomeClassInfo> classes;

    HomeFeedView view;
    Context context;

    public BookPresenter(Context context, HomeFeedView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Each request has its own listener, and each listener updates a separate section of the view.
     */
    public void loadAll() {
        loadBanner();
        loadColumns();
        loadHotBooks();
        loadBookList();
    }

    //轮播图
    public void loadBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));

        JsonDataConfig.bookBanner(map, new BookBannerListener(this));
    }

    //分类
    public void loadColumns() {
        JsonDataConfig.bookcolumn(context, new BookColumnListener(this));
    }

    //推荐书籍
    public void loadHotBooks() {
        JsonDataConfig.bookhot(context, new BookHotListener(this));
    }

    //书单
    public void loadBookList() {
        JsonDataConfig.booklist(context, new BookListListener(this));
    }

    //分类条目
    public void openColumn(int position) {
        Intent intent;
        // Positions 0 to 3 open the tapped category with its aid and name from classes. Position 4
        // is the appended "全部" entry when four categories arrived, and it opens the full category
        // list. Other positions do nothing.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:

                intent = new Intent(context, WorkplaceActivity.class);
                intent.putExtra("column_id", classes.get(position).getAid());
                intent.putExtra("name", classes.get(position).getName());
                context.startActivity(intent);

                break;
            case 4:

                intent = new Intent(context, AllcategoriesActivity.class);
                context.startActivity(intent);

                break;
        }
    }


    //点击事件
    public void onClick(View v) {
        int id = v.getId();
        // An id other than goodbookother or search does nothing.
        if (id != R.id.goodbookother) {
            if (id == R.id.search) {//搜索

                Intent intent = new Intent(context, AllBookSearchActivity.class);
                context.startActivity(intent);
            }
        } else {//换一本

            // The dialog is handed to BookHotDialogListener, which dismisses it on both success
            // and error.
            final LoadingDialog dialog = new LoadingDialog(context);
            dialog.show();

            //推荐书籍
            JsonDataConfig.bookhot(context, new BookHotDialogListener(this, dialog));
        }
    }
}
