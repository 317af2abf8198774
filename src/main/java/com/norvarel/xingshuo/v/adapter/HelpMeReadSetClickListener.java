/*
 * Forwards a tap on a row's set view to extraListener rather than listener, as onSetClick with the
 * holder's position read at tap time. While extraListener is null the tap is ignored.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class HelpMeReadSetClickListener
  implements View.OnClickListener
{
  final HelpMeReadAdapter adapter;
  final HelpMeReadAdapter.HelpMeReadItemViewHolder holder;

  HelpMeReadSetClickListener(HelpMeReadAdapter adapter, HelpMeReadAdapter.HelpMeReadItemViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }
  
  public void onClick(View v)
  {
    if (adapter.extraListener != null)
    {
      int position = holder.getAdapterPosition();
      adapter.extraListener.onSetClick(v, position);
    }
  }
}
