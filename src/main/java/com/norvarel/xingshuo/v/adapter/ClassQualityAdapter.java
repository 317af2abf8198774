/*
 * Shows a list of featured courses, or one empty-state row when the item is flagged empty. Each
 * course row shows title, teacher, a price or free label, learner count, live badge and VIP level
 * text from ConfigUtils, plus a thumbnail loaded with Glide. Prices are styled through the shared
 * static SpanBuilder. Row taps go to ClassQualityItemClickListener with the row position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.ConfigUtils;
import com.norvarel.xingshuo.view.utils.SpanBuilder;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ClassQualityAdapter extends BaseListAdapter<ClassAndTeacherInfo> {

    public ClassQualityAdapter(List<ClassAndTeacherInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every type other than TYPE_EMPTY uses the course layout, so layout and holder choice
        // agree with getViewType's two results.
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        } else {
            return R.layout.adapter_classquality;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new QualityEmptyHolder(view);
        } else {
            return new QualityHolder(view);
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
        // The binding is chosen by view type, and the empty holder is handled after it by class.
        // Both tests give the same split because createViewHolder builds holders by the same type.
        if (getViewType(position) == TYPE_ITEM) {
            ClassAndTeacherInfo classAndTeacherInfo = items.get(position);
            QualityHolder qualityHolder = (QualityHolder) holder;
            qualityHolder.classTitle.setText(classAndTeacherInfo.getTitle());
            qualityHolder.teacherName.setText(classAndTeacherInfo.getTeacher_name());
            // The price must be a numeric string: Double.valueOf throws on null or non-numeric
            // text. A price of "19.9" gives "19.9星币" with its two-character suffix at size 20. "0"
            // or "0.00" gives the free label at size 28 over its whole text.
            if (Double.valueOf(classAndTeacherInfo.getPrice()) > 0.0) {
                String price = classAndTeacherInfo.getPrice() + "星币";
                SpanBuilder.clear();
                SpanBuilder.text(price);
                SpanBuilder.sizeSpan(context, 20, price.length() - 2, price.length());
                qualityHolder.price.setText(SpanBuilder.getBuilder());
            } else {
                String price = "免费";
                SpanBuilder.clear();
                SpanBuilder.text(price);
                SpanBuilder.sizeSpan(context, 28, 0, price.length());
                qualityHolder.price.setText(SpanBuilder.getBuilder());
            }
            qualityHolder.studentCount.setText(classAndTeacherInfo.getStudy_number() + "人学过");
            qualityHolder.container.setOnClickListener(new ClassQualityItemClickListener(this, position));
            // The GIF background is set again on every bind, so each recycled holder gets the same
            // live animation.
            qualityHolder.liveGif.setBackgroundResource(R.drawable.lives_withe);
            // Status "1" shows the live badge and "0" hides it. Any other value leaves the
            // visibility the recycled holder already had.
            if ("1".equals(classAndTeacherInfo.getLive_status())){
                qualityHolder.liveStatus.setVisibility(View.VISIBLE);
            }
            if ("0".equals(classAndTeacherInfo.getLive_status())){
                qualityHolder.liveStatus.setVisibility(View.GONE);
            }
            // An empty VIP text from ConfigUtils hides the badge and clears its text. Otherwise
            // the badge is shown with that text, which is looked up a second time.
            if (TextUtils.isEmpty(ConfigUtils.getVipLevelText(classAndTeacherInfo.getVip_level()))){
                qualityHolder.vipLevel.setText("");
                qualityHolder.vipLevel.setVisibility(View.GONE);
            }else{
                qualityHolder.vipLevel.setVisibility(View.VISIBLE);
                qualityHolder.vipLevel.setText(ConfigUtils.getVipLevelText(classAndTeacherInfo.getVip_level()));
            }
            Glide.with(context).load(classAndTeacherInfo.getThumb()).into(qualityHolder.classLogo);
        }
        if (holder instanceof QualityEmptyHolder){
            AppLog.logError("sssssssss","sssssssss");
            QualityEmptyHolder emptyHolder = (QualityEmptyHolder) holder;
            emptyHolder.emptyLogo.setBackgroundResource(R.drawable.empty_class);
            emptyHolder.emptyName.setText("暂无课程~");

        }
    }


    /**
     * Holds the views of the course row. The view with id content holds the teacher name and
     * redsendname holds the price.
     */
    public class QualityHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        ImageView classLogo;
        PercentTextView classTitle;
        PercentTextView teacherName;
        PercentTextView price;
        PercentTextView studentCount;
        LinearLayout liveStatus;
        GifImageView liveGif;
        PercentTextView vipLevel;
        public QualityHolder(View view) {
            super(view);
            container = view.findViewById(R.id.bg);
            classLogo = view.findViewById(R.id.classlogo);
            classTitle = view.findViewById(R.id.classtitless);
            teacherName = view.findViewById(R.id.content);
            price = view.findViewById(R.id.redsendname);
            studentCount = view.findViewById(R.id.count);
            liveStatus = view.findViewById(R.id.livestatus);
            liveGif = view.findViewById(R.id.gifiv);
            vipLevel =view.findViewById(R.id.coursevip);
        }
    }
    /**
     * Holds the image and text of the empty-state row.
     */
    public class QualityEmptyHolder extends RecyclerView.ViewHolder {
        ImageView emptyLogo;
        PercentTextView emptyName;

        public QualityEmptyHolder(View view) {
            super(view);
            emptyLogo = view.findViewById(R.id.emptylogo);
            emptyName = view.findViewById(R.id.emptyname);
        }
    }
}
