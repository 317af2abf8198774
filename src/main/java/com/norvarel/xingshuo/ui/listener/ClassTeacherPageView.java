/*
 * Receives paged ClassAndTeacherInfo lists through showPageTeachers, plus a checkStartActivity
 * hook.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;

import java.util.List;

public interface ClassTeacherPageView
{
    void showPageTeachers(List<ClassAndTeacherInfo> classAndTeacherInfoList);
    void checkStartActivity();
}
