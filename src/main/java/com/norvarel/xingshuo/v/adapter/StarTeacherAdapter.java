/*
 * Lists teachers with avatar, name, course and fan counts, intro and a follow label, and shows a
 * placeholder layout for any item whose isEmpty() is true. getViewType picks TYPE_EMPTY or
 * TYPE_ITEM for each item, getLayoutId and createViewHolder map that type to a layout and holder,
 * and bindItemHolder fills whichever holder it receives. Row taps go to the inherited
 * itemClickListener, while follow taps go to actionListener, so the host carries out the follow
 * action itself.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StarTeacherAdapter extends BaseListAdapter<ClassAndTeacherInfo> {

    /**
     * Set through setActionListener; while it is null, follow taps are ignored.
     */
    StarTeacherItemListener actionListener;

    public void setActionListener(StarTeacherItemListener listener) {
        actionListener = listener;
    }

    public StarTeacherAdapter(List<ClassAndTeacherInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int type) {
        // Must agree with createViewHolder: the empty layout pairs with
        // StarTeacherEmptyViewHolder, and every other type pairs with StarTeacherViewHolder.
        if (type == TYPE_EMPTY) {
            return R.layout.empty;
        }
        return R.layout.adapter_superstarteacher;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int type) {
        if (type == TYPE_EMPTY) {
            return new StarTeacherEmptyViewHolder(view);
        } else {
            return new StarTeacherViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // The item itself decides the type, so one list can mix placeholders and teachers.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        // A placeholder shows the booknull drawable with a blank caption and gets no listeners.
        if (holder instanceof StarTeacherEmptyViewHolder) {
            ((StarTeacherEmptyViewHolder) holder).emptyIcon.setBackgroundResource(R.drawable.booknull);
            ((StarTeacherEmptyViewHolder) holder).emptyName.setText("");
        }
        // This re-derives the type from the item instead of checking the holder class, so the cast
        // below relies on the holder having been created for that same type.
        if (getViewType(position) == TYPE_ITEM) {
            //bind data
            StarTeacherViewHolder viewHolder = (StarTeacherViewHolder) holder;
            Glide.with(context).load(items.get(position).getAvatar()).into(viewHolder.avatarView);
            viewHolder.nameView.setText(items.get(position).getNickname());
            // For example, 3 courses and 120 fans gives "3个课程  |  120粉丝".
            viewHolder.detailView.setText(items.get(position).getCourse_count() + "个课程" + "  |  " + items.get(position).getFans() + "粉丝");
            viewHolder.descriptionView.setText(items.get(position).getIntro());
            // Only "1" shows the followed label; any other value shows the follow prompt, and both
            // branches set the text for recycled holders.
            if (items.get(position).getIs_follow().equals("1")) {
                viewHolder.followView.setText("已关注");
            } else {
                viewHolder.followView.setText("+ 关注");
            }
            //listener
            viewHolder.containerLayout.setOnClickListener(new StarTeacherItemClickListener(this, position));
            // Follow taps report only the position; this adapter does not change the label itself.
            viewHolder.followView.setOnClickListener(new StarTeacherFollowClickListener(this, position));
        }
    }

    public class StarTeacherViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, detailView, descriptionView, followView;
        CircleImageView avatarView;
        RelativeLayout containerLayout;

        public StarTeacherViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            detailView = (TextView) itemView.findViewById(R.id.tv_fansandclass);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_desc);
            followView = (TextView) itemView.findViewById(R.id.tv_guanzhu);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.ll_bg);
        }
    }

    public class StarTeacherEmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView emptyIcon;
        PercentTextView emptyName;

        public StarTeacherEmptyViewHolder(View itemView) {
            super(itemView);
            emptyIcon = (ImageView) itemView.findViewById(R.id.emptylogo);
            emptyName = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }

    /**
     * Implemented by the host to act on a follow tap at the given position.
     */
    public interface StarTeacherItemListener {
        void onAction(int position);
    }
}
