/*
 * Lists purchased courses as MyBuyClassInfo rows showing a cover, title, teacher and chapter
 * count. Entries flagged empty get a placeholder row saying no course has been bought yet.
 * getViewType reads the bean's isEmpty flag, and getLayoutId and createViewHolder both follow that
 * type, so the holder always matches the layout. Tapping a course row's background goes to
 * MyBuyClassClickListener with the row position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.MyBuyClassInfo;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class MyBuyClassAdapter extends BaseListAdapter<MyBuyClassInfo> {


    public MyBuyClassAdapter(List<MyBuyClassInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        }
        return R.layout.adapter_mybuyclassinfo;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Any type other than TYPE_EMPTY gets the course holder.
        if (viewType == TYPE_EMPTY) {
            return new MyBuyClassEmptyViewHolder(view);
        }
        return new MyBuyClassViewHolder(view);
    }

    @Override
    public int getViewType(int position) {
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyBuyClassViewHolder) {
            MyBuyClassInfo myBuyClassInfo = items.get(position);
            MyBuyClassViewHolder viewHolder = (MyBuyClassViewHolder) holder;

            viewHolder.titleView.setText(myBuyClassInfo.getCourse_title());
            viewHolder.teacherView.setText(myBuyClassInfo.getTeacher_name());
            viewHolder.lessonCountView.setText(myBuyClassInfo.getChapter_count() + "课时");
            // Cleared on every bind so a recycled holder never shows an earlier value here.
            viewHolder.countView.setText("");
            // Glide loads the thumb into the logo asynchronously.
            Glide.with(context).load(myBuyClassInfo.getThumb()).into(viewHolder.logo);

            viewHolder.background.setOnClickListener(new MyBuyClassClickListener(this, position));
        }

        // The two instanceof checks are exclusive. A placeholder row gets a fixed image and
        // caption.
        if(holder instanceof MyBuyClassEmptyViewHolder){
            AppLog.logError("sssssssss","sssssssss");
            MyBuyClassEmptyViewHolder mholder = (MyBuyClassEmptyViewHolder) holder;
            mholder.emptyLogo.setBackgroundResource(R.drawable.empty_class);
            mholder.emptyName.setText("您还没有购买课程~");
        }

    }

    public class MyBuyClassEmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView emptyLogo;
        PercentTextView emptyName;

        public MyBuyClassEmptyViewHolder(View itemView) {
            super(itemView);
            emptyLogo = (ImageView) itemView.findViewById(R.id.emptylogo);
            emptyName = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }

    /**
     * teacherView is bound to R.id.content and lessonCountView to R.id.redsendname, so edits to
     * the layout must keep those ids.
     */
    public class MyBuyClassViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout background;
        ImageView logo;
        PercentTextView titleView;
        PercentTextView teacherView;
        PercentTextView lessonCountView;
        PercentTextView countView;

        public MyBuyClassViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.bg);
            logo = itemView.findViewById(R.id.classlogo);
            titleView = itemView.findViewById(R.id.classtitless);
            teacherView = itemView.findViewById(R.id.content);
            lessonCountView = itemView.findViewById(R.id.redsendname);
            countView = itemView.findViewById(R.id.count);
        }
    }

}
