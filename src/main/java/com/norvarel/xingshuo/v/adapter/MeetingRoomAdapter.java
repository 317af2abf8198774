/*
 * Shows MeetingRoom entries, with an empty layout for placeholder entries. Each item row loads the
 * company logo and room picture through Glide, and shows the company name, room name and room
 * number. It labels the room public or private from its token. It also switches between a live
 * layout and a back-live view based on live_status. Only taps on the room image are forwarded,
 * through MeetingRoomClickListener with the position captured at bind.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.MeetingRoom;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MeetingRoomAdapter
  extends BaseListAdapter<MeetingRoom>
{
  public MeetingRoomAdapter(List<MeetingRoom> items, Context context)
  {
    super(items, context);
  }
  
  @Override
  public int getLayoutId(int viewTye)
  {
    if (viewTye == this.TYPE_EMPTY) {
      return R.layout.empty;
    }
    return R.layout.adapter_meetingroom;
  }
  
  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType)
  {
    if (viewType == this.TYPE_EMPTY) {
      return new MeetingRoomEmptyViewHolder(view);
    }
    return new MeetingRoomViewHolder(view);
  }
  
  @Override
  public int getViewType(int position)
  {
    if (this.items.get(position).isEmpty()) {
      return this.TYPE_EMPTY;
    }
    return this.TYPE_ITEM;
  }
  
  @Override
  public void bindItemHolder(RecyclerView.ViewHolder holder, int position)
  {
    // The placeholder row gets the empty-class drawable and a fixed message.
    if ((holder instanceof MeetingRoomEmptyViewHolder))
    {
      ((MeetingRoomEmptyViewHolder)holder).logoView.setBackgroundResource(R.drawable.empty_class);
      ((MeetingRoomEmptyViewHolder)holder).nameView.setText("暂无会议室~" );
    }
    if (getViewType(position) == this.TYPE_ITEM)
    {
      MeetingRoomViewHolder h = (MeetingRoomViewHolder)holder;
      // Both images load with the adapter's context, and each bind starts new loads into the
      // recycled image views.
      Glide.with(this.context).load(this.items.get(position).getCompany_picture()).into(h.companyLogoView);
      Glide.with(this.context).load(this.items.get(position).getPicture()).into(h.roomImageView);
      h.companyNameView.setText(this.items.get(position).getCompany_name());
      h.titleView.setText(this.items.get(position).getName());
      // The label, four spaces and the id are joined. For example, a room_id of 1024 shows as 房间号
      // 1024.
      h.roomNumberView.setText("房间号"+"    "+this.items.get(position).getRoom_id());
      // Only an exactly empty token counts as public and shows 公开. Any other token, including
      // whitespace, shows 私密.
      if (this.items.get(position).getToken().equals("")) {
        h.stateView.setText("公开");
      } else {
        h.stateView.setText("私密");
      }
      // recycled holders: restore the view hidden by an earlier bind
      if (this.items.get(position).getLive_status().equals("1")) {
        // Here 8 is GONE and 0 is VISIBLE. Status 1 shows the live layout and hides the back-live
        // view, and any other status does the reverse, so exactly one of the two is visible.
        h.backLiveView.setVisibility(8);
        h.liveLayout.setVisibility(0);
      } else {
        h.liveLayout.setVisibility(8);
        h.backLiveView.setVisibility(0);
      }
      // Only the room image is clickable. Taps on the rest of the row reach no listener from here.
      h.roomImageView.setOnClickListener(new MeetingRoomClickListener(this, position));
    }
  }
  
  public class MeetingRoomViewHolder
    extends RecyclerView.ViewHolder
  {
    CircleImageView companyLogoView;
    TextView companyNameView;
    RelativeLayout liveLayout;
    RoundImageView roomImageView;
    TextView backLiveView;
    TextView titleView;
    TextView stateView;
    TextView roomNumberView;
    
    public MeetingRoomViewHolder(View itemView)
    {
      super(itemView);
      this.companyLogoView = ((CircleImageView)itemView.findViewById(R.id.companyimage));
      this.companyNameView = ((TextView)itemView.findViewById(R.id.companyname));
      this.liveLayout = ((RelativeLayout)itemView.findViewById(R.id.rl_liveing));
      this.roomImageView = ((RoundImageView)itemView.findViewById(R.id.image));
      this.backLiveView = ((TextView)itemView.findViewById(R.id.tv_backlive));
      this.titleView = ((TextView)itemView.findViewById(R.id.tv_livingtitle));
      this.stateView = ((TextView)itemView.findViewById(R.id.tv_state));
      this.roomNumberView = ((TextView)itemView.findViewById(R.id.tv_roomnumber));
    }
  }
  
  public class MeetingRoomEmptyViewHolder
    extends RecyclerView.ViewHolder
  {
    ImageView logoView;
    PercentTextView nameView;
    
    public MeetingRoomEmptyViewHolder(View view)
    {
      super(view);
      this.logoView = ((ImageView)view.findViewById(R.id.emptylogo));
      this.nameView = ((PercentTextView)view.findViewById(R.id.emptyname));
    }
  }
}
