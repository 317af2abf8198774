/*
 * Shows the user's paged help-me-read list, with pull-to-refresh and actions to open, edit and
 * delete items. Two paths fill the list. The presenter handles the initial load and refresh
 * paging, ending in showHelpList or onHelpEmpty. loadList calls JsonDataConfig directly and
 * replaces helpList through HelpMeReadListListener. loadList runs on resume, on an entering
 * animation and after the add screen returns, and the refreshing flag stops onResume and
 * onCreateAnimation from both loading in one pass. Every path edits the helpList instance that the
 * adapter shares.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.HelpMeReaad;
import com.norvarel.xingshuo.presenter.HelpMeReadPresenter;
import com.norvarel.xingshuo.ui.listener.HelpListView;
import com.norvarel.xingshuo.v.adapter.HelpMeReadAdapter;
import com.norvarel.xingshuo.view.activity.AddHelpMeReadActivity;
import com.norvarel.xingshuo.view.activity.HelpMeReadInfoActivity;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮我读
 */
public class HelpMeReadFragment extends BaseFragment implements HelpMeReadAdapter.ItemActionListener, HelpListView {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Tip text; showTip hides it at once, or after 5000 ms the first time only.
     */
    TextView tvState;

    List<HelpMeReaad> helpList;
    HelpMeReadPresenter presenter;
    HelpMeReadAdapter adapter;

    /**
     * Shared with HelpMeReadRefreshListener. Refresh, refreshData and the loadList callers reset
     * it to 1, and onHelpEmpty decrements it after an empty load-more.
     */
    int page = 1;
    /**
     * While true, the next showHelpList result replaces the list outright; refreshData sets it
     * back to true.
     */
    private boolean first = true;
    /**
     * Records that a loadList has already been issued for the current visible pass. onPause and
     * any non-entering animation clear it.
     */
    private boolean refreshing = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_me_read;
    }

    @Override
    public void initViews(View parentView) {
        recyclerView = parentView.findViewById(R.id.recycler);
        refreshLayout = parentView.findViewById(R.id.refresh);
        tvState = parentView.findViewById(R.id.tv_state);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        helpList = new ArrayList<>();
        adapter = new HelpMeReadAdapter(helpList, getContext());
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());

        adapter.setListeners(this, this);

        // Reads tvState, so it must come after the findViewById calls above.
        showTip();
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void initData() {
        presenter = new HelpMeReadPresenter(this, getContext());
        // The presenter exists only from here on, so refreshData and the refresh listener need
        // initData to have run.
        presenter.loadHelpList(page);

        refreshLayout.a(new HelpMeReadRefreshListener(this));
    }

    @Override
    public void showHelpList(List<HelpMeReaad> data) {
        // Uses the same replace-or-append scheme as the free-class list but keeps the layout
        // manager. An empty first result, or an empty result while n() is true, becomes one
        // placeholder item with setEmpty(true).
        if (first) {
            first = false;
            if (data.size() == 0) {
                helpList.clear();
                HelpMeReaad help = new HelpMeReaad();
                help.setEmpty(true);
                helpList.add(help);
            } else {
                helpList.clear();
                helpList.addAll(data);
            }
        } else {
            if (refreshLayout.n()) {
                refreshLayout.k();
                helpList.clear();
                if (data.size() == 0) {
                    HelpMeReaad help = new HelpMeReaad();
                    help.setEmpty(true);
                    helpList.add(help);
                } else {
                    helpList.addAll(data);
                }
            }

            // When o() is true, l() is called and the page is appended after the existing items.
            if (refreshLayout.o()) {
                refreshLayout.l();
                int lastPosition = helpList.size();
                helpList.addAll(lastPosition, data);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHelpEmpty() {
        // An empty load-more steps page back, for example from 3 to 2, so the next load-more asks
        // for page 3 again instead of page 4.
        if (refreshLayout.o()) {
            refreshLayout.l();
            page--;
        }
        if (refreshLayout.n()) {
            refreshLayout.k();
        }
    }

    @Override
    public void onContentClick(View view, int position) {
        Intent intent = new Intent(getContext(), HelpMeReadInfoActivity.class);
        // position comes from the adapter and indexes helpList directly.
        intent.putExtra("id", helpList.get(position).getAid());
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(View view, int position) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("UserToken", SaveInfo.getToken(getContext()));
        paramsMap.put("aid", helpList.get(position).getAid());
        // The position is captured now and used later, when the success dialog closes, to remove
        // the row.
        JsonDataConfig.helpmereaddelete(paramsMap, new HelpMeReadDeleteListener(this, position));
    }

    @Override
    public void onSetClick(View view, int position) {
        Intent intent = new Intent(getContext(), AddHelpMeReadActivity.class);
        intent.putExtra("id", helpList.get(position).getAid());
        // bs is "1" here together with the item's aid; startAddActivity sends "0" and no id.
        intent.putExtra("bs", "1");
        startActivity(intent);
        adapter.closeSlideView();
    }

    public void startAddActivity() {
        Intent intent = new Intent(getContext(), AddHelpMeReadActivity.class);
        intent.putExtra("bs", "0");
        // onActivityResult checks request code 5 and reloads page 1 through loadList, whatever the
        // result code.
        startActivityForResult(intent, 5);
    }

    /**
     * Public reload through the presenter. Setting first makes the result replace the whole list.
     */
    public void refreshData() {
        page = 1;
        first = true;
        presenter.loadHelpList(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            page = 1;
            loadList();
        }
    }

    private void showTip() {
        // Only while isfer is unset or true does the tip stay visible, for 5000 ms, before
        // HideTipRunnable hides it. The flag is then stored as false with a synchronous commit, so
        // the tip is hidden at once on later views.
        SharedPreferences preferences = getActivity().getSharedPreferences("is", Context.MODE_PRIVATE);
        boolean isfer = preferences.getBoolean("isfer", true);
        SharedPreferences.Editor editor = preferences.edit();
        if (isfer) {
            new Handler().postDelayed(new HideTipRunnable(this), 5000);
            editor.putBoolean("isfer", false);
            editor.commit();
        } else {
            tvState.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the current page with the user token, bypassing the presenter.
     * HelpMeReadListListener replaces helpList with the result whatever the page number, and
     * ignores failures.
     */
    private void loadList() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("UserToken", SaveInfo.getToken(getContext()));
        stringMap.put("page", page + "");
        JsonDataConfig.helpmereadlist(stringMap, new HelpMeReadListListener(this));
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An entering animation reloads page 1 unless a load is already recorded for this pass. A
        // non-entering one clears the flag, so the next enter or resume reloads.
        if (enter && !refreshing) {
            refreshing = true;
            page = 1;
            loadList();
            AppLog.logError("####", "刷新2222");
        } else {
            refreshing = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        // Skips the reload when onCreateAnimation has already issued one. Otherwise it loads and
        // sets the flag, so a following entering animation does not load again.
        if (!refreshing) {
            page = 1;
            loadList();
            AppLog.logError("####", "刷新");
            refreshing = true;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag lets the next onResume reload page 1.
        refreshing = false;
    }
}
