/*
 * Shows a paged list of comments for one commentId and section, and opens CommentActivity when the
 * chat row is tapped. page and refreshing are package-visible shared state. CommentRefreshListener
 * sets them before calling loadComments. CommentDataListener reads refreshing to choose between
 * replacing and appending, and rolls page back after a failed append. setCommentId and setSection
 * must be called before initListeners, because the first load reads them.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.CommentInfo;
import com.norvarel.xingshuo.view.activity.CommentActivity;
import com.norvarel.xingshuo.v.adapter.CommentDialogAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDialog extends BaseDialog implements View.OnClickListener {
    public CommentDialog(Context context) {
        super(context);
    }

    ImageView closeView;
    RecyclerView recyclerView;
    LinearLayout chatLayout;
    SmartRefreshLayout refreshLayout;

    private String section;
    private String commentId;
    /**
     * The listeners change this list in place and never reassign it, so the adapter built on it
     * always sees the current data.
     */
    List<CommentInfo> comments;
    CommentDialogAdapter commentAdapter;
    /**
     * This is the page number sent with each request, counting from 1.
     */
    int page = 1;
    /**
     * It starts as true, so the first response replaces the empty list instead of appending to it.
     */
    boolean refreshing = true;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setSection(String section) {
        this.section = section;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    public void initViews() {
        closeView = findViewById(R.id.close);
        recyclerView = findViewById(R.id.rcv);
        chatLayout = findViewById(R.id.chatll);
        refreshLayout = findViewById(R.id.refsh);
    }

    @Override
    public void initListeners() {
        chatLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        refreshLayout.a(new CommentRefreshListener(this));
        comments = new ArrayList<>();
        //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        commentAdapter = new CommentDialogAdapter(comments, context);
        recyclerView.setAdapter(commentAdapter);
        // The first load requests page 1 in refresh mode.
        loadComments();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.chatll:
                // This passes the same section and id that the list was loaded with.
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("section", section);
                intent.putExtra("id", commentId);
                context.startActivity(intent);
                break;
        }
    }
    public void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("kid", commentId);
        params.put("chapter_id", section);
        // page is sent as a decimal string, for example "2".
        params.put("page", "" + page);
        JsonDataConfig.commentlist(params, new CommentDataListener(this));
    }
}
