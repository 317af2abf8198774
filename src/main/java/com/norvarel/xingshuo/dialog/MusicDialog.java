/*
 * Lists the songs returned by MusicUtils.loadSongs. MusicSelectListener stores the tapped song in
 * selectedSong and dismisses the dialog. Tapping the root layout dismisses through
 * MusicDismissListener without a selection. songs is shared with SongAdapter and read by index in
 * MusicSelectListener, so its order matches the rows.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Song;
import com.norvarel.xingshuo.v.adapter.SongAdapter;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicDialog extends BaseDialog {
    RecyclerView musicList;
    SongAdapter musicAdapter;
    List<Song> songs;
    /**
     * Null until a row is tapped, so getSelectedSong returns null after a dismissal from the
     * background.
     */
    Song selectedSong;
    ConstraintLayout rootLayout;

    public Song getSelectedSong() {
        return selectedSong;
    }

    public MusicDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_music;
    }

    @Override
    public void initViews() {
        rootLayout = (ConstraintLayout)findViewById(R.id.bg);
        musicList = (RecyclerView)findViewById(R.id.rcv);
        // A fresh list is filled each time initViews runs, and that same instance is handed to the
        // adapter.
        songs = new ArrayList<>();
        songs.addAll(MusicUtils.loadSongs(context));
        musicAdapter = new SongAdapter(songs,context);
        AppLog.logError("aaaa",songs.size()+"====");
        musicAdapter.setItemClickListener(new MusicSelectListener(this));
        musicList.setLayoutManager(new LinearLayoutManager(context));
        musicList.setAdapter(musicAdapter);
    }

    @Override
    public void bindListeners() {
        rootLayout.setOnClickListener(new MusicDismissListener(this));
    }
}
