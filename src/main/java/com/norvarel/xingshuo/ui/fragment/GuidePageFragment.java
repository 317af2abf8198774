/*
 * Shows one guide image picked by the "type" argument as an index into guideImages. Only the page
 * with type 2 gets the click listener that leaves the guide.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.xingshuo.R;

public class GuidePageFragment extends BaseFragment {
    ImageView guideImage;

    private int type = 0;

    @Override
    public void readArguments(Bundle arguments) {
        // Defaults to 0; any value outside 0 to 2 would throw when initViews indexes guideImages.
        type = getArguments().getInt("type", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guidepage;
    }

    @Override
    public void initViews(View parentView) {
        guideImage = parentView.findViewById(R.id.vp);
        guideImage.setImageResource(guideImages[type]);

        if (type == 2) {
            guideImage.setOnClickListener(new GuidePageClickListener(this));
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Three drawables indexed by type. Field initialisers run at construction, so the array is
     * ready before initViews reads it.
     */
    int[] guideImages = {R.drawable.guide, R.drawable.guide1, R.drawable.guide2};
}
