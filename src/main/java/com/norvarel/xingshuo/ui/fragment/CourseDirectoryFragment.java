/*
 * Shows a course's sections in a list and tracks which one is selected and whether the user has
 * joined the course. initData picks the click handler from the type argument, then loadSections
 * requests the sections through JsonDataConfig.directoryvideo. DirectoryDataListener then replaces
 * sections and reports the count. Selection is stored both as selectedIndex and as the seletor
 * value "1" or "0" on each Sectioninfo, and SectionSelectListener and SectionPlayListener update
 * both.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.Sectioninfo;
import com.norvarel.xingshuo.v.adapter.DirectoryAdapter;
import com.norvarel.xingshuo.ui.adapter.section.SectionAdapter;
import com.norvarel.xingshuo.ui.adapter.section.SectionDirectoryAdapter;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDirectoryFragment extends BaseFragment {

    PlaybackStateView listener;
    public void setListener(PlaybackStateView listener) {
        this.listener = listener;
    }

    /**
     * onSectionClick gets the tapped position from SectionSelectListener, and onSectionsLoaded
     * gets the section count from DirectoryDataListener.
     */
    public interface SectionCallback {
        void onSectionClick(int position);
        void onSectionsLoaded(int size);
    }

    RecyclerView recyclerView;

    List<SectionAdapter.Section<String, Sectioninfo>> sectionGroups;
    List<Sectioninfo> sections;
    private SectionDirectoryAdapter groupAdapter;
    DirectoryAdapter sectionAdapter;

    SectionCallback callback;


    private String courseId;
    private String type;

    /**
     * Read by SectionPlayListener to decide whether playback may start, and passed to the adapter
     * as trial mode.
     */
    boolean joined = false;

    private int page = 1;
    /**
     * -1 means no section is selected yet.
     */
    int selectedIndex = -1;


    public void setCallback(SectionCallback callback) {
        this.callback = callback;
    }


    @Override
    public int getLayoutId() {
        return R.layout.recyleview;
    }

    @Override
    public void readArguments(Bundle arguments) {
        courseId = getArguments().getString("id","");
        type = getArguments().getString("type","");
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.rcv);
    }

    @Override
    public void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sectionGroups = new ArrayList<>();
        sections = new ArrayList<>();
        // Type "1" reports taps to callback and only highlights the row. Any other type also opens
        // a player from SectionPlayListener.
        if ("1".equals(type)) {
            sectionAdapter = new DirectoryAdapter(sections,getContext());
            sectionAdapter.setItemClickListener(new SectionSelectListener(this));
            recyclerView.setAdapter(sectionAdapter);

        }else{
            sectionAdapter = new DirectoryAdapter(sections,getContext());
            sectionAdapter.setItemClickListener(new SectionPlayListener(this));
            recyclerView.setAdapter(sectionAdapter);
        }

        loadSections(getContext(),courseId,page);
    }

    public void reload() {
        page =1 ;
        loadSections(getContext(),courseId,page);
    }

    /**
     * The request carries only course_id, so each call fetches the whole directory, and the
     * response replaces sections.
     */
    public void loadSections(Context context, String courseId, int page) {
        AppLog.logError("ddddd",courseId);
        Map<String,String> params = new HashMap<>();
        params.put("course_id", courseId);
        JsonDataConfig.directoryvideo(params,new DirectoryDataListener(this));
    }

    /**
     * Sets every section's free_time to "0". After this SectionPlayListener lets a recorded
     * section play only because joined is true, since that check is free_time != 0 or joined.
     */
    public void setJoined(boolean joined) {
        this.joined = joined;
        if(groupAdapter!=null) {
            groupAdapter.setJoined(joined);
        }
        if(sectionAdapter!=null) {
            sectionAdapter.setTrialMode(joined);

            for (int i = 0; i<this.sections.size();i++){
                Sectioninfo sectioninfo = this.sections.get(i);
                sectioninfo.setFree_time("0");
            }

            sectionAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Returns null only when sections has not been created by initData. Otherwise the position
     * must lie inside the list, or get throws IndexOutOfBoundsException.
     */
    public Sectioninfo getSection(int position) {
        if(sections == null) {
            return null;
        }
        return sections.get(position);
    }

    /**
     * Marks the new position, clears the previous one, then redraws and scrolls the list to it.
     */
    public void selectSection(int position) {
        sections.get(position).setSeletor("1");
        if (selectedIndex != -1) {
            sections.get(selectedIndex).setSeletor("0");
        }
        selectedIndex = position;

        sectionAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(position);
    }
}
