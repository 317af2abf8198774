/*
 * Requests school home data for one school and routes the reply through SchoolHomeListener, which
 * reads this presenter's view.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.SchoolHomeView;

import java.util.HashMap;
import java.util.Map;

public class SchoolHomePresenter {
    SchoolHomeView view ;
    Activity activity ;
    public  SchoolHomePresenter(SchoolHomeView view,Activity activity){
        this.view =view ;
        this.activity =activity;
    }

    public void loadSchoolHome(String schoolId){
        Map<String, String> map = new HashMap<>();
        // The token is read from storage via the activity on each call and sent as UserToken with
        // the given school_id.
        map.put("UserToken", SaveInfo.getToken(activity));
        map.put("school_id",schoolId);
        JsonDataConfig.schoolHome(activity,map,new SchoolHomeListener(this));
    }
}
