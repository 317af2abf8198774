/*
 * Lists Mediainfo segments as numbered rows, each showing a one-based segment label and the
 * entry's duration. A row whose entry reports isSelctor gets the selected background and withe
 * text color. Any other row gets the unselected background and colot_153 text color. Taps on a
 * row's background go to MediaSelectionClickListener with the position captured at bind.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Mediainfo;

import java.util.List;

public class MediaSelectionAdapter
  extends BaseListAdapter<Mediainfo>
{
  public MediaSelectionAdapter(List<Mediainfo> items, Context context)
  {
    super(items, context);
  }
  
  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType)
  {
    return new MediaSelectionViewHolder(view);
  }
  
  @Override
  public int getViewType(int position)
  {
    // There is a single row type, and getLayoutId and createViewHolder ignore the type they
    // receive.
    return this.TYPE_ITEM;
  }
  
  @Override
  public void bindItemHolder(RecyclerView.ViewHolder holder, int position)
  {
    if ((holder instanceof MediaSelectionViewHolder))
    {
      // Both branches set the background and both text colors, so a recycled row never keeps the
      // look of its previous entry.
      if(this.items.get(position).isSelctor()){
        MediaSelectionViewHolder h = (MediaSelectionViewHolder)holder;
        h.logoView.setBackgroundResource(R.drawable.selector_selection);
        h.nameView.setTextColor(this.context.getResources().getColor(R.color.withe));
        h.timeView.setTextColor(this.context.getResources().getColor(R.color.withe));
      }else{
        MediaSelectionViewHolder h = (MediaSelectionViewHolder)holder;
        h.logoView.setBackgroundResource(R.drawable.selectorno_selection);
        h.nameView.setTextColor(this.context.getResources().getColor(R.color.colot_153));
        h.timeView.setTextColor(this.context.getResources().getColor(R.color.colot_153));
      }
      MediaSelectionViewHolder h = (MediaSelectionViewHolder)holder;
      // Labels are one-based. Position 0 shows 片段1, and position 4 shows 片段5.
      h.nameView.setText("片段"+String.valueOf(position+1));
      h.timeView.setText(this.items.get(position).getDuration());
      // The whole row background takes the tap, and a new listener replaces the old one on each
      // bind.
      h.backgroundLayout.setOnClickListener(new MediaSelectionClickListener(this, position));
    }
  }
  
  @Override
  public int getLayoutId(int viewTye)
  {
    return R.layout.adapter_mediaplayerselection;
  }
  
  public class MediaSelectionViewHolder
    extends RecyclerView.ViewHolder
  {
    ImageView logoView;
    TextView nameView;
    TextView timeView;
    ConstraintLayout backgroundLayout;
    
    public MediaSelectionViewHolder(View itemView)
    {
      super(itemView);
      this.logoView = ((ImageView)itemView.findViewById(R.id.selectionlogo));
      this.nameView = ((TextView)itemView.findViewById(R.id.selectionname));
      this.timeView = ((TextView)itemView.findViewById(R.id.time));
      this.backgroundLayout = ((ConstraintLayout)itemView.findViewById(R.id.bg));
    }
  }
}
