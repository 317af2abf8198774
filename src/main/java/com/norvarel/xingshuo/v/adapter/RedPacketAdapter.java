/*
 * Lists per-user entries, each with an avatar, nickname, creation time and amount, and marks the
 * entries whose is_max flag is "1" with an extra logo and label. All rows share one layout and
 * view type. Each bind sets every field and both badge visibilities, so a recycled holder shows
 * only its current entry.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.RedInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedPacketAdapter extends BaseListAdapter<RedInfo> {
    public RedPacketAdapter(List<RedInfo> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new RedPacketHolder(itemView);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof RedPacketHolder){
            // Glide loads the avatar asynchronously into headView, and binding continues without
            // waiting for it.
            Glide.with(context)
                    .load(items.get(position).getAvatar())
                    .into( ((RedPacketHolder) holder).headView);
            ((RedPacketHolder) holder).nameView.setText(items.get(position).getNickname());
            ((RedPacketHolder) holder).timeView.setText(items.get(position).getCreate_time());
            // The badge pair shows only when is_max equals "1". A null or any other value hides
            // both views, which also resets recycled rows.
            if("1".equals(items.get(position).getIs_max())){
                ((RedPacketHolder) holder).firstLogoView.setVisibility(View.VISIBLE);
                ((RedPacketHolder) holder).firstNameView.setVisibility(View.VISIBLE);
            }else {
                ((RedPacketHolder) holder).firstLogoView.setVisibility(View.GONE);
                ((RedPacketHolder) holder).firstNameView.setVisibility(View.GONE);
            }
            ((RedPacketHolder) holder).moneyView.setText(items.get(position).getMoney()+"星币");
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_reditem;
    }

    @Override
    public int getViewType(int position) {
        // There is a single view type, matching the one layout from getLayoutId.
        return 0;
    }

    public class RedPacketHolder extends RecyclerView.ViewHolder{
       CircleImageView headView;
       TextView nameView;
       TextView timeView;
       TextView moneyView;
       TextView firstNameView;
       ImageView firstLogoView;

        public RedPacketHolder(View itemView) {
            super(itemView);
            headView=itemView.findViewById(R.id.head);
            nameView=itemView.findViewById(R.id.name);
            timeView=itemView.findViewById(R.id.time);
            moneyView=itemView.findViewById(R.id.money);
            firstNameView=itemView.findViewById(R.id.firstname);
            firstLogoView=itemView.findViewById(R.id.firstlogo);
        }
    }
}
