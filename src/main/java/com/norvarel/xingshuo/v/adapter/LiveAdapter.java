/*
 * Shows LiveInfo entries as rows with a title, teacher name, study count, chapter count, a
 * thumbnail loaded by Glide and a live badge. Every view type uses the same layout and
 * LiveViewHolder. An entry whose isEmpty is true therefore gets an ordinary row that bind does not
 * fill. Taps on a row's background go to LiveClickListener with the position captured at bind.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.LiveInfo;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

public class LiveAdapter
  extends BaseListAdapter<LiveInfo>
{
  public LiveAdapter(List<LiveInfo> items, Context context)
  {
    super(items, context);
  }
  
  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType)
  {
    return new LiveViewHolder(view);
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
    // Only item entries are bound. Empty entries get no text, image or listener here.
    if (getViewType(position) == this.TYPE_ITEM)
    {
      LiveInfo info = this.items.get(position);
      LiveViewHolder h = (LiveViewHolder)holder;
      h.titleView.setText(info.getTitle());
      h.teacherNameView.setText(info.getTeacher_name());
      // Counts get a fixed suffix. For example, a study number of 12 shows as 12人学过, and a chapter
      // count of 8 shows as 8课时.
      h.numberView.setText(info.getStudy_number() + "人学过");
      h.classView.setText(info.getChapter_count() + "课时");
      h.backgroundLayout.setOnClickListener(new LiveClickListener(this, position));
      // Status 0 hides the live badge (8 is GONE) and status 1 shows it (0 is VISIBLE). Any other
      // value leaves the visibility from the holder's previous bind.
      if (info.getLive_status().equals("0")) {
        h.liveStatusLayout.setVisibility(8);
      }
      if (info.getLive_status().equals("1")) {
        h.liveStatusLayout.setVisibility(0);
      }
      // Glide loads the thumbnail into the round image view using the adapter's context.
      Glide.with(this.context).load(info.getThumb()).into(h.imageView);
    }
  }
  
  @Override
  public int getLayoutId(int viewTye)
  {
    // Returns the live row layout for every type, including the empty type.
    return R.layout.adapter_liveing;
  }
  
  public class LiveViewHolder
    extends RecyclerView.ViewHolder
  {
    LinearLayout backgroundLayout;
    RoundImageView imageView;
    TextView titleView;
    TextView teacherNameView;
    TextView numberView;
    TextView classView;
    RelativeLayout liveStatusLayout;
    
    public LiveViewHolder(View itemView)
    {
      super(itemView);
      this.backgroundLayout = ((LinearLayout)itemView.findViewById(R.id.ll_bg));
      this.imageView = ((RoundImageView)itemView.findViewById(R.id.image));
      this.titleView = ((TextView)itemView.findViewById(R.id.tv_title));
      this.teacherNameView = ((TextView)itemView.findViewById(R.id.tv_name));
      this.numberView = ((TextView)itemView.findViewById(R.id.tv_number));
      this.classView = ((TextView)itemView.findViewById(R.id.tv_class));
      this.liveStatusLayout = ((RelativeLayout)itemView.findViewById(R.id.rl_liveing));
    }
  }
}
