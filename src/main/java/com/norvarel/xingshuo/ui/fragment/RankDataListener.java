/*
 * Fills RankFragment from one ranking response: entries from index 3 on go into the RecyclerView
 * list, and entries 0, 1 and 2 fill the three header slots. Each header slot runs the same steps:
 * avatar through Glide, score with a suffix, a sex drawable, the nickname, and a level drawable
 * looked up by name. The response size decides which slots are touched, and the refreshLayout
 * check-and-call ends both success and failure.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class RankDataListener implements OnDataStateListener {

    final RankFragment rankFragment;

    RankDataListener(RankFragment rankFragment) {
        this.rankFragment = rankFragment;
    }

    @Override
    public void getData(Object data) {
        // ranks is cleared even when the response holds three or fewer entries, which leaves the
        // list empty.
        rankFragment.ranks.clear();
        // data must be a List of RankInfo. A header slot without an entry keeps what it showed.
        List<RankInfo> temp = (List<RankInfo>) data;
        // The first three are shown in the header, the rest in the list
        for (int iii = 3; iii < temp.size(); iii++) {
            // Example: five entries put temp[3] and temp[4] into ranks, where they become list
            // positions 0 and 1.
            rankFragment.ranks.add(temp.get(iii));
        }
        rankFragment.rankAdapter.notifyDataSetChanged();

        String firstlevel, secondLevel, thirdLevel;
        // The context must be an Activity or this cast throws; the package name is what
        // getIdentifier needs to find drawables by name.
        String pack = ((Activity) rankFragment.getContext()).getApplication().getPackageName();

        if (temp.size() > 0) {
            Glide.with(rankFragment.getContext()).load(temp.get(0).getAvatar())
                    .into(rankFragment.firstAvatar);
            rankFragment.firstScore.setText(temp.get(0).getScore() + "星币");
            // Any sex value other than "1", null included, shows sex_girl.
            if ("1".equals(temp.get(0).getSex())) {
                rankFragment.firstSex.setBackgroundResource(R.drawable.sex_man);
            } else {
                rankFragment.firstSex.setBackgroundResource(R.drawable.sex_girl);
            }
            rankFragment.firstName.setText(temp.get(0).getNickname());
            // Non-empty levels must parse as integers. Below 10 they are zero-padded to match drawable
            // names, so 3 gives "lv03".
            if (!TextUtils.isEmpty(temp.get(0).getLevel()) && Integer.parseInt(temp.get(0).getLevel()) < 10) {
                firstlevel = "0" + temp.get(0).getLevel();
            } else {
                // A null or empty level falls back to "01", and a value of 10 or more is used as
                // is, so "12" gives "lv12".
                if (TextUtils.isEmpty(temp.get(0).getLevel())) {
                    firstlevel = "01";
                } else {
                    firstlevel = temp.get(0).getLevel();
                }
            }
            // getIdentifier returns 0 when no drawable of that name exists.
            rankFragment.firstLevel.setBackgroundResource(rankFragment.getContext().getResources()
                    .getIdentifier("lv" + firstlevel, "drawable", pack));
        }

        // The second and third slots repeat the first slot's steps on temp.get(1) and temp.get(2),
        // each guarded by its own size check.
        if (temp.size() > 1) {
            Glide.with(rankFragment.getContext()).load(temp.get(1).getAvatar())
                    .into(rankFragment.secondAvatar);
            rankFragment.secondScore.setText(temp.get(1).getScore() + "星币");
            if ("1".equals(temp.get(1).getSex())) {
                rankFragment.secondSex.setBackgroundResource(R.drawable.sex_man);
            } else {
                rankFragment.secondSex.setBackgroundResource(R.drawable.sex_girl);
            }
            rankFragment.secondName.setText(temp.get(1).getNickname());

            if (!TextUtils.isEmpty(temp.get(1).getLevel()) && Integer.parseInt(temp.get(1).getLevel()) < 10) {
                secondLevel = "0" + temp.get(1).getLevel();
            } else {
                if (TextUtils.isEmpty(temp.get(1).getLevel())) {
                    secondLevel = "01";
                } else {
                    secondLevel = temp.get(1).getLevel();
                }
            }
            rankFragment.secondLevel.setBackgroundResource(rankFragment.getContext().getResources().getIdentifier("lv"
                    + secondLevel, "drawable", pack));
        }

        if (temp.size() > 2) {
            Glide.with(rankFragment.getContext()).load(temp.get(2).getAvatar())
                    .into(rankFragment.thirdAvatar);
            rankFragment.thirdScore.setText(temp.get(2).getScore() + "星币");
            if ("1".equals(temp.get(2).getSex())) {
                rankFragment.thirdSex.setBackgroundResource(R.drawable.sex_man);
            } else {
                rankFragment.thirdSex.setBackgroundResource(R.drawable.sex_girl);
            }
            rankFragment.thirdName.setText(temp.get(2).getNickname());
            if (!TextUtils.isEmpty(temp.get(2).getLevel()) && Integer.parseInt(temp.get(2).getLevel()) < 10) {
                thirdLevel = "0" + temp.get(2).getLevel();
            } else {
                if (TextUtils.isEmpty(temp.get(2).getLevel())) {
                    thirdLevel = "01";
                } else {
                    thirdLevel = temp.get(2).getLevel();
                }
            }
            rankFragment.thirdLevel.setBackgroundResource(rankFragment.getContext().getResources().getIdentifier("lv"
                    + thirdLevel, "drawable", pack));
        }

        // Runs only after the list and header are updated, the same call error makes.
        if (rankFragment.refreshLayout.n()) rankFragment.refreshLayout.k();
    }

    /**
     * Failures only end the refresh, and whatever ranking was shown before stays on screen.
     */
    @Override
    public void error(String msg) {
        if (rankFragment.refreshLayout.n()) rankFragment.refreshLayout.k();
    }
}
