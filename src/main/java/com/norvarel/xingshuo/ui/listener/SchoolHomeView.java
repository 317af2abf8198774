/*
 * View contract for a school home screen. It takes one Schoolbean plus separate list calls for
 * advertisings, Classbean classes and two ClassAndTeacherInfo teacher lists.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.Advertising;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.m.bean.Schoolbean;

import java.util.List;

public interface SchoolHomeView
{
    void showSchool(Schoolbean schoolbean);
    void showAdvertisings(List<Advertising> advertisings);
    void showClasses(List<Classbean> classbeans);
    /**
     * showClassTeachers and showTeacherList share one parameter type, so the method name alone
     * tells the two teacher lists apart.
     */
    void showClassTeachers(List<ClassAndTeacherInfo> classAndTeacherInfoList);
    void showTeacherList(List<ClassAndTeacherInfo> classAndTeacherInfoList);
}
