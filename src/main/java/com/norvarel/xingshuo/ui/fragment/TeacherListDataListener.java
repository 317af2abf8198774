/*
 * Callback for ClassListFragment's teacher-list request that calls finishRefreshing first, so the
 * host hears the load ended before the list changes, and logs the resulting item count.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class TeacherListDataListener implements OnDataStateListener {

    final ClassListFragment owner;

    TeacherListDataListener(ClassListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void getData(Object data) {
        owner.finishRefreshing();
        // On a refresh, items is replaced by the page, or by one placeholder with setEmpty and
        // setIsclass true when the page is null or empty. Otherwise the page is appended, so 10
        // items plus a 10-item page gives 20.
        if (owner.refreshing) {
            owner.items.clear();
            List<ClassAndTeacherInfo> list = (List<ClassAndTeacherInfo>) data;
            if ( list != null && list.size() > 0) {
                owner.items.addAll((List<ClassAndTeacherInfo>) data);
            } else {
                ClassAndTeacherInfo info = new ClassAndTeacherInfo();
                info.setEmpty(true);
                info.setIsclass(true);
                owner.items.add(info);
            }
        } else {
            int length = owner.items.size();
            owner.items.addAll(length, (List<ClassAndTeacherInfo>) data);
        }
        AppLog.logError("classandteacher", "" + owner.items.size());
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {
        owner.finishRefreshing();
        // Only a failed load-more rolls page back; a failed refresh keeps page 1.
        if (!owner.refreshing) {
            owner.page--;
        }
    }

}
