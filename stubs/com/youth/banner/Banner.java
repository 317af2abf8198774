// Stand-in for banner 1.4 (com.youth.banner, not served): a ViewPager of images drawn by the app's
// ImageLoader, with dot indicators, auto-play every delay ms while attached, and taps reported to the
// OnBannerListener with the page position.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int style = 1;
    private int delay = 2000;
    private boolean autoPlay = true;
    private int indicatorGravity = 6;
    private boolean started;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // Going from the last page back to the first scrolls across every page, and
                // touching the pager neither pauses nor restarts this timer; banner 1.4 loops
                // through padding pages and stops auto-play while touched.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
                handler.postDelayed(this, delay);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = dp(10);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /** 0 hides the indicator, any other style shows dots. */
    public Banner setBannerStyle(int bannerStyle) {
        // Every non-zero style draws plain dots here, so banner 1.4's number and title indicator
        // styles show as dots and no titles appear.
        style = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        delay = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    /** 5 left, 6 centre, 7 right. */
    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener bannerListener) {
        listener = bannerListener;
        return this;
    }

    public Banner setImages(List<?> imageList) {
        images = new ArrayList<Object>(imageList);
        return this;
    }

    /** Builds the pages from the images given so far and starts auto-play. */
    public Banner start() {
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(i), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.OnBannerClick(position);
                }
            });
            pages.add(page);
        }
        // Swiping by hand stops at the first and last page, where banner 1.4 keeps looping.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        makeDots();
        started = true;
        schedule();
        return this;
    }

    private void makeDots() {
        indicator.removeAllViews();
        indicator.setGravity(indicatorGravity == 5 ? Gravity.START : indicatorGravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicator.setVisibility(style != 0 && pages.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = params.rightMargin = dp(4);
            indicator.addView(dot, params);
        }
        markDot(pager.getCurrentItem());
    }

    private void markDot(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? Color.WHITE : 0x88888888);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (started && autoPlay && pages.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(advance, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
