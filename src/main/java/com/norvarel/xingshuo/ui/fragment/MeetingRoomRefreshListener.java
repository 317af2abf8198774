/*
 * Drives MeetingRoomFragment's paging: a advances page by one and requests it, while b resets page
 * to 1 and requests that. Both callbacks change page before they call loadMeetingRooms.
 */
package com.norvarel.xingshuo.ui.fragment;

class MeetingRoomRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final MeetingRoomFragment fragment;
    MeetingRoomRefreshListener(MeetingRoomFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        fragment.page += 1;
        fragment.presenter.loadMeetingRooms(fragment.page);
    }
    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        fragment.page = 1;
        fragment.presenter.loadMeetingRooms(fragment.page);
    }
}
