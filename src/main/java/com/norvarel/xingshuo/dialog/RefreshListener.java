/*
 * Implements e from the smartrefresh library so that both of its callbacks, a and b, reload
 * AdminListDialog's list through loadAdminList.
 */
package com.norvarel.xingshuo.dialog;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

class RefreshListener implements e {

    final AdminListDialog owner;
    RefreshListener(AdminListDialog owner){this.owner = owner;}


    @Override
    public void a(l refreshLayout) {
        owner.loadAdminList();
    }

    @Override
    public void b(l refreshLayout) {
        owner.loadAdminList();
    }
}
