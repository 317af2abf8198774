/*
 * Shows a book's comments in a list and lets the user write one. initViews builds the list, the
 * adapter and the BookCommentPresenter, and registers CommentRefreshListener, which changes page
 * before each request; initData then asks the presenter for the current page, so initViews must
 * run first. The presenter answers through showBookComments or onCommentsEmpty, which edit the
 * shared comments list and the refresh layout. When the review screen returns with request code 5,
 * the flags and page are reset and page 1 is loaded again.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookComments;
import com.norvarel.xingshuo.presenter.BookCommentPresenter;
import com.norvarel.xingshuo.view.activity.BookReviewActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.v.adapter.BookCommentAdapter;
import com.norvarel.xingshuo.ui.listener.BookCommentView;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BookCommentsFragment extends BaseFragment
        implements View.OnClickListener, BookCommentView {

    /**
     * Key under which readArguments expects the book id.
     */
    private static final String ARG_BOOK_ID = "id";
    RecyclerView recyclerView;
    RelativeLayout writeLayout;
    List<BookComments> comments;
    BookCommentAdapter commentAdapter;
    SmartRefreshLayout refreshLayout;
    BookCommentPresenter commentsModel;
    /**
     * Stays empty until readArguments runs; it is sent with every comment request and passed to
     * the review screen as "id".
     */
    String bookId = "";
    /**
     * Starts at 1. onActivityResult sets it back to 1 before reloading.
     */
    int page = 1;

    private boolean refreshEnabled = true;
    private boolean isFirstLoad = true;
    private PlaybackStateView presenter;

    public void setPresenter(PlaybackStateView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void readArguments(Bundle args) {
        // Reads from getArguments() rather than the args parameter, and a missing key leaves the
        // id empty.
        bookId = getArguments().getString(ARG_BOOK_ID, "");
    }

    @Override
    public void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        writeLayout = (RelativeLayout) view.findViewById(R.id.rl_write);
        writeLayout.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // CommentRefreshListener and the presenter callbacks edit this same list in place, so the
        // adapter is notified after each change instead of being handed a new list.
        comments = new ArrayList<>();

        commentAdapter = new BookCommentAdapter(comments, getContext());
        recyclerView.setAdapter(commentAdapter);

        commentsModel = new BookCommentPresenter(getContext(), this);
        refreshLayout.a(true);
        // The listener holds this fragment and reads and writes page, bookId and commentsModel
        // directly.
        refreshLayout.a(new CommentRefreshListener(this));

    }

    @Override
    public void initData() {
        commentsModel.loadComments(page, bookId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_comments;
    }

    @Override
    public void showBookComments(List<BookComments> bookCommentsList) {
        // the first result replaces the list
        if (isFirstLoad) {
            // Once the flag is cleared, a result is added only when refreshLayout.o() returns
            // true.
            isFirstLoad = false;
            comments.clear();
            comments.addAll(bookCommentsList);
        }
        // results of a load-more are appended
        if (refreshLayout.o()) {
            refreshLayout.l();
            // Appends after the existing entries: with 10 comments shown, a page of 10 lands at
            // positions 10 to 19.
            int pos = comments.size();
            comments.addAll(pos, bookCommentsList);
        }

        // Runs whether or not either branch above changed the list.
        commentAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCommentsEmpty() {
        if (refreshLayout.o()) {
            refreshLayout.l();
            // Undoes the increment CommentRefreshListener made before the request, so the next
            // load-more asks for the same page again: page 3 comes back empty, page drops to 2,
            // and the next load-more asks for 3.
            page--;
        }
        if (refreshLayout.n()) {
            refreshLayout.k();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_write) {
            // The login screen is started without a request code, so returning from it does not
            // reload the comments.
            if (LoginChecker.needLogin(getContext())) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            } else {
                Intent intent = new Intent(getContext(), BookReviewActivity.class);
                intent.putExtra("id", bookId);
                // Request code 5 must match the check in onActivityResult, or the list will not
                // reload after a review is written.
                startActivityForResult(intent, 5);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any resultCode, including a cancelled review screen.
        if (requestCode == 5) {
            // Setting the flag back makes the next result replace the list instead of being
            // appended to it.
            isFirstLoad = true;
            page = 1;
            commentsModel.loadComments(page, bookId);
        }
    }
}
