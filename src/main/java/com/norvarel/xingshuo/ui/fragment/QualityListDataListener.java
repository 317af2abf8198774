/*
 * Callback for ClassListFragment's quality-class request, which first reports completion to the
 * host through finishRefreshing. On a refresh, success replaces items with the page, or with one
 * placeholder marked empty and class when the page is null or empty. Otherwise the page is
 * appended, and the adapter is then notified. An error after a load-more steps page back, so the
 * same page is asked for next time.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class QualityListDataListener implements OnDataStateListener {

    final ClassListFragment owner;

    QualityListDataListener(ClassListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void getData(Object data) {
        owner.finishRefreshing();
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
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {
        owner.finishRefreshing();
        if (!owner.refreshing) {
            owner.page--;
        }
    }

}
