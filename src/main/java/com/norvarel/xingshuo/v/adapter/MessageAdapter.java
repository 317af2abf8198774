/*
 * Shows ChatInfo messages with their creation time and content, and puts the same name on every
 * row from the name field set by setName. Every row reports view type 0 and uses one layout and
 * holder. Each bind attaches a MessageClickListener to the row's detail layout and hides the row's
 * image view.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ChatInfo;

import java.util.List;

public class MessageAdapter
  extends BaseListAdapter<ChatInfo>
{
  /**
   * Shared by all rows. setName affects only rows bound after the call, and a null name leaves the
   * name view empty.
   */
  String name;

  public void setName(String name) {
    this.name = name;
  }


  public MessageAdapter(List<ChatInfo> items, Context context)
  {
    super(items, context);

  }
  
  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType)
  {
    return new MessageViewHolder(view);
  }
  
  @Override
  public void bindItemHolder(RecyclerView.ViewHolder holder, int position)
  {
    if ((holder instanceof MessageViewHolder))
    {
      MessageViewHolder h = (MessageViewHolder)holder;
      h.timeView.setText(this.items.get(position).getCreate_time());
      h.contentView.setText(this.items.get(position).getContent());
      h.nameView.setText(name);
      // A new listener is made for each bind. It receives only the adapter, not the position.
      h.detailLayout.setOnClickListener(new MessageClickListener(this));
      // The image view is hidden on every bind, so no row ever shows it.
      h.imageView.setVisibility(View.GONE);
    }
  }
  
  @Override
  public int getLayoutId(int viewTye)
  {
    return R.layout.adapter_messsagae;
  }
  
  @Override
  public int getViewType(int position)
  {
    // Always returns 0, whatever the position. getLayoutId and createViewHolder both ignore the
    // type.
    return 0;
  }
  
  public class MessageViewHolder
    extends RecyclerView.ViewHolder
  {
    TextView timeView;
    TextView nameView;
    TextView contentView;
    ImageView imageView;
    ConstraintLayout detailLayout;
    
    public MessageViewHolder(View itemView)
    {
      super(itemView);
      this.timeView = ((TextView)itemView.findViewById(R.id.time));
      this.nameView = ((TextView)itemView.findViewById(R.id.redsendname));
      this.contentView = ((TextView)itemView.findViewById(R.id.content));
      this.imageView = ((ImageView)itemView.findViewById(R.id.image));
      this.detailLayout = ((ConstraintLayout)itemView.findViewById(R.id.detailebg));
    }
  }
}
