/*
 * View contract for a home feed. Each content section arrives through its own list call: WorkBook,
 * HomeClassInfo, Advertising and GoodBook. A void checkStartActivity hook sits alongside them.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.Advertising;
import com.norvarel.xingshuo.m.bean.GoodBook;
import com.norvarel.xingshuo.m.bean.HomeClassInfo;
import com.norvarel.xingshuo.m.bean.WorkBook;

import java.util.List;

public interface HomeFeedView
{
    void checkStartActivity();
    void showWorkBooks(List<WorkBook> workBookList);
    void showHomeClasses(List<HomeClassInfo> classInfos);
    void showAdvertisings(List<Advertising> advertisings);
    void showGoodBooks(List<GoodBook> goodBooks);
}
