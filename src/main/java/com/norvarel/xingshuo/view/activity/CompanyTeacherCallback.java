/*
 * Fills CompanyInfoActivity's header from a TeacherDetailinfo result. Nickname, room count, fans
 * and follows go into text views, the avatar is loaded with Glide, and the follow state is set
 * through setAttentionState.
 */
package com.norvarel.xingshuo.view.activity;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.m.bean.TeacherDetailinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class CompanyTeacherCallback implements OnDataStateListener {

    final CompanyInfoActivity companyActivity;

    CompanyTeacherCallback(CompanyInfoActivity companyActivity) {
        this.companyActivity = companyActivity;
    }

    @Override
    public void getData(Object object) {
        TeacherDetailinfo bean = (TeacherDetailinfo) object;
        companyActivity.redSendName.setText(bean.getNickname());
        companyActivity.courseCount.setText(bean.getRoom_count());
        companyActivity.fansCount.setText(bean.getFans());
        companyActivity.focusCount.setText(bean.getFollows());
        //加载头像
        Glide.with(companyActivity).load(bean.getUser_avatar()).into(companyActivity.avatar);
        // Only is_follow "1" counts as followed; any other value, including null, shows the
        // not-followed state.
        if ("1".equals(bean.getIs_follow())) {
            companyActivity.setAttentionState(true);
        } else {
            companyActivity.setAttentionState(false);
        }
    }

    /**
     * Failures leave the header unchanged.
     */
    @Override
    public void error(String errorStr) {

    }
}
