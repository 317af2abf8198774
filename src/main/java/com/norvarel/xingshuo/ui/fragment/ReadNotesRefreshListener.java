/*
 * Refresh-layout callback registered by ReadNotesFragment; both a() and b() return without doing
 * anything, so those events leave the notes list as it is.
 */
package com.norvarel.xingshuo.ui.fragment;

class ReadNotesRefreshListener implements com.scwang.smartrefresh.layout.g.e {

    final ReadNotesFragment owner;

    ReadNotesRefreshListener(ReadNotesFragment fragment) {
        owner = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
    }

}
