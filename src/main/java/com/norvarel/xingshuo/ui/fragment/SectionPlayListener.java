/*
 * Handles a tap on a section row in play mode. It moves the selection to the tapped row if needed,
 * then starts a player. A section whose live_status is "1" opens LivePlayerActivity, but only for
 * a signed-in user who has joined. A section with video_type "3" opens MediaPlayerActivity when it
 * has free time or the user has joined. Other cases show a toast or do nothing.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MediaPlayerActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.view.utils.AppLog;

class SectionPlayListener implements UnreadCountView {

        final CourseDirectoryFragment fragment;

        SectionPlayListener(CourseDirectoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void setUnreadCount(int unreadCount) {

            // Tapping the row that is already selected skips the redraw and scroll but still
            // reaches the play checks below.
            if (fragment.selectedIndex != unreadCount) {
                fragment.sections.get(unreadCount).setSeletor("1");
                if (fragment.selectedIndex != -1) {
                    fragment.sections.get(fragment.selectedIndex).setSeletor("0");
                }
                fragment.selectedIndex = unreadCount;

                fragment.sectionAdapter.notifyDataSetChanged();
                fragment.recyclerView.scrollToPosition(unreadCount);
            }

            // live_status "1": the section is live right now
            if (fragment.sections.get(unreadCount).getLive_status().equals("1")) {
                // Sign-in is checked before joining, so a signed-out user goes to LoginActivity
                // and never sees the join toast.
                if(LoginChecker.needLogin(fragment.getContext())){
                    Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
                    fragment.startActivity(intent);
                    return;
                }
                if (!fragment.joined) {
                    AppLog.showToast(fragment.getContext(), "您还没有参加课程，请先参加课程！");
                    return;
                }

                Intent intent = new Intent(fragment.getContext(), LivePlayerActivity.class);

                intent.putExtra("id", fragment.sections.get(unreadCount).getTeacher_id());

                fragment.startActivity(intent);
            }else{
                // video_type "1" while not live shows a toast saying the live session has not
                // started. Other values besides "3" do nothing.
                if ("1".equals(fragment.sections.get(unreadCount).getVideo_type())){
                    AppLog.showToast(fragment.getContext(), "直播还未开启！");
                }

                if ("3".equals(fragment.sections.get(unreadCount).getVideo_type())){
                    // free_time must hold a decimal integer for parseInt. For example, free_time
                    // "120" plays without joining, while "0" plays only when joined is true and
                    // otherwise shows the join-first toast.
                    if(Integer.parseInt(fragment.sections.get(unreadCount).getFree_time()) != 0 || fragment.joined){
                        Intent intent = new Intent(fragment.getContext(), MediaPlayerActivity.class);
                        intent.putExtra("id", fragment.sections.get(unreadCount).getAid());
                        fragment.startActivity(intent);
                    }else {
                        AppLog.showToast(fragment.getContext(), "您还没有参加课程，请先参加课程！");
                    }


                }
            }

        }
    }
