/*
 * Refresh-layout callback for BuyClassFragment: a() advances page by one and b() resets it to 1,
 * and each then repeats the class-list request for the new page.
 */
package com.norvarel.xingshuo.ui.fragment;

class BuyClassRefreshListener implements com.scwang.smartrefresh.layout.g.e {

    final BuyClassFragment owner;

    BuyClassRefreshListener(BuyClassFragment fragment) {
        owner = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        owner.page++;
        owner.requestClassList();
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        owner.page = 1;
        owner.requestClassList();
    }

}
