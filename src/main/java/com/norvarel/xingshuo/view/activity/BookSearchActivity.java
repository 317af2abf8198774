/*
 * Searches books as the user types. initView sets up a vertical RecyclerView showing workBooks
 * through BookSearchAdapter, with BookSearchItemListener for item clicks. setListeners attaches
 * BookSearchTextWatcher to the search field and BookSearchCloseListener to the cancel button.
 * searchBooks posts the token, the field's current text and a page number, and
 * BookSearchDataListener receives the result.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.WorkBook;
import com.norvarel.xingshuo.v.adapter.BookSearchAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//搜索页面Activity
public class BookSearchActivity extends BaseActivity {
	EditText searchEdit;
	RecyclerView recyclerView;
	BookSearchAdapter adapter;
	PercentTextView cancelButton;
	/**
	 * Page counter starting at 1; package-visible, so other classes in this package can read or
	 * change it.
	 */
	int page = 1;
	List<WorkBook> workBooks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_search);
		//页面初始化
		initView();
	}

	@Override
	public void initView() {
		searchEdit = (EditText) findViewById(R.id.searchhead);
		recyclerView = (RecyclerView) findViewById(R.id.rcv);
		cancelButton = (PercentTextView) findViewById(R.id.cancel);
		workBooks = new ArrayList<>();
		recyclerView.setLayoutManager(new LinearLayoutManager(BookSearchActivity.this));
		adapter = new BookSearchAdapter(workBooks, BookSearchActivity.this);
		recyclerView.setAdapter(adapter);

		adapter.setItemClickListener(new BookSearchItemListener(this));
		setListeners();
	}

	@Override
	public void setListeners() {
		searchEdit.addTextChangedListener(new BookSearchTextWatcher(this));
		cancelButton.setOnClickListener(new BookSearchCloseListener(this));
	}

	/**
	 * The page sent is the argument, not the page field; e.g. searchBooks(1) asks for the first
	 * page of the current keyword.
	 */
	final void searchBooks(final int resetPage) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserToken", SaveInfo.getToken(this));
		params.put("keyword", searchEdit.getText().toString());
		params.put("page", resetPage + "");
		JsonDataConfig.booksearch(params, new BookSearchDataListener(this));
	}
}
