/*
 * Switches the money detail header between tabs and records the chosen index in currentTab. Tab 0
 * shows the income total label with the stored vote total. Any other index shows the spending
 * total label with the stored consumption value.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class MoneyTypeTabListener implements UnreadCountView {
    final MoneyDetailActivity activity;

    MoneyTypeTabListener(MoneyDetailActivity moneyDetailActivity) {
        this.activity = moneyDetailActivity;
    }

    @Override
    public void setUnreadCount(int num) {
        activity.currentTab = num;
        // Only 0 is tested, so any nonzero index, not just 1, takes the spending branch.
        if (num==0){
            activity.totalIncomeLabel.setText("收入总额");
            activity.allMoneyText.setText(SaveInfo.getvotes_totals(activity));
        }else{
            activity.totalIncomeLabel.setText("支出总额");
            activity.allMoneyText.setText(SaveInfo.getconsumption(activity));
        }
    }
}
