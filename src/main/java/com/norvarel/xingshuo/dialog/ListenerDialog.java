/*
 * Offers two horizontal lists, four voice options and five timer options, plus a level seek bar
 * and an exit button. LadderSelectListener and TimerSelectListener write a code into result and
 * dismiss the dialog, and the exit button sets 100. LevelSeekListener keeps level in step with the
 * bar. getResult and getLevel expose these values after dismissal.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.v.adapter.ListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListenerDialog extends BaseDialog implements View.OnClickListener {
    SeekBar levelSeekBar;
    TextView allTimeText;
    TextView exitText;
    RecyclerView ladderList;
    RecyclerView timerList;
    List<String> ladderNames;
    List<String> timerNames;
    ListenerAdapter ladderAdapter;
    ListenerAdapter timerAdapter;
    // 0-3: voice chosen, 5-8: timer chosen, 100: exit
    int result;
    /**
     * Starts at 5 to match the bar's initial progress, because setProgress(5) runs before the seek
     * listener is attached and so never reports it.
     */
    int level = 5;
    private SharedPreferences prefs = null;
    public ListenerDialog(Context context) {
        super(context);
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                result = 100;
                dismiss();
                break;
        }
    }

    @Override
    public void initViews() {
        levelSeekBar = (SeekBar) findViewById(R.id.seekbar);
        allTimeText = (TextView) findViewById(R.id.tv_alltime);
        exitText = (TextView) findViewById(R.id.tv_exit);
        ladderList = (RecyclerView) findViewById(R.id.recyclerlader);
        timerList = (RecyclerView) findViewById(R.id.recyclertimer);

        // Both lists are horizontal. The voice list has four entries, so its positions 0-3 map
        // straight onto result codes. The timer list has five entries and uses positions 1-4.
        LinearLayoutManager ladderLayout = new LinearLayoutManager(this.getContext());
        ladderList.setLayoutManager(ladderLayout);
        ladderLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        ladderNames = new ArrayList<>();
        ladderNames.add("普通话（女）");
        ladderNames.add("普通话（男）");
        ladderNames.add("特别男声");
        ladderNames.add("情感男声");
        ladderAdapter = new ListenerAdapter(ladderNames,context);
        ladderList.setAdapter(ladderAdapter);
        ladderAdapter.setItemClickListener(new LadderSelectListener(this));
        LinearLayoutManager timerLayout = new LinearLayoutManager(this.getContext());
        timerList.setLayoutManager(timerLayout);
        timerLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        timerNames = new ArrayList<>();
        timerNames.add("不限制");
        timerNames.add("10分钟");
        timerNames.add("30分钟");
        timerNames.add("1小时");
        timerNames.add("2小时");
        timerAdapter = new ListenerAdapter(timerNames,context);
        timerList.setAdapter(timerAdapter);
        timerAdapter.setItemClickListener(new TimerSelectListener(this));
        // Max 9 keeps level within 0..9.
        levelSeekBar.setMax(9);
        levelSeekBar.setProgress(5);
        levelSeekBar.setOnSeekBarChangeListener(new LevelSeekListener(this));
    }

    @Override
    public void bindListeners() {
        // Only the exit text is bound here; the list and seek bar listeners are attached in
        // initViews.
        exitText.setOnClickListener(this);
    }

    public int getLevel() {
        return level;
    }
}
