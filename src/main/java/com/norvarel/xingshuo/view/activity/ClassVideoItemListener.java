package com.norvarel.xingshuo.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

/**
 * Handles a tap on a chapter in ClassVideoDetailActivity: it moves the selection mark to that
 * chapter, scrolls the video list there, shows the play or buy controls from the purchase state
 * and free time, and then asks the presenter to play that chapter.
 */
class ClassVideoItemListener implements UnreadCountView {

    final ClassVideoDetailActivity activity;

    ClassVideoItemListener(ClassVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        // Tapping the chapter that is already selected returns at once, so that chapter is not
        // restarted.
        if (activity.selectedIndex == position) {
            return;
        }
        activity.classBeans.get(position).setSelector(true);
        // selectedIndex is -1 while nothing is selected, so there is no previous item to clear.
        if (activity.selectedIndex != -1) {
            activity.classBeans.get(activity.selectedIndex).setSelector(false);
        }
        activity.selectedIndex = position;
        activity.classSelectAdapter.notifyDataSetChanged(); //刷新View

        activity.videoList.scrollToPosition(position);
        // An is_buy of "1" shows startIv2 for every chapter; otherwise the chapter's free time
        // decides.
        if (TextUtils.equals("1", activity.classDetail.getIs_buy())) {
            activity.startIv2.setVisibility(View.VISIBLE);
            activity.startIv.setVisibility(View.GONE);
        } else {
            // getFree_time must hold an integer string or parseInt throws NumberFormatException;
            // for example "5" hides buy and shows start, while "0" shows buy and opens the buy
            // page.
            int min = Integer.parseInt(activity.presenter.getSection(position).getFree_time());
            if (min > 0) {
                activity.buyIv.setVisibility(View.GONE);
                if (activity.startIv.getVisibility() == View.GONE) {
                    activity.startIv.setVisibility(View.VISIBLE);
                }
            } else {
                activity.buyIv.setVisibility(View.VISIBLE);
                activity.startIv.setVisibility(View.GONE);
                activity.presenter.openBuyPage();
            }
        }
        if (activity.classLogo.getVisibility() == View.GONE) {
            activity.classLogo.setVisibility(View.VISIBLE);
        }
        activity.presenter.playChapter(activity.presenter.getSection(position).getAid(), position);
    }
}
