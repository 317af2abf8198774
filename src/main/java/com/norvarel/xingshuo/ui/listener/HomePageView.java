/*
 * View contract for the main home page. One method per section pushes either a single bean
 * (Schoolbean, Trailer, Boss) or a list, such as advertisings, classes, dynamics, lives, workbooks
 * and teachers. It also takes a welcome string, an unread badge count and a no-argument
 * onHomeRefreshEnd signal.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.Advertising;
import com.norvarel.xingshuo.m.bean.Boss;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.bean.Dynamic;
import com.norvarel.xingshuo.m.bean.HomeClassInfo;
import com.norvarel.xingshuo.m.bean.LiveInfo;
import com.norvarel.xingshuo.m.bean.Schoolbean;
import com.norvarel.xingshuo.m.bean.Trailer;
import com.norvarel.xingshuo.m.bean.WorkBook;

import java.util.List;

public interface HomePageView
{
    void showSchool(Schoolbean schoolbean);
    void showAdvertisings(List<Advertising> advertisings);
    void showHomeClasses(List<HomeClassInfo> classInfos);
    void showDynamics(List<Dynamic> dynamics);
    void onHomeRefreshEnd();
    /**
     * showTeachers, showRecommendedTeachers and showHotTeachers all take ClassAndTeacherInfo
     * lists, so the method called, not the element type, tells the implementer which section a
     * list belongs to.
     */
    void showTeachers(List<ClassAndTeacherInfo> classAndTeacherInfos);
    void showLives(List<LiveInfo> liveInfos);
    void showRecommendedTeachers(List<ClassAndTeacherInfo> teacherInfos);
    void showWorkBooks(List<WorkBook> workBooks);
    void showHotTeachers(List<ClassAndTeacherInfo> teacherInfos);
    void showTrailer(Trailer trailer);
    void showBoss(Boss boss);
    void setWelcomeText(String welcomeText);
    void setUnreadBadge(int count);
}
