/*
 * Template base for the fragments. onCreate hands the saved state to readArguments, and
 * onCreateView inflates the layout from getLayoutId, then calls initViews with it and then
 * initData, in that order. Subclasses can therefore rely on their views being bound before data
 * loading starts.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(getLayoutId(), container, false);
        this.initViews(v);
        this.initData();
        return v;
    }

    public abstract int getLayoutId();

    public abstract void readArguments(Bundle savedInstanceState);

    public abstract void initViews(View view);

    public abstract void initData();

}
