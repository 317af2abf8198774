/*
 * Lists home entries, each an icon and a name from HomeClassInfo, in a RecyclerView built on
 * BaseListAdapter, whose items and context are used here. Each bind attaches a
 * HomeEntryClickListener that carries the row's position. The tap goes on to the adapter's
 * itemClickListener, which is read only when the tap happens.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.HomeClassInfo;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

/**
 * Every entry is bound as a normal item with one layout. There is no empty placeholder type.
 */
public class HomeEntryAdapter
  extends BaseListAdapter<HomeClassInfo>
{
  public HomeEntryAdapter(List<HomeClassInfo> items, Context context)
  {
    super(items, context);
  }
  
  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType)
  {
    return new HomeClassViewHolder(view);
  }
  
  @Override
  public int getViewType(int position)
  {
    return this.TYPE_ITEM;
  }
  
  @Override
  public void bindItemHolder(RecyclerView.ViewHolder holder, int position)
  {
    // Always true, since getViewType returns TYPE_ITEM for every position, so every holder is cast
    // to HomeClassViewHolder.
    if (getViewType(position) == this.TYPE_ITEM)
    {
      HomeClassViewHolder h = (HomeClassViewHolder)holder;
      // The listener keeps the position from this bind. It stays correct only if the list is
      // rebound after any insert or removal.
      h.backgroundLayout.setOnClickListener(new HomeEntryClickListener(this, position));
      // getImgId must be a drawable resource id. It is applied as the logo's background.
      h.logoView.setBackgroundResource(this.items.get(position).getImgId());
      // The name is set on every bind, replacing the text a recycled row showed before.
      h.nameView.setText(this.items.get(position).getName());
    }
  }
  
  @Override
  public int getLayoutId(int viewTye)
  {
    return R.layout.adapter_homeclass;
  }
  
  class HomeClassViewHolder
    extends RecyclerView.ViewHolder
  {
    ImageView logoView;
    PercentTextView nameView;
    ConstraintLayout backgroundLayout;
    
    /**
     * The lookups run once per created row. The name goes into the view with id redsendname, and
     * the click target is the layout with id bg.
     */
    public HomeClassViewHolder(View itemView)
    {
      super(itemView);
      this.backgroundLayout = ((ConstraintLayout)itemView.findViewById(R.id.bg));
      this.logoView = ((ImageView)itemView.findViewById(R.id.logo));
      this.nameView = ((PercentTextView)itemView.findViewById(R.id.redsendname));
    }
  }
}
