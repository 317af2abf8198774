/*
 * Lists Song entries with their name, singer and file size in megabytes, using one layout and one
 * holder type. Taps on a row's background go through SongItemClickListener with the row position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Song;

import java.math.BigDecimal;
import java.util.List;

public class SongAdapter extends BaseListAdapter<Song> {

    public SongAdapter(List<Song> items, Context context) {
        super(items, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new SongViewHolder(view);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SongViewHolder) {

            Song song = items.get(position);

            SongViewHolder viewHolder = (SongViewHolder) holder;
            viewHolder.nameView.setText(song.song);
            viewHolder.singerView.setText(song.singer);

            // bytes to megabytes, rounded to two decimals
            double aa = (double) song.size * 1.0;

            // With size 3,000,000 this gives 2.86102294921875, which rounds half up to 2.86 and
            // shows as "2.86M". With 5,242,880 it gives exactly 5.0, and doubleValue drops the
            // second zero, so the text is "5.0M".
            double bb = aa / 1024 / 1024 ;
            // new BigDecimal(double) takes the exact binary value of bb, so a value near a
            // half-way point rounds by that binary value rather than by its decimal spelling.
            BigDecimal b =   new BigDecimal(bb);
            double f1 = b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();

            viewHolder.sizeView.setText(f1+"M");

            viewHolder.background.setOnClickListener(new SongItemClickListener(this, position));

        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_music;
    }

    @Override
    public int getViewType(int position) {
        // Always 0, so getLayoutId and createViewHolder ignore viewType.
        return 0;
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout background;
        TextView nameView;
        TextView singerView;
        TextView sizeView;

        public SongViewHolder(View itemView) {
            super(itemView);
            background = (RelativeLayout) itemView.findViewById(R.id.bg);
            nameView = (TextView) itemView.findViewById(R.id.musicname);
            singerView = (TextView) itemView.findViewById(R.id.musianchor);
            sizeView = (TextView) itemView.findViewById(R.id.musicsize);
        }
    }

}
