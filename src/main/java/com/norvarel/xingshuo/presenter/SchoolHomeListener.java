/*
 * Receives the school home reply and pushes its slider, fine courses, teachers and school data to
 * the presenter's view.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.SchoolHomebean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class SchoolHomeListener implements OnDataStateListener {
    final SchoolHomePresenter owner;

    SchoolHomeListener(SchoolHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data) {
        SchoolHomebean schoolHomebean= (SchoolHomebean) data;

        // The view may be null, in which case the reply is dropped; errors are ignored as well.
        if (owner.view!=null){
            owner.view.showAdvertisings(schoolHomebean.getSider());
            owner.view.showTeacherList(schoolHomebean.getFineCourse());
            owner.view.showClassTeachers(schoolHomebean.getTeacher());
            owner.view.showSchool(schoolHomebean.getSchool());
        }

    }

    @Override
    public void error(String error) {

    }
}
