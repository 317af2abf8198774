/*
 * Bookshelf screen that shows collected books in a three-column grid, loads them page by page, and
 * removes the selected book after the user confirms. The order in onCreate matters. initViews
 * creates the list and sets up the RecyclerView, updateAdapter then builds the adapter around that
 * list, bindAdapterListener needs that adapter, and loadBooks fetches the first page. Selection,
 * refresh, data, dialog-dismiss and delete responses are handled by MyBook* listener classes that
 * hold this activity, and the fields are package-visible so those classes can use them.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.BookCollection;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.v.adapter.BookShelfAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCaseActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    PercentTextView titleView;
    PercentTextView rightButton;
    LinearLayout backButton;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    BookShelfAdapter bookAdapter;
    List<BookCollection> books;

    /**
     * page starts at 1, which is the first page loadBooks asks for.
     */
    int page = 1;
    int totalPages = 1;

    boolean deleteMode = false;

    List<String> bookIds;

    /**
     * Stays null until a book is selected. While it is null, the right button only shows a toast.
     */
    String selectedBookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_case);
        initViews();
        updateAdapter();
        bindAdapterListener();
        // At this point page is still 1, so the first request sends page "1".
        loadBooks(page);
    }

    /**
     * Only the first call creates and attaches the adapter. Later calls go to notifyDataSetChanged() on the
     * existing one.
     */
    final void updateAdapter() {
        // books must already exist, because the adapter is given this list object and initViews
        // creates it.
        if(bookAdapter==null) {
            bookAdapter = new BookShelfAdapter(this, books);
            recyclerView.setAdapter(bookAdapter);
        }
        else{
            bookAdapter.notifyDataSetChanged();
        }
    }

    private void bindAdapterListener() {
        // This must run after updateAdapter, because bookAdapter is null until then.
        bookAdapter.setItemClickListener(new MyBookSelectionListener(this));
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler);
        titleView = findViewById(R.id.title);
        rightButton = findViewById(R.id.right);
        backButton = findViewById(R.id.back);
        refreshLayout = findViewById(R.id.refresh);

        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        titleView.setText("我的书架");
        rightButton.setText("删除");
        // Three columns, vertical scrolling, not reversed.
        GridLayoutManager layout = new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layout);
        books = new ArrayList<>();
        bookIds = new ArrayList<>();

        // The refresh and load-more callbacks go to MyBookRefreshListener.
        refreshLayout.a(new MyBookRefreshListener(this));
    }

    final void loadBooks(int page){
        Map<String,String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(this));
        // The page number goes out as a string, so 3 is sent as "3".
        params.put("page",page+"");
        JsonDataConfig.bookcollectionList(params,new MyBookDataListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // With no selection, the user gets a toast and no dialog is created.
                if(selectedBookId==null){
                    Toast.makeText(this,"请选择删除的书籍", Toast.LENGTH_SHORT).show();
                    break;
                }
              final CloseSelectorDialog removeBookDialog = new CloseSelectorDialog(this);
                removeBookDialog.setContent("确定移除书架吗？");
                // MyBookDismissListener gets both this activity and the dialog, so it can read the
                // dialog when it closes.
                removeBookDialog.setOnDismissListener(new MyBookDismissListener(this,removeBookDialog));
                removeBookDialog.show();
                break;
        }
    }

    /**
     * Sends selectedBookId to the bookadd request. The loading dialog is not dismissed in this
     * class; it is handed to MyBookDeleteListener.
     */
    final void checkStartActivity(){
        final LoadingDialog dialog = new LoadingDialog(this);
        // The dialog is shown before the request starts, so it stays up during the wait.
        dialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(this));
        params.put("book_id",selectedBookId);
        JsonDataConfig.bookadd(params,new MyBookDeleteListener(this,dialog));
    }

}
