/*
 * Pages the message list through the activity's shared page counter. One callback advances the
 * counter and loads that page; the other resets it to 1 and loads again. Both load for the
 * activity's current msgType.
 */
package com.norvarel.xingshuo.view.activity;

class MessageListRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final MessageListDetailActivity activity;

    MessageListRefreshListener(MessageListDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshlayout) {
        // The counter is incremented before the load, so a counter at 2 requests page 3. The
        // counter stays advanced whatever the load returns.
        activity.page++;
        activity.presenter.loadList(activity.page + "", activity.msgType);
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshlayout) {
        activity.page = 1;
        activity.presenter.loadList(activity.page + "", activity.msgType);
    }
}
