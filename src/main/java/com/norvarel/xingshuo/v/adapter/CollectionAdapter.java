/*
 * Shows the user's saved courses, or one empty-state row when the item is flagged empty. Each
 * course row binds title, teacher, a styled price, learner count and a Glide thumbnail. It also
 * wires two taps: the row goes to the base itemClickListener, and the cancel button goes to an
 * OnCollectionCancelListener set from outside. Both carry the row position set at bind time.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.view.utils.SpanBuilder;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class CollectionAdapter extends BaseListAdapter<ClassAndTeacherInfo> {

    /**
     * Read by CollectionCancelClickListener on each tap. While it is null, cancel taps do nothing.
     */
    OnCollectionCancelListener listener;

    /**
     * Can be set before or after binding, because the cancel handler reads the field only when
     * tapped.
     */
    public void setCancelListener(OnCollectionCancelListener listener) {
        this.listener = listener;
    }

    public CollectionAdapter(List<ClassAndTeacherInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        } else {
            return R.layout.adapter_collection;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new CollectionEmptyHolder(view);
        } else {
            return new CollectionHolder(view);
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
        ClassAndTeacherInfo classAndTeacherInfo = items.get(position);
        if (holder instanceof CollectionHolder) {
            CollectionHolder collectionHolder = (CollectionHolder) holder;
            collectionHolder.title.setText(classAndTeacherInfo.getTitle());
            collectionHolder.teacherName.setText(classAndTeacherInfo.getTeacher_name());
            // Prices are styled like the other course lists: "50" gives "50星币", with the last two
            // characters sized at 20.
            String priceText = classAndTeacherInfo.getPrice() + "星币";
            SpanBuilder.clear();
            SpanBuilder.text(priceText);
            SpanBuilder.sizeSpan(context, 20, priceText.length() - 2, priceText.length());
            collectionHolder.price.setText(SpanBuilder.getBuilder());
            collectionHolder.studentCount.setText(classAndTeacherInfo.getStudy_number() + "人学过");
            // The row and its cancel button get separate handlers, so a tap on the button goes
            // only to the cancel listener and a tap elsewhere on the row goes to
            // itemClickListener.
            collectionHolder.container.setOnClickListener(new CollectionItemClickListener(this, position));
            collectionHolder.cancelButton.setOnClickListener(new CollectionCancelClickListener(this,position));
            Glide.with(context).load(classAndTeacherInfo.getThumb()).into(collectionHolder.classLogo);
        }
        // The empty row always shows the no-saved-courses text with the course image.
        if (holder instanceof CollectionEmptyHolder) {
            CollectionEmptyHolder emptyHolder = (CollectionEmptyHolder) holder;
            emptyHolder.emptyLogo.setBackgroundResource(R.drawable.empty_class);
            emptyHolder.emptyName.setText("您还没有收藏课程~");
        }
    }


    /**
     * Holds the views of a saved course row, including the cancel button found by id
     * cancelCollection.
     */
    public class CollectionHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        ImageView classLogo;
        PercentTextView title;
        PercentTextView teacherName;
        PercentTextView price;
        PercentTextView studentCount;
        PercentTextView cancelButton;


        public CollectionHolder(View view) {
            super(view);
            container = view.findViewById(R.id.bg);
            classLogo = view.findViewById(R.id.classlogo);
            title = view.findViewById(R.id.classtitless);
            teacherName = view.findViewById(R.id.content);
            price = view.findViewById(R.id.redsendname);
            studentCount = view.findViewById(R.id.count);
            cancelButton = view.findViewById(R.id.cancelCollection);
        }
    }

    /**
     * Holds the image and text of the empty-state row.
     */
    public class CollectionEmptyHolder extends RecyclerView.ViewHolder {
        ImageView emptyLogo;
        PercentTextView emptyName;

        public CollectionEmptyHolder(View view) {
            super(view);
            emptyLogo = view.findViewById(R.id.emptylogo);
            emptyName = view.findViewById(R.id.emptyname);
        }
    }

    /**
     * Gets the adapter position of the row whose cancel button was tapped. That is the position
     * bound when the tap handler was made.
     */
    public interface OnCollectionCancelListener {
        void onCancelClick(int position);
    }
}
