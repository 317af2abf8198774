/*
 * Shows a list of CommentInfo entries in a RecyclerView through BaseListAdapter, which holds the
 * items list and the context used here. The overrides give one layout, one holder class and one
 * view type for every position. bindItemHolder then copies a comment's nickname, creation time,
 * text and avatar into the holder's views.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.CommentInfo;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 功能：评论adapter
 */
public class CommentDialogAdapter extends BaseListAdapter<CommentInfo> {

    /**
     * Every position is an ordinary comment row. There is no empty placeholder type here, so
     * getLayoutId and createViewHolder ignore the view type.
     */
    public CommentDialogAdapter(List<CommentInfo> datas, Context context) {
        super(datas, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new CommentHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_commentdialog;
    }

    @Override
    public int getViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        // This check always passes because getViewType returns TYPE_ITEM for every position. It
        // keeps the CommentHolder cast tied to that type.
        int viewType = getViewType(position);
        if (viewType == TYPE_ITEM) {

            // position is used directly as an index into items.
            CommentInfo commentInfo = items.get(position);

            // The cast holds because createViewHolder returns a CommentHolder for every view type.
            CommentHolder commentHolder = (CommentHolder) holder;

            // All three texts are set on every bind, which overwrites whatever a recycled holder
            // showed before.
            commentHolder.nickname.setText(commentInfo.getNickname());

            commentHolder.createTime.setText(commentInfo.getCreate_time());

            commentHolder.content.setText(commentInfo.getContent());

            // Glide cancels any earlier load into this recycled avatar view, so a fast scroll does
            // not leave another row's picture here.
            Glide.with(context).load(commentInfo.getAvatar()).into(commentHolder.avatar);
        }
    }

    public class CommentHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        PercentTextView nickname;
        PercentTextView createTime;
        PercentTextView content;

        public CommentHolder(View itemView) {
            super(itemView);

            // Each id must be present in adapter_commentdialog; a missing one leaves its field
            // null, and the bind fails there.
            avatar = itemView.findViewById(R.id.userhead);
            nickname = itemView.findViewById(R.id.username);
            // The create time goes into the view with id classcount. Layout ids do not follow the
            // field names.
            createTime = itemView.findViewById(R.id.classcount);
            content = itemView.findViewById(R.id.content);
        }
    }
}
