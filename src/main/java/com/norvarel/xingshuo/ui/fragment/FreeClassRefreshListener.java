/*
 * Maps the two callbacks to FreeClassFragment paging. a increments the shared page and requests
 * it; b resets page to 1 and requests again. Both go through the fragment's presenter with its
 * classId.
 */
package com.norvarel.xingshuo.ui.fragment;

class FreeClassRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final FreeClassFragment fragment;

    FreeClassRefreshListener(FreeClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {  //上拉加载
        fragment.page++;
        fragment.presenter.loadClassQualities(fragment.classId, fragment.page);
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) { //下拉刷新
        fragment.page = 1;
        fragment.presenter.loadClassQualities(fragment.classId, fragment.page);
    }
}
