/*
 * Drives HelpMeReadFragment paging. a advances the shared page and loads it; b resets page to 1
 * and reloads. Both go through the fragment's presenter.
 */
package com.norvarel.xingshuo.ui.fragment;

class HelpMeReadRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final HelpMeReadFragment fragment;

    HelpMeReadRefreshListener(HelpMeReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        fragment.page++;
        fragment.presenter.loadHelpList(fragment.page);
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        fragment.page = 1;
        fragment.presenter.loadHelpList(fragment.page);
    }
}
