/*
 * Builds course list queries for a list screen and sends them to one of two endpoints, depending
 * on the comefrom value the screen was opened with. Replies go to listener objects built with this
 * presenter. The back button just finishes the activity.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.ui.listener.ClassTeacherListView;

import java.util.HashMap;
import java.util.Map;

public class ClassQualityListPresenter {
    Activity activity;
    ClassTeacherListView listView;

    public ClassQualityListPresenter(Activity activity, ClassTeacherListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    /**
     * 返回
     *
     * @param v
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
        }
    }

    /**
     * 加载分类列表
     *
     * @param comefrom
     * @param page
     * @param id
     */
    public void loadClassList(String comefrom, int page, String id) {
        // comefrom selects the filter. "1" sets cid, "2" sets teacher_id, "3" sets outique to id,
        // and "4" sets only video_type and ignores id. Any other value sends only the page.
        Map<String, String> map = new HashMap<>();
        //来源
        if ("1".equals(comefrom)) {
            map.put("cid", id);
        }
        if ("2".equals(comefrom)) {
            map.put("teacher_id", id);
        }
        if ("3".equals(comefrom)) {
            map.put("outique", id);
        }
        if("4".equals(comefrom)){
            map.put("video_type", "1");
        }
        // "-102" lists a school's courses with outique "0" through the school endpoint and
        // SchoolClassListDataListener. All other values use classQualityList.
        if ("-102".equals(comefrom)) {
            // "-102" matches none of the numbered cases, so the map holds only school_id and
            // outique. outique is fixed at "0" rather than taken from id.
            map.put("school_id", id);
            map.put("outique", "0");
        }
        // page is added for every source. For example, comefrom "2", page 3 and id "17" send
        // teacher_id=17 and page=3 to classQualityList.
        map.put("page", page + "");
        if ("-102".equals(comefrom)) {
            JsonDataConfig.classSchoolList(map, new SchoolClassListDataListener(this));
        } else {
            JsonDataConfig.classQualityList(map, new ClassListDataListener(this));
        }
    }
}
