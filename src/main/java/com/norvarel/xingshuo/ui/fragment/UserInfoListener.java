/*
 * Writes a UserInfo response into MineFragment: avatar, name, coloured follow and fan counts,
 * wallet and counters, a VIP badge, views chosen by user type, two level drawables and a progress
 * bar. The vip level, level, level_anchor and level_progress must parse as integers, or parseInt
 * throws partway through and views not yet reached keep their old values. Errors only show msg as
 * a toast.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.SpanBuilder;

class UserInfoListener implements OnDataStateListener {

    final MineFragment holder;

    UserInfoListener(MineFragment holder) {
        this.holder = holder;
    }

    @Override
    public void getData(Object data) {
        UserInfo info = (UserInfo) data;

        Glide.with(holder.getContext()).load(info.getAvatar()).into(holder.userHeadImage);
        holder.userNameText.setText(info.getNickname());
        String followStr = "关注  " + info.getFollows();
        String fansStr = "粉丝  " + info.getFans();
        // Colour the number after the label
        SpanBuilder.getInstance();
        SpanBuilder.text(followStr);
        SpanBuilder.colorSpan(holder.getContext(), "关注  ".length(), followStr.length(), R.color.blue);
        holder.attentionText.setText(SpanBuilder.getBuilder());
        SpanBuilder.getInstance();
        SpanBuilder.text(fansStr);
        SpanBuilder.colorSpan(holder.getContext(), "粉丝  ".length(), fansStr.length(), R.color.blue);
        holder.fansText.setText(SpanBuilder.getBuilder());

        AppLog.logError("aaaaaa", info.getFollows() + "  " + info.getCourse_collect());

        holder.walletNumText.setText(info.getMoney());
        holder.likeCountText.setText(info.getCourse_collect());
        holder.lotteryCountText.setText(info.getCoupons_count());

        AppLog.logError("levelwwww", info.getVip_level() + "   " + Integer.parseInt(info.getVip_level()));
        // Only 100, 200, 300 and 1000 pick a specific badge, with higher values getting
        // lower-numbered drawables; any other value, 0 included, shows vip_00.
        switch (Integer.parseInt(info.getVip_level())) {
            case 100:
                holder.vipLabelImage.setBackgroundResource(R.drawable.vip_04);
                break;
            case 200:
                holder.vipLabelImage.setBackgroundResource(R.drawable.vip_03);
                break;
            case 300:
                holder.vipLabelImage.setBackgroundResource(R.drawable.vip_02x);
                break;
            case 1000:
                holder.vipLabelImage.setBackgroundResource(R.drawable.vip_01);
                break;
            default:
                AppLog.logError("levelwww", "sssss");
                holder.vipLabelImage.setBackgroundResource(R.drawable.vip_00);
        }

        // Types "1" and "2" show different view sets and labels. Type "1" leaves myWorksLayout as
        // it was, "0" and unknown types hide it, and only unknown types also hide
        // qualificationLayout.
        if ("1".equals(info.getUser_type())) {
            holder.showStudentViews();
            holder.certificationText.setText("已认证");
            holder.labelImage.setBackgroundResource(R.drawable.teacherlable);
            holder.labelImage.setVisibility(View.VISIBLE);
        } else if ("2".equals(info.getUser_type())) {
            holder.showVipViews();
            holder.certificationText.setText("已认证");
            holder.labelImage.setBackgroundResource(R.drawable.enterpriselable);
            holder.labelImage.setVisibility(View.VISIBLE);
            holder.myWorksLayout.setVisibility(View.VISIBLE);
        } else if ("0".equals(info.getUser_type())) {
            holder.certificationText.setText("立即认证");
            holder.hideAllViews();
            holder.myWorksLayout.setVisibility(View.GONE);
            holder.labelImage.setVisibility(View.GONE);
        } else {
            holder.qualificationLayout.setVisibility(View.GONE);
            holder.hideAllViews();
            holder.labelImage.setVisibility(View.GONE);
            holder.myWorksLayout.setVisibility(View.GONE);
        }

        String levelStr, teacherLevelStr;
        // Levels under 10 get a leading zero to match drawable names: level "7" gives "lv07",
        // anchor level "3" gives "teach_lv_03", and "12" stays "lv12".
        if (Integer.parseInt(info.getLevel()) < 10)
            levelStr = "0" + info.getLevel();
        else
            levelStr = info.getLevel();
        if (Integer.parseInt(info.getLevel_anchor()) < 10) {
            teacherLevelStr = "0" + info.getLevel_anchor();
        } else teacherLevelStr = info.getLevel_anchor();
        String pack = ((Activity) holder.getContext()).getApplication().getPackageName();
        holder.vipLevelImage.setBackgroundResource(holder.getContext().getResources().getIdentifier("lv" + levelStr, "drawable", pack));
        holder.teacherLevelImage.setBackgroundResource(holder.getContext().getResources().getIdentifier("teach_lv_" + teacherLevelStr, "drawable", pack));
        holder.levelNowText.setText("Lv." + info.getLevel());
        // The next level is the current one plus one, so "7" shows "Lv.8".
        holder.levelNextText.setText("Lv." + (Integer.parseInt(info.getLevel()) + 1));
        holder.levelProgress.setProgress(Integer.parseInt(info.getLevel_progress()));
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(holder.getContext(), msg);
    }
}
