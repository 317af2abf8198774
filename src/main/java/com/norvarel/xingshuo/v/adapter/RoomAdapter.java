/*
 * Lists MeetingRoom entries (会议列表) as rows showing a picture, name, room number, playback count
 * and a public or private tag. An item whose isEmpty() is true is shown instead as a 暂无会议记录~
 * placeholder. getViewType works out the type from the item. getLayoutId and createViewHolder turn
 * it into either the empty layout with RoomEmptyHolder or the room layout with RoomHolder, and
 * bindItemHolder fills whichever holder it gets. A tap on a room row's background goes through
 * RoomClickListener to itemClickListener with the position from bind time.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.MeetingRoom;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

/**
 * 功能：会议列表adapter
 */
public class RoomAdapter extends BaseListAdapter<MeetingRoom> {


    public RoomAdapter(List<MeetingRoom> datas, Context context) {
        super(datas, context);
    }

    @Override
    public int getLayoutId(int viewType) {

        if (viewType == TYPE_EMPTY) {

            return R.layout.empty;
        }

        return R.layout.adapter_companyliveroom;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        if (viewType == TYPE_EMPTY) {

            return new RoomEmptyHolder(view);

        } else {

            return new RoomHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {

        if (items.get(position).isEmpty()) {

            return TYPE_EMPTY;
        }

        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        // The placeholder check uses the holder's class, while the room branch below works the
        // type out again from the item; only one of the two matches for any position.
        if (holder instanceof RoomEmptyHolder) {

            RoomEmptyHolder viewHolder = (RoomEmptyHolder) holder;

            viewHolder.emptyLogo.setBackgroundResource(R.drawable.empty_class);

            viewHolder.emptyName.setText("暂无会议记录~");
        }

        int viewType = getViewType(position);
        if (viewType == TYPE_ITEM) {

            RoomHolder viewHolder = (RoomHolder) holder;

            Glide.with(context).load(items.get(position).getPicture()).into(viewHolder.roomImage);

            viewHolder.roomName.setText(items.get(position).getName());

            // For example, room id 8801 shows as "房间号    8801". The playback count likewise gets
            // "次回放" appended, as in "3次回放".
            viewHolder.roomNumber.setText("房间号    " + items.get(position).getRoom_id());

            viewHolder.playbackCount.setText(items.get(position).getPlayback_conunt() + "次回放");

            // An empty token marks the room as public (公开), and any other token as private (私密).
            // equals is called on the token itself, so a null token throws.
            if (items.get(position).getToken().equals("")) {

                viewHolder.privacyState.setText("公开");
            } else {

                viewHolder.privacyState.setText("私密");
            }

            // Only the ll_bg background takes the tap, and it carries the position of this bind.
            viewHolder.background.setOnClickListener(new RoomClickListener(this, position));
        }
    }

    public class RoomEmptyHolder extends RecyclerView.ViewHolder {

        ImageView emptyLogo;
        PercentTextView emptyName;

        public RoomEmptyHolder(View itemView) {
            super(itemView);

            emptyLogo = itemView.findViewById(R.id.emptylogo);
            emptyName = itemView.findViewById(R.id.emptyname);
        }
    }

    public class RoomHolder extends RecyclerView.ViewHolder {

        RoundImageView roomImage;

        TextView roomName;

        TextView privacyState;

        TextView roomNumber;

        TextView playbackCount;

        LinearLayout background;

        public RoomHolder(View itemView) {
            super(itemView);

            roomImage = itemView.findViewById(R.id.image);
            roomName = itemView.findViewById(R.id.tv_name);
            playbackCount = itemView.findViewById(R.id.tv_back);
            privacyState = itemView.findViewById(R.id.tv_state);
            roomNumber = itemView.findViewById(R.id.tv_roomnumber);
            background = itemView.findViewById(R.id.ll_bg);
        }
    }
}
