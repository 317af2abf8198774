/*
 * Shows comments in a RecyclerView, or one empty-state row when the item is flagged empty.
 * getViewType picks the row kind from the item's empty flag. getLayoutId and createViewHolder turn
 * that kind into a layout and holder, and bindItemHolder fills the holder by its class with
 * nickname, time, text and an avatar loaded with Glide. Comment rows have no click handler.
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

public class CommentAdapter extends BaseListAdapter<CommentInfo> {

    public CommentAdapter(List<CommentInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any type other than TYPE_EMPTY gets the comment layout, so the two results of
        // getViewType each have a matching layout and holder.
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        } else {
            return R.layout.adapter_comments;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(view);
        } else {
            return new CommentHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding is chosen by holder class, so a comment holder and an empty holder never
        // both get filled for one row.
        if (holder instanceof CommentHolder) {
            CommentInfo commentInfo = items.get(position);
            CommentHolder commentHolder = (CommentHolder) holder;
            commentHolder.nickname.setText(commentInfo.getNickname());
            // create_time is shown as given, with no formatting here.
            commentHolder.createTime.setText(commentInfo.getCreate_time());
            commentHolder.content.setText(commentInfo.getContent());
            Glide.with(context).load(commentInfo.getAvatar()).into(commentHolder.avatar);
        }
        // The empty row shows the no-comments text with the course image.
        if (holder instanceof EmptyHolder){
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            emptyHolder.emptyName.setText("暂无评论~");
            emptyHolder.emptyLogo.setBackgroundResource(R.drawable.empty_class);
        }
    }

    /**
     * Holds the views of a comment row. The creation time goes into the view with id classcount.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        PercentTextView nickname;
        PercentTextView createTime;
        PercentTextView content;

        public CommentHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.userhead);
            nickname = view.findViewById(R.id.username);
            createTime = view.findViewById(R.id.classcount);
            content = view.findViewById(R.id.content);
        }
    }
}
