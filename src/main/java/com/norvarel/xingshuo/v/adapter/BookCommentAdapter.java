/*
 * Shows book comments, each with avatar, nickname, time, score text, content and a star rating,
 * plus a placeholder row for any item whose isEmpty() is true. getViewType reads the item to
 * choose the row type. getLayoutId and createViewHolder pick the matching layout and holder for
 * that type. bindItemHolder then fills whichever holder it receives.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookComments;
import com.norvarel.xingshuo.view.utils.StarLinearLayout;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BookCommentAdapter extends BaseListAdapter<BookComments> {

    public BookCommentAdapter(List<BookComments> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        } else {
            return R.layout.adapter_bookcomments;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new BookCommentEmptyViewHolder(view);
        } else {
            return new BookCommentViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // A placeholder item in the list, not an empty list, produces the empty row; an empty list
        // simply shows no rows.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows get a fixed image and a no-comments message, and nothing is read from
        // the item.
        if (holder instanceof BookCommentEmptyViewHolder) {
            BookCommentEmptyViewHolder viewHolder = (BookCommentEmptyViewHolder) holder;
            viewHolder.logoView.setBackgroundResource(R.drawable.empty_class);
            viewHolder.nameView.setText("暂无评论~");
        }
        // Works the type out again from the item rather than from the holder class, so the cast
        // below depends on getViewType giving the same answer as when the holder was created.
        if (getViewType(position) == TYPE_ITEM) {
            BookCommentViewHolder viewHolder = (BookCommentViewHolder) holder;
            viewHolder.nameView.setText(items.get(position).getNickname());
            viewHolder.timeView.setText(items.get(position).getCreate_time());
            // The raw score string is shown as text here and is also turned into stars below.
            viewHolder.scoreView.setText(items.get(position).getScore());
            viewHolder.contentView.setText(items.get(position).getContent());
            // Glide loads the avatar URL asynchronously into the circular image, using the
            // adapter's context.
            Glide.with(context).load(items.get(position).getAvatar()).into(viewHolder.avatarView);
            // Gives stars at half the score for even values only: "10" gives 5 stars and "6" gives
            // 3, while any other string, such as "7" or "0", gives 0.
            if (items.get(position).getScore().equals("10")) {
                viewHolder.starView.setRating(5.0F);
            } else if (items.get(position).getScore().equals("8")) {
                viewHolder.starView.setRating(4.0F);
            }else if (items.get(position).getScore().equals("6")) {
                viewHolder.starView.setRating(3.0F);
            }else if (items.get(position).getScore().equals("4")) {
                viewHolder.starView.setRating(2.0F);
            }else if (items.get(position).getScore().equals("2")) {
                viewHolder.starView.setRating(1.0F);
            }else{
                viewHolder.starView.setRating(0.0F);
            }
        }
    }

    /**
     * Holds the views of one comment row, looked up once when the holder is created so that
     * binding does no view lookups.
     */
    public class BookCommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView scoreView;
        TextView contentView;
        StarLinearLayout starView;

        public BookCommentViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.image);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            scoreView = (TextView) view.findViewById(R.id.tv_score);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            starView = (StarLinearLayout) view.findViewById(R.id.iv_star);
        }
    }

    /**
     * Holds the image and message views of the shared empty layout.
     */
    public class BookCommentEmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        PercentTextView nameView;

        public BookCommentEmptyViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.emptylogo);
            nameView = (PercentTextView) view.findViewById(R.id.emptyname);

        }
    }
}
