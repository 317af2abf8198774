/*
 * View contract for a user profile: it receives UserInfo and LotteryInfo lists, and returns the
 * avatar URL, VIP flag, signature and a String from checkStartActivity.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.LotteryInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;

import java.util.List;

public interface UserProfileView
{
    void showUserInfo(UserInfo userInfo);
    void showLotteries(List<LotteryInfo> lotteryInfos);
    String checkStartActivity();
    String getAvatarUrl();
    boolean isVip();
    String getSignature();
}
