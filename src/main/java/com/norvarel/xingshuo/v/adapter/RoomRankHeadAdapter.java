/*
 * Shows a strip of ranking avatars in one layout. Each bind hides the background image, passes the
 * avatar value to AppLog and loads it with Glide. It then attaches a RoomRankHeadClickListener,
 * which reports the tapped position to the base adapter's itemClickListener.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.view.utils.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RoomRankHeadAdapter extends BaseListAdapter<RankInfo> {
    public RoomRankHeadAdapter(List<RankInfo> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new RoomRankHeadHolder(itemView);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof RoomRankHeadHolder){
            ((RoomRankHeadHolder) holder).bgView.setVisibility(View.GONE);
            // Each avatar value is passed to AppLog.logError under the "headrank" tag before Glide
            // loads it.
            AppLog.logError("headrank",items.get(position).getAvatar());
            Glide.with(context).load(items.get(position).getAvatar()).into(((RoomRankHeadHolder) holder).headView);

            ((RoomRankHeadHolder) holder).headView.setOnClickListener(new RoomRankHeadClickListener(this,position));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_roomrankhead;
    }

    @Override
    public int getViewType(int position) {
        // Every row uses the same view type.
        return 0;
    }

    public class RoomRankHeadHolder extends RecyclerView.ViewHolder{
       ImageView bgView;
       CircleImageView headView;

        public RoomRankHeadHolder(View itemView) {
            super(itemView);
            headView=itemView.findViewById(R.id.head);
            bgView=itemView.findViewById(R.id.bg);

        }
    }
}
