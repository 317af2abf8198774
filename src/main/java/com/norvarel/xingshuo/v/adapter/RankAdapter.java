/*
 * Shows leaderboard entries that follow the top three, all in one layout. Each bind derives a
 * two-digit rank label from the position and fills in the name, score and avatar. It then picks a
 * sex icon and turns the entry's level into a drawable name that is looked up by identifier at run
 * time. The context must be an Activity, because the package name for that lookup is read through
 * its Application.
 */
package com.norvarel.xingshuo.v.adapter;

import android.app.Activity;
import android.content.Context;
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

public class RankAdapter extends BaseListAdapter<RankInfo> {
    public RankAdapter(List<RankInfo> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new RankHolder(itemView);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof RankHolder){
        	// list entries start at rank 4
        	int rank=position+4;
            String rankString;
            // The label is padded to two digits: position 2 gives rank 6 and the label "06", and
            // position 7 gives rank 11 and the label "11".
            if(rank<10)
            rankString="0"+rank;
            else rankString=""+rank;
            ((RankHolder) holder).rankView.setText(rankString);
            ((RankHolder) holder).nameView.setText(items.get(position).getNickname());
            ((RankHolder) holder).scoreView.setText(items.get(position).getScore()+"星币");
            // Comparing the constant first keeps a null sex from throwing. Only "1" selects
            // sex_man, and any other value selects sex_girl.
            if("1".equals(items.get(position).getSex())){
                ((RankHolder) holder).sexView.setBackgroundResource(R.drawable.sex_man);
            }else {
                ((RankHolder) holder).sexView.setBackgroundResource(R.drawable.sex_girl);
            }
            String level;
            // An empty or null level shows as "01". Any other level must parse as an integer, and
            // values below 10 get a leading zero, so "3" becomes "03" and looks up the drawable
            // lv03.
            if(TextUtils.isEmpty(items.get(position).getLevel()))
                level="01";
            else if((Integer.parseInt(items.get(position).getLevel())<10))
                level="0"+items.get(position).getLevel();
            else
                level=items.get(position).getLevel();
            // getIdentifier returns 0 when no drawable has that name, and passing 0 to
            // setBackgroundResource removes the background.
            String pkg=((Activity)context).getApplication().getPackageName();
            ((RankHolder) holder).levelView.setBackgroundResource(context.getResources().getIdentifier("lv"+level,"drawable",pkg));


            Glide.with(context).load(items.get(position).getAvatar()).into(((RankHolder) holder).avatarView);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_rank;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    public class RankHolder extends RecyclerView.ViewHolder{
       TextView rankView;
       TextView nameView;
       TextView scoreView;
       CircleImageView avatarView;
       ImageView sexView;
       ImageView levelView;

        public RankHolder(View itemView) {
            super(itemView);
            rankView=itemView.findViewById(R.id.rannum);
            nameView=itemView.findViewById(R.id.username);
            scoreView=itemView.findViewById(R.id.userscore);
            avatarView=itemView.findViewById(R.id.userhead);
            sexView=itemView.findViewById(R.id.usersex);
            levelView=itemView.findViewById(R.id.userlevel);
        }
    }
}
