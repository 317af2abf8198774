/*
 * View contract that receives HelpMeReaad lists, plus a no-argument empty callback.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.HelpMeReaad;

import java.util.List;

public interface HelpListView
{
    void showHelpList(List<HelpMeReaad> helpMeReaadList);
    void onHelpEmpty();
}
