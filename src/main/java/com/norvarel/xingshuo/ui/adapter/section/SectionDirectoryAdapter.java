/*
 * Shows a course's chapters as headers and its lessons as rows, and opens the matching player when
 * a lesson is tapped. The caller passes sections keyed by chapter title and holding Sectioninfo
 * entries through replaceSections. That method keeps them in sections2 and hands the same list to
 * the base adapter, so section and item indices from the base resolve here. bindChild and
 * openSection both branch first on live_status and then on video_type. The joined flag decides the
 * trial labels and whether playback is allowed.
 */
package com.norvarel.xingshuo.ui.adapter.section;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Sectioninfo;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.MediaPlayerActivity;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节目录的“分组-条目”列表适配器.
 *
 */


public class SectionDirectoryAdapter extends SectionAdapter<SectionDirectoryAdapter.ChapterViewHolder, SectionDirectoryAdapter.DirectoryViewHolder> {

    /**
     * Typed view of the list given to the base adapter, read by section and item index during
     * binding and tap handling.
     */
    private List<Section<String, Sectioninfo>> sections2 = new ArrayList<>();
    private Context context;
    UnreadCountView listener;

    private String courseId;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * False until setJoined is called. It is read during binding and tap handling, so a change
     * only shows on rows bound or tapped after it.
     */
    private boolean joined;

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public SectionDirectoryAdapter(Context context) {
        this.context=context;
    }


    /**
     * 更新列表数据
     */
    public void replaceSections(List<Section<String, Sectioninfo>> sections) {
      // Assigned before the base update, so the binds that follow notifyDataSetChanged read the
      // new list.
      this.sections2=sections;
        super.updateSections(sections2);
    }

