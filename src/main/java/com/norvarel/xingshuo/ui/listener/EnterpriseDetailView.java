/*
 * View contract for an enterprise detail screen: one EnterpriseDetailinfo, plus a list of
 * support-library Fragments to display.
 */
package com.norvarel.xingshuo.ui.listener;

import android.support.v4.app.Fragment;

import com.norvarel.xingshuo.m.bean.EnterpriseDetailinfo;

import java.util.List;

public interface EnterpriseDetailView
{
    void showEnterpriseDetail(EnterpriseDetailinfo enterpriseDetailinfo);
    void showFragments(List<Fragment> fragmentList);
}
