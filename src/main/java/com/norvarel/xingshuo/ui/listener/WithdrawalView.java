/*
 * View contract for withdrawals: it receives WithdrawalInfo lists and a message, and returns the
 * real name and a String from checkStartActivity.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.WithdrawalInfo;

import java.util.List;

public interface WithdrawalView
{
    void showWithdrawals(List<WithdrawalInfo> withdrawalInfos);
    void showWithdrawalMessage(String message);
    String getRealName();
    String checkStartActivity();
}
