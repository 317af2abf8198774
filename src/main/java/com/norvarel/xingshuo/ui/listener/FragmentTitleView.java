/*
 * Receives a list of support-library Fragments and a title string to display.
 */
package com.norvarel.xingshuo.ui.listener;

import android.support.v4.app.Fragment;

import java.util.List;

public interface FragmentTitleView
{
    void showFragments(List<Fragment> fragmentList);
    void showTitle(String title);
}
