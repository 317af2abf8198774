/*
 * Book search screen that shows results in a vertical list. WorkBookAdapter is built around the
 * books list field, so changes to that list show up once the adapter is notified. Text changes,
 * result taps, cancel taps and search responses each go to a separate listener class that holds
 * this activity, and searchBooks is package-visible so those classes can call it.
 */
package com.norvarel.xingshuo.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.WorkBook;
import com.norvarel.xingshuo.v.adapter.WorkBookAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllBookSearchActivity extends BaseActivity {

    EditText searchInput;
    RecyclerView resultList;
    PercentTextView cancelButton;

    List<WorkBook> books;
    WorkBookAdapter adapter;

    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_book_search);
        initViews();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initViews(){
        searchInput = findViewById(R.id.searchhead);
        resultList = findViewById(R.id.rcv);
        cancelButton = findViewById(R.id.cancel);

        // The adapter keeps this same list object, so it must be created before the adapter and
        // must not be replaced afterwards.
        books = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        resultList.setLayoutManager(manager);
        adapter = new WorkBookAdapter(books,this);
        resultList.setAdapter(adapter);
        adapter.setItemClickListener(new AllBookSearchItemClickListener(this));

        bindListeners();
    }

    @Override
    public void bindListeners() {
        searchInput.addTextChangedListener(new AllBookSearchTextWatcher(this));
        cancelButton.setOnClickListener(new AllBookSearchBackClickListener(this));
    }

    /**
     * The parameter hides the field of the same name, so the request uses the argument. For
     * example, searchBooks(2) sends page "2" while the field stays at 1. The keyword is read from
     * the input each time this is called.
     */
    final void searchBooks(int pageNumber){
        Map<String,String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(this));
        params.put("keyword",searchInput.getText().toString());
        params.put("page",pageNumber+"");
        // The response goes to SearchDataListener, which gets this activity.
        JsonDataConfig.booksearch(params,new SearchDataListener(this));
    }
}
