/*
 * Passes the position fixed at bind time to the adapter's itemClickListener through
 * setUnreadCount. Taps are ignored while that listener is null.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class LiveClickListener
  implements View.OnClickListener
{
  final LiveAdapter adapter;
  final int position;

  LiveClickListener(LiveAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  public void onClick(View v)
  {
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.setUnreadCount(position);
    }
  }
}
