/*
 * Lists ClassAndTeacherInfo courses (课程列表) using one row type, showing the avatar, title, lesson
 * count, price and learner count, plus delete and set buttons. The adapter also acts as the
 * LeftSlideView.SlideListener and keeps the slide view whose menu is open in openedSlideView.
 * onMenuOpened records that view, onSlideChanged closes it when a different view starts sliding,
 * and a tap on any row's content closes it through CourseCloseListener. Delete and set taps are
 * passed to deleteListener and setListener with the row's adapter position read at tap time.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.view.utils.LeftSlideView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

/**
 * 功能：课程列表
 */
public class CourseAdapter extends BaseListAdapter<ClassAndTeacherInfo> implements LeftSlideView.SlideListener {

    /**
     * The slide view whose menu is currently open, or null when none is open; closeOpenedSlideView
     * resets it to null.
     */
    private LeftSlideView openedSlideView = null;

    /**
     * Receives delete taps through CourseDeleteListener; while this is null, delete taps do
     * nothing.
     */
    HelpMeReadAdapter.ItemActionListener deleteListener;

    /**
     * Receives set taps through CourseSetListener; while this is null, set taps do nothing.
     */
    HelpMeReadAdapter.ItemActionListener setListener;

    public CourseAdapter(List<ClassAndTeacherInfo> datas, Context context) {
        super(datas, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new CourseHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_course;
    }

    @Override
    public int getViewType(int position) {
        // Every row uses the same layout and holder, so this type value is never inspected.
        return 0;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof CourseHolder) {

            RequestBuilder<Drawable> builder = Glide.with(context).load(items.get(position).getAvatar());

            CourseHolder courseHolder = (CourseHolder) holder;

            builder.into(courseHolder.classLogo);

            courseHolder.title.setText(items.get(position).getTitle());

            // For example, a course count of 12 shows as "12课时". The study number below is
            // likewise suffixed with "人学习过".
            courseHolder.courseCount.setText(items.get(position).getCourse_count() + "课时");

            courseHolder.price.setText(items.get(position).getPrice());

            courseHolder.studentCount.setText(items.get(position).getStudy_number() + "人学习过");

            // The delete and set listeners hold the holder rather than a position, so they look up
            // the position when the tap happens.
            courseHolder.deleteView.setOnClickListener(new CourseDeleteListener(this, holder));

            courseHolder.setView.setOnClickListener(new CourseSetListener(this, holder));

            // A tap on the row content only closes an open menu; it does not forward an item
            // click.
            courseHolder.contentLayout.setOnClickListener(new CourseCloseListener(this));

        }
    }

    public Boolean hasOpenedSlideView() {

        if (openedSlideView != null) {

            return true;
        }

        return false;
    }

    /**
     * Precondition: a menu must be open, because openedSlideView is dereferenced without a check.
     * Both callers test hasOpenedSlideView first.
     */
    public void closeOpenedSlideView() {

        openedSlideView.close();
        openedSlideView = null;

    }

    @Override
    public void onMenuOpened(View view) {

        // The view passed in is the one whose menu opened, so it is cast to LeftSlideView and kept
        // until it is closed.
        openedSlideView = (LeftSlideView) view;

    }

    @Override
    public void onSlideChanged(LeftSlideView view) {

        // If the view that is sliding is the one already open, it is left alone. If any other view
        // slides, the open one is closed first, so two menus do not stay open together.
        if (this.hasOpenedSlideView() && openedSlideView != view) {

            this.closeOpenedSlideView();
        }

    }

    public class CourseHolder extends RecyclerView.ViewHolder {

        RoundImageView classLogo;

        TextView title;

        TextView courseCount;

        TextView studentCount;

        TextView price;

        TextView deleteView;

        TextView setView;

        RelativeLayout contentLayout;

        public CourseHolder(View itemView) {
            super(itemView);

            classLogo = itemView.findViewById(R.id.classlogo);

            title = itemView.findViewById(R.id.classtitless);

            courseCount = itemView.findViewById(R.id.content);

            price = itemView.findViewById(R.id.redsendname);

            studentCount = itemView.findViewById(R.id.count);

            deleteView = itemView.findViewById(R.id.tv_delete);

            setView = itemView.findViewById(R.id.tv_set);

            contentLayout = itemView.findViewById(R.id.layout_content);

        }
    }
}
