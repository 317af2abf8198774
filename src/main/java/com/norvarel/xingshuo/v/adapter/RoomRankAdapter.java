/*
 * Shows a room's ranking list in one of two modes chosen by setAdminMode. In normal mode each row
 * gets an avatar, sex icon, level badge and name, and the first three positions get yellow rank
 * text and their own rank drawable. A tap on a normal-mode row background is reported through
 * RoomRankItemClickListener. In admin mode a cancel-admin control is shown instead, and its tap
 * goes through RoomRankCancelAdminClickListener. Both listeners report only a position to the base
 * adapter's itemClickListener, so the receiver has to know which mode is active.
 */
package com.norvarel.xingshuo.v.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.RankInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RoomRankAdapter extends BaseListAdapter<RankInfo> {
    /**
     * This is read only at bind time, and setAdminMode does not refresh rows, so the list must be
     * rebound after a change.
     */
    boolean adminMode;

    public void setAdminMode(boolean ifAdmin) {
        adminMode=ifAdmin;
    }

    public RoomRankAdapter(List<RankInfo> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new RoomRankHolder(itemView);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RoomRankHolder) {

            Glide.with(context).load(items.get(position).getAvatar())
                    .into(((RoomRankHolder) holder).headView);
            // Only a non-empty sex updates the icon. "1" selects sex_man, and any other value
            // selects sex_girl.
            if (!TextUtils.isEmpty(items.get(position).getSex())) {

                if ("1".equals(items.get(position).getSex())) {
                    ((RoomRankHolder) holder).sexView.setBackgroundResource(R.drawable.sex_man);
                } else {
                    ((RoomRankHolder) holder).sexView.setBackgroundResource(R.drawable.sex_girl);
                }
            }

            String level;
            // There is no empty check here, so getLevel must hold an integer string. Values under
            // 10 are zero-padded, so "7" gives the drawable name lv07.
            if((Integer.parseInt(items.get(position).getLevel())<10)){
                level="0"+items.get(position).getLevel();
            }else {
                level=items.get(position).getLevel();
            }


            // The context must be an Activity for this cast, and the package name scopes the
            // getIdentifier lookup of the lv drawable.
            String pkg=((Activity)context).getApplication().getPackageName();
            ((RoomRankHolder) holder).levelView.setBackgroundResource(context.getResources().getIdentifier("lv"+level,"drawable",pkg));
            ((RoomRankHolder) holder).nameView.setText(items.get(position).getUser_nicename());
            if(!adminMode) {
                // The top three rows (positions 0, 1 and 2) get yellow rank text and a drawable
                // for their place on levelLogoView. Every later row resets to the ordinary colour,
                // so recycled holders lose the highlight.
                if (position < 3) {
                    ((RoomRankHolder) holder).rankView.setTextColor(context.getResources().getColor(R.color.yellow));
                    ((RoomRankHolder) holder).levelLogoView.setVisibility(View.INVISIBLE);
                    switch (position) {
                        case 0:
                            ((RoomRankHolder) holder).levelLogoView.setBackgroundResource(R.drawable.liverank_first);
                            break;
                        case 1:
                            ((RoomRankHolder) holder).levelLogoView.setBackgroundResource(R.drawable.liverank_two);
                            break;
                        case 2:
                            ((RoomRankHolder) holder).levelLogoView.setBackgroundResource(R.drawable.liveranke_three);
                            break;
                    }
                } else {
                    ((RoomRankHolder) holder).levelLogoView.setVisibility(View.INVISIBLE);
                    ((RoomRankHolder) holder).rankView.setTextColor(context.getResources().getColor(R.color.color_204));
                }
                ((RoomRankHolder) holder).rankView.setVisibility(View.GONE);
                ((RoomRankHolder) holder).rankView.setText("" + (position + 1));
                ((RoomRankHolder) holder).bgView.setOnClickListener(new RoomRankItemClickListener(this,position));
            }else {
                ((RoomRankHolder) holder).rankView.setVisibility(View.GONE);
                ((RoomRankHolder) holder).cancelAdminView.setVisibility(View.VISIBLE);
                ((RoomRankHolder) holder).cancelAdminView.setOnClickListener(new RoomRankCancelAdminClickListener(this,position));
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_roomrank;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    public class RoomRankHolder extends RecyclerView.ViewHolder{
       ConstraintLayout bgView;
       CircleImageView headView;
       ImageView levelLogoView;
       ImageView sexView;
       ImageView levelView;
       TextView nameView;
       TextView rankView;
       TextView cancelAdminView;

        public RoomRankHolder(View itemView) {
            super(itemView);
            bgView=itemView.findViewById(R.id.bg);
            headView=itemView.findViewById(R.id.head);
            levelLogoView=itemView.findViewById(R.id.levellogo);
            sexView=itemView.findViewById(R.id.sex);
            levelView=itemView.findViewById(R.id.level);
            nameView=itemView.findViewById(R.id.name);
            rankView=itemView.findViewById(R.id.rank);
            cancelAdminView=itemView.findViewById(R.id.cancleadmin);
        }
    }
}
