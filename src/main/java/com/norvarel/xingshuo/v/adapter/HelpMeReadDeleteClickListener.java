/*
 * Forwards a tap on a row's delete view to the adapter's listener as onDeleteClick, with the
 * holder's position read at tap time. Unlike a content tap, it does not close an open slide menu
 * first.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class HelpMeReadDeleteClickListener
  implements View.OnClickListener
{
  final HelpMeReadAdapter adapter;
  final HelpMeReadAdapter.HelpMeReadItemViewHolder holder;

  HelpMeReadDeleteClickListener(HelpMeReadAdapter adapter, HelpMeReadAdapter.HelpMeReadItemViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }
  
  public void onClick(View v)
  {
    if (adapter.listener != null)
    {
      int position = holder.getAdapterPosition();
      adapter.listener.onDeleteClick(v, position);
    }
  }
}