    public void setListener(UnreadCountView listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Both holders are inflated without attaching to parent, so RecyclerView can add them
        // itself.
        View chapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter, parent, false);
        ChapterViewHolder chapterViewHolder = new ChapterViewHolder(chapterView);
        return chapterViewHolder;
    }


    @Override
    public RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent) {
        View directoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_directory, parent, false);
        DirectoryViewHolder directoryViewHolder = new DirectoryViewHolder(directoryView);
        return directoryViewHolder;
    }

    @Override
    public void bindHeaderView(RecyclerView.ViewHolder holder, int section) {
        ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
        chapterViewHolder.titleView.setText(sections2.get(section).getKey());
        // The arrow is set to 90 degrees on every bind, whatever the section's expand flag.
        chapterViewHolder.arrowView.setRotation(90);
    }

    @Override
    public void bindChild(RecyclerView.ViewHolder holder, int section, int item) {
        Sectioninfo sectioninfo = sections2.get(section).getItems().get(item);
        DirectoryViewHolder directoryViewHolder = (DirectoryViewHolder) holder;
        directoryViewHolder.sectionView.setText(sectioninfo.get_self_name());
        directoryViewHolder.classNameView.setText(sectioninfo.getName());

        // live_status "1" takes precedence over video_type. The row gets the live text on the blue
        // rectangle, plus the gray arrow icon.
        if("1".equals(sectioninfo.getLive_status())){
            directoryViewHolder.stateView.setVisibility(View.VISIBLE);
            directoryViewHolder.stateView.setText("直播中");
            directoryViewHolder.stateView.setTextColor(context.getResources().getColor(R.color.withe));
            directoryViewHolder.stateView.setBackgroundResource(R.drawable.retangle_blue);
            directoryViewHolder.logoView.setVisibility(View.VISIBLE);
            directoryViewHolder.logoView.setBackgroundResource(R.drawable.right_gray_arrow);
        } else {
            // Outside live, the row depends on video_type "1", "2" or "3". Any other value changes
            // neither view here.
            if("1".equals(sectioninfo.getVideo_type())){
                directoryViewHolder.stateView.setVisibility(View.INVISIBLE);
                directoryViewHolder.logoView.setVisibility(View.VISIBLE);
                directoryViewHolder.logoView.setBackgroundResource(R.drawable.lock);
            }
            if("2".equals(sectioninfo.getVideo_type())){
                directoryViewHolder.stateView.setVisibility(View.INVISIBLE);
                directoryViewHolder.logoView.setVisibility(View.INVISIBLE);
                // Integer.parseInt throws NumberFormatException if free_time is not a decimal
                // integer. A positive value shows the trial label only to users who have not
                // joined.
                if(Integer.parseInt(sectioninfo.getFree_time())>0 && !joined){
                    directoryViewHolder.stateView.setVisibility(View.VISIBLE);
                    directoryViewHolder.stateView.setText("试看");
                }
            }
            if("3".equals(sectioninfo.getVideo_type())){
                directoryViewHolder.stateView.setVisibility(View.VISIBLE);
                directoryViewHolder.stateView.setText("回放");
                directoryViewHolder.stateView.setTextColor(context.getResources().getColor(R.color.blue));
                directoryViewHolder.stateView.setBackgroundResource(R.drawable.retangle_blue_qian);
                directoryViewHolder.logoView.setVisibility(View.INVISIBLE);
                // For replay rows, a positive free_time swaps the text to the trial label while
                // keeping the replay colours and background.
                if(Integer.parseInt(sectioninfo.getFree_time())>0 && !joined){
                    directoryViewHolder.stateView.setText("试看");
                }
            }
        }


    }

    @Override
    public void bindHeader(Boolean expanded, ChapterViewHolder holder, int section) {

    }


    @Override
    public void onChildClick(DirectoryViewHolder holder, int section, int item) {
       openSection(holder,section,item);


    }

    public void openSection( DirectoryViewHolder holder, int section, int item) {
        AppLog.logError("aaaaaaaa","********************"+joined);
        // Live lessons require joined. Otherwise a toast is shown, and the listener, if set,
        // receives the item index within the section rather than a flat position.
        if("1".equals(sections2.get(section).getItems().get(item).getLive_status())){
            if(!joined){
                AppLog.showToast(context,"您还没有参加课程，请先参加课程！");
                if(listener!=null){
                    listener.setUnreadCount(item);
                }


                return;
            }

            // The teacher id is passed to the live player under the "id" extra.
            Intent intent=new Intent(context, LivePlayerActivity.class);
            intent.putExtra("id",sections2.get(section).getItems().get(item).getTeacher_id());
            context.startActivity(intent);

        } else {
            // Type "1" only shows a toast. Types "2" and "3" open the media player with the aid
            // under "id" when free_time is any nonzero value or the user has joined, and show a
            // toast otherwise.
            if("1".equals(sections2.get(section).getItems().get(item).getVideo_type())){
                AppLog.showToast(context,"直播还未开启！");
            }
            if("2".equals(sections2.get(section).getItems().get(item).getVideo_type())){
                if(Integer.parseInt(sections2.get(section).getItems().get(item).getFree_time())!=0
                        || joined){
                    Intent intent=new Intent(context,MediaPlayerActivity.class);
                    intent.putExtra("id",sections2.get(section).getItems().get(item).getAid());
                    context.startActivity(intent);
                    return;
                } else {
                    AppLog.showToast(context,"您还没有参加课程，请先参加课程！");
                }

            }
            if("3".equals(sections2.get(section).getItems().get(item).getVideo_type())){
                if(Integer.parseInt(sections2.get(section).getItems().get(item).getFree_time())!=0
                        || joined){
                    Intent intent=new Intent(context, MediaPlayerActivity.class);
                    intent.putExtra("id",sections2.get(section).getItems().get(item).getAid());
                    context.startActivity(intent);
                    return;
                } else {
                    AppLog.showToast(context,"您还没有参加课程，请先参加课程！");
                }
            }
        }



    }

    public static class ChapterViewHolder extends RecyclerView.ViewHolder {
        PercentTextView titleView;
        ImageView arrowView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            // Header views from R.layout.chapter. The casts throw ClassCastException if the layout
            // holds other widget types under these ids.
            titleView = (PercentTextView) itemView.findViewById(R.id.redsendname);
            arrowView=(ImageView)itemView.findViewById(R.id.right);

        }
    }

    public static class DirectoryViewHolder extends RecyclerView.ViewHolder {
        PercentTextView sectionView;
        PercentTextView stateView;
        PercentTextView classNameView;
        ImageView logoView;
        ConstraintLayout container;
        public DirectoryViewHolder(View itemView) {
            super(itemView);
            // Row views from R.layout.adapter_directory, cast to the widget types the layout is
            // expected to hold.
            container=(ConstraintLayout)itemView.findViewById(R.id.bg) ;
            sectionView = (PercentTextView) itemView.findViewById(R.id.section);
            stateView=(PercentTextView)itemView.findViewById(R.id.state);
            classNameView=(PercentTextView)itemView.findViewById(R.id.classname);
            logoView=(ImageView)itemView.findViewById(R.id.logo);

        }
    }

}
