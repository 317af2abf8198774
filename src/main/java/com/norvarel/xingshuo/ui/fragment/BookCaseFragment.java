/*
 * Shows the signed-in user's book collection as a grid and keeps it refreshed as the fragment
 * comes and goes. Rows arrive by two paths: BookCollectionPresenter calls back into
 * showBookCollections through BookCollectionView, and requestCollections sends the user token and
 * page through JsonDataConfig.bookcollectionList with a BookListDataListener. Every path fills the
 * one books list that the adapter was built over, then notifies the adapter. The loaded flag links
 * onCreateAnimation, onResume and onPause so that showing the fragment reloads page 1 without
 * asking twice for the same showing.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.BookCollection;
import com.norvarel.xingshuo.presenter.BookCollectionPresenter;
import com.norvarel.xingshuo.v.adapter.BookcaseAdapter;
import com.norvarel.xingshuo.ui.listener.BookCollectionView;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCaseFragment extends BaseFragment implements BookCollectionView {

    TextView readingText;
    TextView readTimeText;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    BookcaseAdapter adapter;
    List<BookCollection> books;
    /**
     * Page number sent with each request; every reload path in this class sets it back to 1 first.
     */
    int page = 1;
    BookCollectionPresenter presenter;
    /**
     * False while edit mode is on (startEdit) and true again after stopEdit.
     */
    boolean refreshing = true;

    @Override
    public void initViews(View view) {
        readingText = (TextView)view.findViewById(R.id.tv_reading);
        readTimeText = (TextView)view.findViewById(R.id.tv_readtime);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler);
        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refresh);


        // requestPage only calls the presenter when presenter is non-null, and presenter is
        // assigned in initData.
        requestPage();
        // Three columns is the default layout; showBookCollections replaces the layout manager
        // depending on whether any collections came back.
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(manager);

        // The adapter keeps this list, so every update clears or appends to it in place and then
        // notifies the adapter, rather than assigning a new list.
        books = new ArrayList<>();
        adapter = new BookcaseAdapter(books,getContext());
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new ReadingItemClick(this));
        adapter.setOnItemClickListener(new BookAddListener(this));

    }

    /**
     * Switches the adapter into edit mode and redraws every cell.
     */
    public void startEdit() {
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
        refreshing = false;
    }

    public void stopEdit() {
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        refreshing = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_case;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void initData() {
        presenter = new BookCollectionPresenter(getContext(),this);
        presenter.requestCollectionPage(page);

        refreshLayout.b(true);
        refreshLayout.a(true);
        refreshLayout.a(new BookRefreshListener(this));
    }

    @Override
    public void showBookCollections(List<BookCollection> collections) {
        readingText.setVisibility(View.GONE);
        // The first response always replaces the list; later responses are handled by which of
        // refreshLayout's n() and o() is true.
        if(firstLoad) {
            firstLoad = false;

            // An empty result becomes a single placeholder marked empty, shown in one column. For
            // example, 0 collections gives books = [one BookCollection with empty = true] under a
            // LinearLayoutManager.
            if (collections.size() == 0) {
                books.clear();
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                BookCollection collection = new BookCollection();
                collection.setEmpty(true);
                books.add(collection);

            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

                books.clear();

                books.addAll(collections);
            }
        }
        else
        {
            // When n() is true the list is rebuilt the same way as on the first load, after
            // calling k().
            if(refreshLayout.n()) {
                refreshLayout.k();
                books.clear();
                if (collections.size() == 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    BookCollection collection = new BookCollection();
                    collection.setEmpty(true);
                    books.add(collection);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    books.clear();
                    books.addAll(collections);
                }
            }
            if(refreshLayout.o()) {
                refreshLayout.l();

                // Inserting at the current size appends after the rows already shown. For example,
                // 9 rows plus 9 new ones fill positions 9 to 17.
                int index = books.size();
                books.addAll(index, collections);
            }
        }
        // One notify covers every branch above, including the case where neither n() nor o() was
        // true.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendBookCollections(List<BookCollection> collections) {

    }

    @Override
    public void onCollectionEmpty() {
        refreshLayout.k();
    }

    /**
     * Asks the presenter for the current page by loadCollectionPage, which is a different
     * presenter call from the requestCollectionPage used in initData.
     */
    public void requestPage() {
        if(presenter!=null) {

            presenter.loadCollectionPage(page);

        }
    }

    /**
     * True until the first showBookCollections call.
     */
    private boolean firstLoad = true;

    /**
     * The request carries the stored user token as UserToken and page as a decimal string.
     */
    public void requestCollections() {
        Map<String,String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(getContext()));
        params.put("page", page+"");
        JsonDataConfig.bookcollectionList(params, new BookListDataListener(this));
    }

    public void reloadFirstPage() {
        page =1 ;
        requestCollections();
    }

    /**
     * Set once the first page has been requested for the current showing, so that
     * onCreateAnimation and onResume do not both reload.
     */
    private boolean loaded = false;

    // reloads the first page whenever the fragment is shown again
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only an entering animation with loaded still false reloads. Any other call clears
        // loaded, so if onResume has already reloaded, the entering animation clears the flag
        // instead of reloading again.
        if(enter && !loaded){
            loaded = true;

            page =1 ;
            requestCollections();

            AppLog.logError("####","刷新2222");
        }else{
            loaded = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        // Reloads page 1 unless onCreateAnimation has already done it for this showing.
        if (!loaded){
            page =1 ;
            requestCollections();
            AppLog.logError("####","刷新");

            loaded = true;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the next onResume reload.
        loaded = false;
    }
}
