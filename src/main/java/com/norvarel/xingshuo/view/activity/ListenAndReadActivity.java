/*
 * Builds a book home screen from a banner of advertisements, a five-column grid of categories, a
 * four-column grid of good books and a vertical list of workbooks. BookPresenter loads the data
 * and pushes each part back through the HomeFeedView show methods. Clicks on the search bar and on
 * the more-books link are forwarded to the presenter. initViews creates the banner list and both
 * adapters before bindListeners builds the presenter and calls loadAll, so every show method finds
 * its list and adapter ready. Pull-to-refresh goes through SmartRefreshLayout with its own
 * listener, and refreshData reloads everything.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Advertising;
import com.norvarel.xingshuo.m.bean.GoodBook;
import com.norvarel.xingshuo.m.bean.HomeClassInfo;
import com.norvarel.xingshuo.m.bean.WorkBook;
import com.norvarel.xingshuo.presenter.BookPresenter;
import com.norvarel.xingshuo.v.adapter.BookAdapter;
import com.norvarel.xingshuo.v.adapter.BookColumnAdapter;
import com.norvarel.xingshuo.v.adapter.WorkBookAdapter;
import com.norvarel.xingshuo.ui.listener.HomeFeedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ListenAndReadActivity extends BaseActivity implements View.OnClickListener, HomeFeedView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_and_read);
        initViews();
    }

    @Override
    public void initViews() {
        searchLayout = findViewById(R.id.search);
        refreshLayout = findViewById(R.id.refresh);
        banner = findViewById(R.id.banner);
        classRecycler = findViewById(R.id.classrcv);
        goodBookRecycler = findViewById(R.id.goodbook);
        newBookRecycler = findViewById(R.id.newbook);
        moreGoodBookView = findViewById(R.id.goodbookother);
        // Must run before any showAdvertisings call, because this is where the banners list is
        // first created.
        initBanner();

        classRecycler.setHasFixedSize(true);
        classRecycler.setNestedScrollingEnabled(true);
        goodBookRecycler.setHasFixedSize(true);
        // The two book lists have nested scrolling off, and the category grid has it on.
        goodBookRecycler.setNestedScrollingEnabled(false);
        newBookRecycler.setHasFixedSize(true);
        newBookRecycler.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        goodBookRecycler.setLayoutManager(gridLayoutManager);
        goodBooks = new ArrayList<>();
        // goodBooks and workBooks are the list instances handed to the adapters. The show methods
        // later replace their contents in place rather than assigning new lists.
        goodBookAdapter = new BookAdapter(goodBooks, this);

        goodBookRecycler.setAdapter(goodBookAdapter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        newBookRecycler.setLayoutManager(layoutManager);
        workBooks = new ArrayList<>();
        workBookAdapter = new WorkBookAdapter(workBooks, this);

        newBookRecycler.setAdapter(workBookAdapter);

        goodBookAdapter.setItemClickListener(new GoodBookClickListener(this));

        workBookAdapter.setItemClickListener(new WorkBookClickListener(this));
        workBookAdapter.setListener(new VipClickListener(this));

        // Called last because it creates the presenter and starts loading, which needs the
        // adapters and lists above.
        bindListeners();
    }

    @Override
    public void bindListeners() {
        searchLayout.setOnClickListener(this);
        moreGoodBookView.setOnClickListener(this);

        presenter = new BookPresenter(this, this);
        presenter.loadAll();

        refreshLayout.a(false);
        refreshLayout.a(new ListenAndReadRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        // Every click this activity listens for is passed to the presenter, which tells them apart
        // by view.
        presenter.onClick(v);
    }


    @Override
    public void showHomeClasses(List<HomeClassInfo> homeClassInfos) {
        // Each call builds a new layout manager and a new adapter for the category grid, rather
        // than updating an existing adapter.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        classRecycler.setLayoutManager(manager);
        BookColumnAdapter adapter = new BookColumnAdapter(homeClassInfos, this);
        adapter.setItemClickListener(new ListenAndReadItemListener(this));
        classRecycler.setAdapter(adapter);
    }

    @Override
    public void showAdvertisings(List<Advertising> advertisings) {
        // The contents are replaced and the banner restarted, so the slides always match the
        // latest advertisement list.
        banners.clear();
        banners.addAll(advertisings);
        banner.setImages(banners);
        banner.start();
    }

    @Override
    public void showGoodBooks(List<GoodBook> goodBooks) {
        this.goodBooks.clear();
        this.goodBooks.addAll(goodBooks);
        goodBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWorkBooks(List<WorkBook> workBooks) {
        this.workBooks.clear();
        this.workBooks.addAll(workBooks);
        workBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkStartActivity() {
        refreshLayout.k();
    }

    public void initBanner() {
        banners = new ArrayList<>();

        banner.setBannerStyle(1);//样式
        banner.setImageLoader(new BannerImageLoader());//加载图片的
        banner.setBannerAnimation(Transformer.Accordion);//动画
        // 3000 ms between slides while auto-play is on.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);//指示器位置
        banner.setOnBannerListener(new BannerClickListener(this));
        // The banner starts with an empty list; showAdvertisings fills it later and starts it
        // again.
        banner.setImages(banners);
        banner.start();

    }


    /**
     * 自定义的图片加载器
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            loadImage(context, path, imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            // The banner's images are Advertising objects, so each item is cast and its cover is
            // loaded with Glide. An item of any other type would throw ClassCastException here.
            Advertising ad = (Advertising) path;
            Glide.with(context).load(ad.getCover()).into(imageView);
        }
    }


    public void refreshData() {
        // The presenter only exists after bindListeners has run, so a refresh before that does
        // nothing.
        if (presenter != null) {
            presenter.loadAll();
        }
    }

    RecyclerView classRecycler,goodBookRecycler,newBookRecycler;
    TextView moreGoodBookView;
    Banner banner;

    private BookAdapter goodBookAdapter;
    private WorkBookAdapter workBookAdapter;

    BookPresenter presenter;

    List<Advertising> banners;
    List<GoodBook> goodBooks;
    List<WorkBook> workBooks;

    LinearLayout searchLayout;
    SmartRefreshLayout refreshLayout;

}
