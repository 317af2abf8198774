/*
 * Applies a successful follow request to the tapped row: the button text and the list item's
 * is_follow flag flip together.
 */
package com.norvarel.xingshuo.v.adapter;

class FollowCallback implements com.norvarel.xingshuo.m.interfaces.OnDataStateListener {

    final FollowClickListener parent;

    FollowCallback(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void getData(Object obj) {
        // The direction comes from the teacher captured at bind time: "1" becomes "0", and any
        // other value becomes "1".
        if ("1".equals(parent.teacher.getIs_follow())) {
            parent.viewHolder.followButton.setText("＋  关注");
            parent.adapter.items.get(parent.position).setIs_follow("0");
        } else {
            parent.viewHolder.followButton.setText("已关注");
            parent.adapter.items.get(parent.position).setIs_follow("1");
        }
    }

    @Override
    public void error(String errMsg) {

    }
}
