/*
 * Receives ClassAndTeacherInfo search results, plus a no-argument onSearchEnd signal.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;

import java.util.List;

public interface ClassTeacherSearchView
{
    void showSearchTeachers(List<ClassAndTeacherInfo> classAndTeacherInfoList);
    void onSearchEnd();
}
