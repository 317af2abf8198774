/*
 * Builds FreeClassActivity's category tabs from a loaded Classbean list. It resets classList with
 * a synthetic "全部" entry first and appends the result. It then creates one FreeClassFragment per
 * entry and installs them in a new pager adapter. Errors are ignored.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;

import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.ui.fragment.FreeClassFragment;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;

import java.util.Collection;

class FreeClassDataCallback implements OnDataStateListener {
    final FreeClassActivity freeClassActivity;

    FreeClassDataCallback(FreeClassActivity freeClassActivity) {
        this.freeClassActivity = freeClassActivity;
    }

    @Override
    public void getData(Object object) {
        // Clearing first keeps the synthetic entry at index 0 after every load.
        freeClassActivity.classList.clear();
        //增加全部条目
        Classbean stu = new Classbean();
        stu.setName("全部");
        freeClassActivity.classList.add(0, stu);
        freeClassActivity.classList.addAll((Collection<Classbean>) object);
        freeClassActivity.classAdapter.notifyDataSetChanged();
        // The loop also covers the synthetic entry, so n results yield n+1 fragments. Index 0 gets
        // id "0", and each other entry gets its own aid.
        for (int i = 0; i < freeClassActivity.classList.size(); i++) {
            AppLog.logError("##mTabItemBeanArrayList", "" + freeClassActivity.classList.size());
            freeClassActivity.tabHelper = new FreeClassFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putString("id", "0");
            } else {
                bundle.putString("id", freeClassActivity.classList.get(i).getAid());
            }
            freeClassActivity.tabHelper.setArguments(bundle);
            // fragments is appended to and never cleared here, so each successful load adds a full
            // set after any existing fragments.
            freeClassActivity.fragments.add(freeClassActivity.tabHelper);
        }
        freeClassActivity.pagerAdapter = new FragmentListPagerAdapter(freeClassActivity.getSupportFragmentManager(), freeClassActivity.fragments);
        freeClassActivity.viewPager.setAdapter(freeClassActivity.pagerAdapter);
    }

    @Override
    public void error(String errorStr) {

    }
}
