/*
 * View contract that receives LotteryInfo lists, plus a checkStartActivity hook.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.LotteryInfo;

import java.util.List;

public interface LotteryListView
{
    void showLotteries(List<LotteryInfo> lotteryInfos);
    void checkStartActivity();
}
