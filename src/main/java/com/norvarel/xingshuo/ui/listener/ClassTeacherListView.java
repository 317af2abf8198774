/*
 * View contract that receives ClassAndTeacherInfo lists, plus a checkStartActivity hook.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;

import java.util.List;

public interface ClassTeacherListView
{
    void showClassAndTeachers(List<ClassAndTeacherInfo> classAndTeacherInfoList);
    void checkStartActivity();
}
