/*
 * Provides the screen for writing a comment. Every click, on both back and cancel, is passed
 * unchanged to CommentSubmitPresenter.handleClick. The presenter pulls what it needs through the
 * TextSourceView methods: checkStartActivity returns the typed text, getSubtitle the "id" extra
 * and getDescription the "section" extra. A CommentTextWatcher holding this activity observes
 * edits to the text field.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.presenter.CommentSubmitPresenter;
import com.norvarel.xingshuo.ui.listener.TextSourceView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

public class CommentActivity extends BaseActivity implements View.OnClickListener, TextSourceView {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Both extras are read before initViews so the getters already have values once clicks can
        // arrive; either may be null if the intent lacks it.
        commentId = getIntent().getStringExtra("id");
        section = getIntent().getStringExtra("section");
        initViews();
    }

    LinearLayout back;
    PercentTextView title;
    EditText contentEdit;
    PercentTextView cancel;
    private String commentId;
    private String section;
    @Override
    public void initViews() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        contentEdit = (EditText) findViewById(R.id.content);
        cancel = (PercentTextView) findViewById(R.id.cancel);
        title.setText("评论");
        bindListeners();
        // The presenter is created after bindListeners but still within onCreate, before any click
        // can be delivered to onClick.
        presenter = new CommentSubmitPresenter(this, this);
        contentEdit.addTextChangedListener(new CommentTextWatcher(this));
    }

    @Override
    public void bindListeners() {
        back.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    CommentSubmitPresenter presenter;
    @Override
    public void onClick(View v) {
        // The view itself is forwarded, so the presenter distinguishes back from cancel by its id.
        presenter.handleClick(v);
    }

    @Override
    public String checkStartActivity() {
        // Returns the raw text without trimming; an empty field yields an empty string.
        String result = contentEdit.getText().toString();

        return result;
    }

    @Override
    public String getSubtitle() {
        return commentId;
    }

    @Override
    public String getDescription() {
        return section;
    }

}
