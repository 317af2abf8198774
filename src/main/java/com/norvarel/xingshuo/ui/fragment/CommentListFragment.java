/*
 * Fragment showing the comments of the target named by its "id" argument, loading pages through a
 * CommentPresenter that calls back showComments and onCommentsEnd. A host calls refreshComments or
 * loadMoreComments, and the PlaybackStateView tells it which kind of load finished. isRefresh and
 * page carry the mode of the pending request from those calls to the callbacks.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.CommentInfo;
import com.norvarel.xingshuo.presenter.CommentPresenter;
import com.norvarel.xingshuo.v.adapter.CommentAdapter;
import com.norvarel.xingshuo.ui.listener.CommentListView;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends BaseFragment implements CommentListView {

    RecyclerView recyclerView;
    private CommentAdapter adapter;
    private PlaybackStateView listener;
    /**
     * Mode of the request in flight: true replaces the comments and false appends to them. Both
     * callbacks read it after the presenter answers.
     */
    private boolean isRefresh = true;
    private int page = 1;
    private String targetId = "";
    CommentPresenter presenter;
    List<CommentInfo> comments;
    private boolean firstLoad = true;

    public void setListener(PlaybackStateView listener) {
        this.listener = listener;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        this.targetId = getArguments().getString("id", "");
    }

    @Override
    public void initViews(View view) {
        comments = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentAdapter(comments, getContext());
        recyclerView.setAdapter(adapter);
        presenter = new CommentPresenter(getContext(), this);

    }

    @Override
    public void initData() {
        presenter.loadComments(targetId, page);
    }

    @Override
    public void showComments(List<CommentInfo> data) {
        AppLog.logError("aaaaaa1", data.size()+"");
        if (firstLoad) {
            firstLoad = false;
        }
        if (listener != null) {
            if (isRefresh) {
                listener.onPlayStarted();
            } else {
                listener.onPlayStopped();
            }
        }
        // A refresh with null or empty data leaves one placeholder marked setEmpty(true); a
        // load-more adds the data after the last comment.
        if (isRefresh) {
            if (data != null && data.size() > 0) {
                comments.clear();
                comments.addAll(data);
            } else {
                comments.clear();
                CommentInfo info = new CommentInfo();
                info.setEmpty(true);
                comments.add(info);
            }
        } else {
            int length = comments.size();
            comments.addAll(length, data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentsEnd() {
        // Steps back the page that loadMoreComments advanced, so after page 2 comes back empty,
        // the next load-more asks for page 2 again.
        if (!isRefresh) {
            page--;
        }
    }

    public void refreshComments() {
        // Ignored until the first showComments call clears firstLoad, so a refresh cannot start
        // before the initial page requested by initData has arrived.
        if (firstLoad) {
            return;
        }
        AppLog.logError("aaaaa", "onRefresh");
        page = 1;
        AppLog.logError("aaaaa", "onRefresh" + page);
        isRefresh = true;
        presenter.loadComments(targetId, page);
    }

    public void loadMoreComments() {
        AppLog.logError("aaaaa", "onload");
        ++page;
        isRefresh = false;
        presenter.loadComments(targetId, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyleview;
    }

}
