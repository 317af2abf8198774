/*
 * Shows a list of strings, one per row, using a single row type and layout. Each bind writes the
 * row's string into the title view and attaches a ListenerClickListener. That listener carries the
 * position the row had at that bind.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.R;

import java.util.List;

public class ListenerAdapter
  extends BaseListAdapter<String>
{
  public ListenerAdapter(List<String> items, Context context)
  {
    super(items, context);
  }
  
  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType)
  {
    return new ListenerViewHolder(view);
  }
  
  @Override
  public int getViewType(int position)
  {
    // Every row is an item row with no empty placeholder type, so getLayoutId and createViewHolder
    // can ignore the type they are given.
    return this.TYPE_ITEM;
  }
  
  @Override
  public void bindItemHolder(RecyclerView.ViewHolder holder, int position)
  {
    if ((holder instanceof ListenerViewHolder))
    {
      ListenerViewHolder h = (ListenerViewHolder)holder;
      h.titleView.setText(this.items.get(position).toString());
      // A fresh listener replaces the old one on each bind, so a recycled holder reports its
      // newest bound position.
      h.titleView.setOnClickListener(new ListenerClickListener(this, position));
    }
  }
  
  @Override
  public int getLayoutId(int viewTye)
  {
    return R.layout.adapter_listener;
  }
  
  public class ListenerViewHolder
    extends RecyclerView.ViewHolder
  {
    TextView titleView;
    
    public ListenerViewHolder(View itemView)
    {
      super(itemView);
      this.titleView = ((TextView)itemView.findViewById(R.id.tv_title));
    }
  }
}
