/*
 * Shows a list of followed users, each with avatar, nickname, a user-type badge and a follow
 * button, plus a placeholder row for items whose isEmpty() is true. The item picks the row type,
 * which picks the layout and holder. bindItemHolder checks the holder class to decide how to fill
 * it. Real rows get two listeners: the follow button reports its position to followListener, and
 * the avatar reports its position to the base adapter's item click callback.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.FansInfo;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FansAdapter extends BaseListAdapter<FansInfo> {

    /**
     * Callback for the follow button, typed as CollectionAdapter's cancel interface; onCancelClick
     * receives the row position. It may be null.
     */
    CollectionAdapter.OnCollectionCancelListener followListener;

    public void setFollowListener(final CollectionAdapter.OnCollectionCancelListener followListener) {
        this.followListener = followListener;
    }

    public FansAdapter(List<FansInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        } else {
            return R.layout.adapter_fans;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new FansEmptyViewHolder(view);
        } else {
            return new FansViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // A placeholder item, not an empty list, yields the empty row.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class, so each branch's cast matches the holder that RecyclerView
        // created for this row's type.
        if (holder instanceof FansEmptyViewHolder) {
            AppLog.logError("sssssssss", "sssssssss");
            FansEmptyViewHolder viewHolder = (FansEmptyViewHolder) holder;
            viewHolder.logoView.setBackgroundResource(R.drawable.empty_people);
            viewHolder.nameView.setText("尚未关注任何人~");
        }
        if (holder instanceof FansViewHolder) {
            AppLog.logError("sssssssss", "sssssssssw");
            // Builds the Glide request for the avatar URL with the adapter's context; into() below
            // loads it asynchronously into the circular image.
            RequestBuilder<Drawable> builder = Glide.with(context).load(items.get(position).getAvatar());
            FansViewHolder viewHolder = (FansViewHolder) holder;
            builder.into(viewHolder.avatarView);
            viewHolder.nicknameView.setText(items.get(position).getNickname());
            // user_type is parsed as a decimal int here and again in the switch; a non-numeric
            // value throws NumberFormatException and ends the bind.
            AppLog.logError("mmmmmm", Integer.parseInt(items.get(position).getUser_type()) + "");
            // 0 hides the badge, while 1 and 2 show it with the teacher or enterprise image;
            // visibility is set each time because a recycled holder keeps the previous row's
            // state.
            switch (Integer.parseInt(items.get(position).getUser_type())) {
                case 0:
                    viewHolder.labelView.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.labelView.setVisibility(View.VISIBLE);
                    viewHolder.labelView.setBackgroundResource(R.drawable.teacherlable);
                    break;
                case 2:
                    viewHolder.labelView.setVisibility(View.VISIBLE);
                    viewHolder.labelView.setBackgroundResource(R.drawable.enterpriselable);
                    break;
                default:
                    break;
            }
            // Putting the constant first makes a null is_follow count as not followed: "1" shows a
            // grey followed button, and anything else, null included, shows a blue follow button.
            if ("1".equals(items.get(position).getIs_follow())) {
                viewHolder.followButton.setBackgroundResource(R.drawable.retangle_gray_230);
                viewHolder.followButton.setText("已关注");
            } else {
                viewHolder.followButton.setBackgroundResource(R.drawable.retangle_blue);
                viewHolder.followButton.setText("关注");
            }
            //关注取关
            viewHolder.followButton.setOnClickListener(new FansFollowClickListener(this,position));
            //点击头像
            viewHolder.avatarView.setOnClickListener(new FansAvatarClickListener(this, position));
        }
    }

    /**
     * Views of one user row, found once for each holder.
     */
    public class FansViewHolder extends RecyclerView.ViewHolder {

        ImageView labelView;//标签
        CircleImageView avatarView;
        PercentTextView nicknameView;
        PercentTextView contentView;
        PercentTextView followButton;

        public FansViewHolder(View view) {
            super(view);
            labelView = (ImageView) view.findViewById(R.id.lable);
            avatarView = (CircleImageView) view.findViewById(R.id.headll);
            nicknameView = (PercentTextView) view.findViewById(R.id.username);
            contentView = (PercentTextView) view.findViewById(R.id.content);
            followButton = (PercentTextView) view.findViewById(R.id.cancel);
        }
    }

    /**
     * Views of the shared empty layout; binding gives it a people image and a not-following-anyone
     * message.
     */
    public class FansEmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        PercentTextView nameView;

        public FansEmptyViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.emptylogo);
            nameView = (PercentTextView) view.findViewById(R.id.emptyname);

        }
    }
}
