/*
 * Implements both callbacks of the refresh library's listener: a does nothing, and b asks
 * HomeFragment's presenter to run loadHome again.
 */
package com.norvarel.xingshuo.ui.fragment;

class ClassRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final HomeFragment fragment;
    ClassRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {
    }
    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        fragment.presenter.loadHome();
    }
}
