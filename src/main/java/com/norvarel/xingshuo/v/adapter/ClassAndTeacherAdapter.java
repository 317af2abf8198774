/*
 * Shows courses, live rooms and teachers in one RecyclerView list, and also an empty-state row.
 * getViewType picks the row kind from each item's empty flag and classtype. getLayoutId and
 * createViewHolder turn that kind into a layout and a holder, and bindItemHolder fills the holder
 * by its class. Rows share the static SpanBuilder for styled text. Row taps go to
 * ClassListItemClickListener or TeacherItemClickListener, which pass the position to the base
 * adapter's itemClickListener.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.SpanBuilder;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClassAndTeacherAdapter extends BaseListAdapter<ClassAndTeacherInfo> {

    public ClassAndTeacherAdapter(List<ClassAndTeacherInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The value 2 used for teacher rows comes from getViewType; any other value outside the
        // base constants gets layout id 0.
        AppLog.logError("classandteacher", "viewTpe" + viewType);
        if (viewType == TYPE_ITEM) {
            return R.layout.adapter_classlist;
        } else if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        } else if (viewType == 2) {
            return R.layout.adapter_teacher;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // This dispatch must match getLayoutId case by case, because bindItemHolder picks its
        // branch by the holder's class and not by the view type.
        if (viewType == TYPE_ITEM) {
            return new ClassInfoHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(view);
        } else if (viewType == 2) {
            AppLog.logError("aaaaaa", viewType + "bbn");
            return new TeacherInfoHolder(view);
        } else {
            AppLog.logError("aaaaaa", viewType + "holder");
            return null;
        }

    }

    // Untyped courses and class types 2, 3 and 4 use the class layout; type 1 is a teacher.
    @Override
    public int getViewType(int position) {
        // The empty flag is checked before classtype, so an empty item shows the empty row
        // whatever its classtype.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        } else if (TextUtils.isEmpty(items.get(position).getClasstype()) || "4".equals(items.get(position).getClasstype())||
                "2".equals(items.get(position).getClasstype())||"3".equals(items.get(position).getClasstype()) ) {
            return TYPE_ITEM;
        } else {
            AppLog.logError("classandteacher", items.get(position).getClasstype());
            if ("1".equals(items.get(position).getClasstype())) {
                return 2;
            } else {
                // Any other non-empty classtype returns 0. Unless TYPE_ITEM or TYPE_EMPTY equals
                // 0, getLayoutId then gives layout 0 and createViewHolder gives null for it.
                return 0;
            }
        }
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ClassAndTeacherInfo classAndTeacherInfo = items.get(position);
        // The holder's class picks the branch, so one holder gets exactly one of the three
        // bindings below.
        if (holder instanceof ClassInfoHolder) {
            ClassInfoHolder classInfoHolder = (ClassInfoHolder) holder;
            // An untyped item is a plain course. Its price goes in the teacherName view and its
            // teacher name in content.
            if (TextUtils.isEmpty(classAndTeacherInfo.getClasstype())) {
                classInfoHolder.classTitle.setText(classAndTeacherInfo.getTitle());
                // Holders are recycled between course and room rows, so each branch sets the text
                // size and colors again. Without this, a reused holder would keep the other
                // branch's styling.
                classInfoHolder.teacherName.setTextSize(38);
                classInfoHolder.teacherName.setTextColor(context.getResources().getColor(R.color.colot_250_92_52));
                classInfoHolder.content.setTextColor(context.getResources().getColor(R.color.color_136));
                classInfoHolder.content.setText(classAndTeacherInfo.getTeacher_name());
                String priceText = classAndTeacherInfo.getPrice() + "星币";
                // SpanBuilder is used through static calls, so one builder serves every row. It is
                // cleared, filled and read in that order before any other row uses it.
                SpanBuilder.clear();
                SpanBuilder.text(priceText);
                // The span covers the last two characters, the currency suffix. A price of "99"
                // gives "99星币", and the span covers index 2 to 4.
                SpanBuilder.sizeSpan(context, 20, priceText.length() - 2, priceText.length());
                classInfoHolder.teacherName.setText(SpanBuilder.getBuilder());
                classInfoHolder.studentCount.setText(classAndTeacherInfo.getStudy_number() + "人学过");
                Glide.with(context).load(classAndTeacherInfo.getThumb()).into(classInfoHolder.classLogo);
            } else {
                classInfoHolder.teacherName.setTextColor(context.getResources().getColor(R.color.blue));

                classInfoHolder.content.setTextColor(context.getResources().getColor(R.color.blue));
                // The learner count is cleared because room rows show none, and a recycled course
                // holder would still show its old count.
                classInfoHolder.studentCount.setText("");
                classInfoHolder.teacherName.setTextSize(24);
                // Only live_status "1" shows the live text. Null or any other value shows the
                // not-yet-started text.
                if ("1".equals(classAndTeacherInfo.getLive_status())){
                    classInfoHolder.teacherName.setText("直播中");
                }else{
                    classInfoHolder.teacherName.setText("暂未开播");
                }
                // Type 3 takes the title from company_name, the room label from aid and the image
                // from picture. Types 2 and 4 below use other fields for each.
                if ("3".equals(classAndTeacherInfo.getClasstype())) {
                    classInfoHolder.classTitle.setText(classAndTeacherInfo.getCompany_name());
                    classInfoHolder.content.setText(classAndTeacherInfo.getAid()+"房间");
                    Glide.with(context).load(classAndTeacherInfo.getPicture()).into(classInfoHolder.classLogo);
                }
                if ("2".equals(classAndTeacherInfo.getClasstype())) {
                    classInfoHolder.classTitle.setText(classAndTeacherInfo.getTitle());
                    classInfoHolder.content.setText(classAndTeacherInfo.getTeacher_id()+"房间");
                    Glide.with(context).load(classAndTeacherInfo.getThumb()).into(classInfoHolder.classLogo);
                }
                if ("4".equals(classAndTeacherInfo.getClasstype())) {
                    classInfoHolder.classTitle.setText(classAndTeacherInfo.getCompany_name());
                    // The room label is the id with a suffix, so an anchor_id of "305" gives
                    // "305房间".
                    classInfoHolder.content.setText(classAndTeacherInfo.getAnchor_id()+"房间");
                    Glide.with(context).load(classAndTeacherInfo.getThumb()).into(classInfoHolder.classLogo);
                }
            }
            // The click listener is rebuilt on each bind so it carries the current position into
            // itemClickListener.
            classInfoHolder.container.setOnClickListener(new ClassListItemClickListener(this, position));
        }

        if (holder instanceof TeacherInfoHolder) {
            TeacherInfoHolder teacherInfoHolder = (TeacherInfoHolder) holder;
            teacherInfoHolder.userName.setText(classAndTeacherInfo.getNickname());
            teacherInfoHolder.content.setText(classAndTeacherInfo.getCharacteristic());
            // The prefix "共发布" is three characters, so the count starts at index 3. A course_count
            // of "12" gives a color span from 3 to 5 that covers exactly "12".
            String countText = "共发布" + classAndTeacherInfo.getCourse_count() + "个课程";
            SpanBuilder.clear();
            SpanBuilder.text(countText);
            SpanBuilder.colorSpan(context, 3, classAndTeacherInfo.getCourse_count().length() + 3, R.color.textcolor);
            teacherInfoHolder.classCount.setText(SpanBuilder.getBuilder());
            Glide.with(context).load(classAndTeacherInfo.getUser_avatar()).into(teacherInfoHolder.userHead);
            teacherInfoHolder.container.setOnClickListener(new TeacherItemClickListener(this, position));
            AppLog.logError("aaaaaa", position + "  aall");
            // user_type must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException. Value 1 shows the teacher badge, 2 the enterprise badge, and
            // any other value hides the badge.
            switch (Integer.parseInt(classAndTeacherInfo.getUser_type())) {
                case 1:
                    teacherInfoHolder.label.setBackgroundResource(R.drawable.teacherlable);
                    break;
                case 2:
                    teacherInfoHolder.label.setBackgroundResource(R.drawable.enterpriselable);
                    break;
                default:
                    teacherInfoHolder.label.setVisibility(View.GONE);
                    break;
            }
        }
        if (holder instanceof EmptyHolder) {
            // The isclass flag picks the empty-state wording: a course list shows the no-courses
            // text and image, and any other list shows no text and the people image.
            if (items.get(position).isIsclass()) {
                EmptyHolder emptyHolder = (EmptyHolder) holder;
                emptyHolder.emptyName.setText("暂无课程~");
                emptyHolder.emptyLogo.setBackgroundResource(R.drawable.empty_class);
            } else {
                EmptyHolder emptyHolder = (EmptyHolder) holder;
                emptyHolder.emptyName.setText("");
                emptyHolder.emptyLogo.setBackgroundResource(R.drawable.empty_people);
            }
        }
    }

    /**
     * Holds the views of the course and room row. The view with id redsendname (teacherName) shows
     * a price or a live status, not a name.
     */
    public class ClassInfoHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        PercentTextView classTitle;
        PercentTextView teacherName;
        PercentTextView content;
        ImageView classLogo;
        PercentTextView studentCount;

        public ClassInfoHolder(View view) {
            super(view);
            container = view.findViewById(R.id.bg);
            classLogo = view.findViewById(R.id.classlogo);
            classTitle = view.findViewById(R.id.classtitless);
            content = view.findViewById(R.id.content);
            teacherName = view.findViewById(R.id.redsendname);
            studentCount = view.findViewById(R.id.count);
        }
    }

    /**
     * Holds the views of the teacher row: avatar, type badge, name, description and course count.
     */
    public class TeacherInfoHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        CircleImageView userHead;
        ImageView label;
        PercentTextView userName;
        PercentTextView content;
        PercentTextView classCount;

        public TeacherInfoHolder(View view) {
            super(view);
            label = view.findViewById(R.id.label);
            userHead = view.findViewById(R.id.userhead);
            userName = view.findViewById(R.id.username);
            content = view.findViewById(R.id.content);
            classCount = view.findViewById(R.id.classcount);
            container = view.findViewById(R.id.bg);
        }
    }
}
