/*
 * Lists courses with title, recommendation text, presenter name, learner count, price and cover,
 * plus a VIP note for courses that carry a VIP level name. Items whose isEmpty() is true get the
 * placeholder layout and holder instead. getViewType decides the type for each item, and
 * getLayoutId and createViewHolder map that type to a layout and holder. Taps on a course row
 * reach the inherited itemClickListener through SuperTeacherClickListener.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

public class SuperTeacherAdapter extends BaseListAdapter<ClassAndTeacherInfo> {

    public SuperTeacherAdapter(List<ClassAndTeacherInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int type) {
        // Must stay in step with createViewHolder: the empty layout pairs with
        // SuperTeacherEmptyViewHolder, and every other type pairs with SuperTeacherViewHolder.
        if (type == TYPE_EMPTY) {
            return R.layout.empty;
        }
        return R.layout.superteacheradapter;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int type) {
        if (type == TYPE_EMPTY) {
            return new SuperTeacherEmptyViewHolder(view);
        } else {
            return new SuperTeacherViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // Each item decides its own type, so placeholders and courses can share one list.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Placeholder rows show the booknull drawable with a blank caption and receive no click
        // listener, so taps on them are not reported.
        if (holder instanceof SuperTeacherEmptyViewHolder) {
            ((SuperTeacherEmptyViewHolder) holder).emptyIcon.setBackgroundResource(R.drawable.booknull);
            ((SuperTeacherEmptyViewHolder) holder).emptyName.setText("");
        }
        // The casts inside rely on this item's type having produced a SuperTeacherViewHolder in
        // createViewHolder.
        if (getViewType(position) == TYPE_ITEM) {
            ((SuperTeacherViewHolder) holder).titleView.setText(items.get(position).getTitle());
            ((SuperTeacherViewHolder) holder).descriptionView.setText(items.get(position).getDescription());
            ((SuperTeacherViewHolder) holder).teacherNameView.setText("主讲人:" + items.get(position).getTeacher_name());
            ((SuperTeacherViewHolder) holder).studyCountView.setText("|  " + items.get(position).getStudy_number() + "人已学过");
            SuperTeacherViewHolder viewHolder = (SuperTeacherViewHolder) holder;
            viewHolder.priceView.setText(items.get(position).getPrice());
            // The cover image is loaded from the teacher's avatar address, not from a course image
            // field.
            Glide.with(context).load(items.get(position).getTeacher_avatar()).into(((SuperTeacherViewHolder) holder).coverImage);
            // An empty VIP level name hides both the badge and its container, and any other name
            // shows both; for example, a name A gives "AVIP,免费观看". Both branches set visibility
            // because a recycled holder would otherwise keep the previous row's state.
            if (items.get(position).getVip_level_name().equals("")) {
                viewHolder.vipBadge.setVisibility(View.GONE);
                viewHolder.vipContainer.setVisibility(View.GONE);
            } else {
                viewHolder.vipBadge.setVisibility(View.VISIBLE);
                viewHolder.vipContainer.setVisibility(View.VISIBLE);
                viewHolder.vipLevelView.setText(items.get(position).getVip_level_name() + "VIP,免费观看");
            }
            //click listener
            viewHolder.clickContainer.setOnClickListener(new SuperTeacherClickListener(this, position));
        }
    }

    public class SuperTeacherViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, descriptionView, teacherNameView, priceView, vipBadge, studyCountView, vipLevelView;
        RoundImageView coverImage;
        RelativeLayout vipContainer;
        LinearLayout clickContainer;

        public SuperTeacherViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundImageView) itemView.findViewById(R.id.image);
            vipBadge = (TextView) itemView.findViewById(R.id.tv_vip);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_tuijianyu);
            teacherNameView = (TextView) itemView.findViewById(R.id.tv_name);
            studyCountView = (TextView) itemView.findViewById(R.id.tv_number);
            priceView = (TextView) itemView.findViewById(R.id.tv_xingbi);
            vipContainer = (RelativeLayout) itemView.findViewById(R.id.rl_isvip);
            vipLevelView = (TextView) itemView.findViewById(R.id.tv_viplevel);
            clickContainer = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }

    public class SuperTeacherEmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView emptyIcon;
        PercentTextView emptyName;

        public SuperTeacherEmptyViewHolder(View itemView) {
            super(itemView);
            emptyIcon = (ImageView) itemView.findViewById(R.id.emptylogo);
            emptyName = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }
}
