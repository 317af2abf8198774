/*
 * Wires a keyword field, a cancel button and one result list. SearchTextWatcher, given this
 * activity, drives checkStartActivity as the text changes. That method sends the current keyword
 * with the saved token to JsonDataConfig.searchlist, and SearchResultListener updates results.
 * initViews creates results and the adapter before the watcher is added.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.v.adapter.ClassAndTeacherAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search over teachers, courses, enterprise rooms and lives as the keyword is typed
 * (SearchTextWatcher); SearchItemClickListener opens the tapped result by its classtype.
 */
public class SearchActivity extends BaseActivity {

    EditText keywordInput;
    RecyclerView resultList;
    PercentTextView cancelButton;

    List<ClassAndTeacherInfo> results;
    ClassAndTeacherAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same views as the book search: search field, result list, cancel.
        setContentView(R.layout.activity_book_search);
        initViews();
    }

    @Override
    public void initViews() {
        keywordInput = findViewById(R.id.searchhead);
        resultList = findViewById(R.id.rcv);
        cancelButton = findViewById(R.id.cancel);
        results = new ArrayList<>();
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new ClassAndTeacherAdapter(results, this);
        // Taps on a result go to SearchItemClickListener, which gets this activity.
        resultAdapter.setItemClickListener(new SearchItemClickListener(this));
        resultList.setAdapter(resultAdapter);
        bindListeners();
    }

    @Override
    public void bindListeners() {
        // The watcher is added last, after results and the adapter exist.
        keywordInput.addTextChangedListener(new SearchTextWatcher(this));
        cancelButton.setOnClickListener(new SearchBackClickListener(this));
    }

    /**
     * Searches for the typed keyword; the result replaces the list.
     */
    void checkStartActivity() {
        Map<String, String> params = new HashMap<>();
        // The token is read from SaveInfo on every search, so a login in between is picked up.
        params.put("UserToken", SaveInfo.getToken(this));
        // The whole current text is sent each time, including an empty one after the field is
        // cleared.
        params.put("keyword", keywordInput.getText().toString());
        JsonDataConfig.searchlist(params, new SearchResultListener(this));
    }
}
