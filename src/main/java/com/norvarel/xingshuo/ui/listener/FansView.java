/*
 * View contract that receives FansInfo lists, plus a checkStartActivity hook.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.FansInfo;

import java.util.List;

public interface FansView
{
    void showFans(List<FansInfo> fansInfos);
    void checkStartActivity();
}
