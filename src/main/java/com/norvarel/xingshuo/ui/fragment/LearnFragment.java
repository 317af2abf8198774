/*
 * Builds the learn screen from a banner, a category grid, a good books grid and a work book list.
 * initViews finds the views, creates the lists and adapters and wires item clicks. initData then
 * creates the BookPresenter and calls loadAll, and the presenter answers through the HomeFeedView
 * callbacks, which refill the lists and refresh the views. LearnRefreshListener reloads only the
 * hot books and the book list, and onDestroy passes four request tags to HttpUtils.cancleHTTp.
 */
package com.norvarel.xingshuo.ui.fragment;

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
import com.norvarel.xingshuo.m.HttpUtils;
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

public class LearnFragment extends BaseFragment implements View.OnClickListener, HomeFeedView {
    LinearLayout searchLayout;

    SmartRefreshLayout refreshLayout;

    Banner banner;

    RecyclerView classRecycler;

    RecyclerView goodBookRecycler;

    RecyclerView newBookRecycler;

    TextView goodBookMore;

    /**
     * Created in initData and null until then; the click handler, the refresh listener and
     * reloadData all go through it.
     */
    BookPresenter presenter;

    /**
     * Filled in place by the show callbacks; the item click handlers index these lists with the
     * clicked position.
     */
    List<Advertising> banners;
    List<GoodBook> goodBooks;
    List<WorkBook> workBooks;

    private BookAdapter goodBookAdapter;
    private WorkBookAdapter workBookAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        searchLayout= (LinearLayout) view.findViewById(R.id.search);
        refreshLayout= (SmartRefreshLayout) view.findViewById(R.id.refresh);
        banner= (Banner) view.findViewById(R.id.banner);
        classRecycler= (RecyclerView) view.findViewById(R.id.classrcv);
        goodBookRecycler= (RecyclerView) view.findViewById(R.id.goodbook);
        newBookRecycler= (RecyclerView) view.findViewById(R.id.newbook);
        goodBookMore= (TextView) view.findViewById(R.id.goodbookother);

        initBanner();

        classRecycler.setHasFixedSize(true);
        classRecycler.setNestedScrollingEnabled(false);
        goodBookRecycler.setHasFixedSize(true);
        goodBookRecycler.setNestedScrollingEnabled(false);
        newBookRecycler.setNestedScrollingEnabled(false);
        // Good books show four per row, while the category grid built in showHomeClasses uses
        // five.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        goodBookRecycler.setLayoutManager(manager);
        goodBooks = new ArrayList<>();
        goodBookAdapter = new BookAdapter(goodBooks, getContext());
        goodBookRecycler.setAdapter(goodBookAdapter);
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());

        newBookRecycler.setLayoutManager(manager2);
        workBooks = new ArrayList<>();
        workBookAdapter = new WorkBookAdapter(workBooks, getContext());
        newBookRecycler.setAdapter(workBookAdapter);

        // These listeners read goodBooks and workBooks by position, so those lists must hold the
        // same items, in the same order, that the adapters show.
        goodBookAdapter.setItemClickListener(new GoodBookItemClick(this));
        workBookAdapter.setItemClickListener(new WorkBookListItemClick(this));

    }

    @Override
    public void initData() {

        searchLayout.setOnClickListener(this);
        goodBookMore.setOnClickListener(this);

        presenter = new BookPresenter(getContext(), this);
        presenter.loadAll();

        refreshLayout.a(false);
        // The refresh listener calls presenter methods, so it is attached only after the presenter
        // exists.
        refreshLayout.a(new LearnRefreshListener(this));
    }

    @Override
    public void onClick(View view) {
        presenter.onClick(view);
    }

    @Override
    public void showHomeClasses(List<HomeClassInfo> list) {
        // Each call builds a fresh five-column layout manager and a new adapter over the given
        // list instead of reusing one; clicks reach BookCategoryItemClick by position in that
        // list.
        GridLayoutManager manager=new GridLayoutManager(getContext(),5);
        classRecycler.setLayoutManager(manager);
        BookColumnAdapter classAdapter=new BookColumnAdapter(list,getContext());
        classAdapter.setItemClickListener(new BookCategoryItemClick(this));
        classRecycler.setAdapter(classAdapter);
    }

    @Override
    public void showAdvertisings(List<Advertising> list) {
        // banners is created in initBanner, so this needs initViews to have run; the list is
        // cleared and refilled in place, then the banner is restarted with it.
        banners.clear();
        banners.addAll(list);
        banner.setImages(banners);
        banner.start();
    }

    @Override
    public void showGoodBooks(List<GoodBook> list) {
        goodBooks.clear();
        goodBooks.addAll(list);
        goodBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWorkBooks(List<WorkBook> list) {
        workBooks.clear();
        workBooks.addAll(list);
        workBookAdapter.notifyDataSetChanged();
    }


    @Override
    public void checkStartActivity() {
        refreshLayout.k();

    }





    /**
     * Starts the banner with the still empty banners list; showAdvertisings later fills that same
     * list and starts the banner again.
     */
    public void initBanner() {
        banners = new ArrayList<Advertising>();
        banner.setBannerStyle(1);
        banner.setImageLoader(new AdvertisingImageLoader());
        banner.setBannerAnimation(Transformer.Accordion);
        // 3000 ms between slides while auto play is on.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new HomeBannerClick(this));
        banner.setImages(banners);
        banner.start();
    }

    /**
     * Banner items are Advertising objects, so the loader casts each path back to Advertising and
     * loads its cover with Glide; any other item type would throw ClassCastException.
     */
    private class AdvertisingImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            displayWithGlide(context, path, (ImageView) imageView);
        }

        public void displayWithGlide(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(((Advertising) path).getCover()).into((imageView));
        }
    }

    /**
     * The null check covers calls made before initData has created the presenter; in that case
     * nothing is loaded.
     */
    public void reloadData() {
        if (presenter != null)
            presenter.loadAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the four book request tags after the superclass teardown.
        HttpUtils.cancleHTTp("bookhot");
        HttpUtils.cancleHTTp("booklist");
        HttpUtils.cancleHTTp("bookcolumn");
        HttpUtils.cancleHTTp("bookheadbanner");

    }
}
