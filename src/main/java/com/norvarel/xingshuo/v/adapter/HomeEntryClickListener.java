/*
 * Click handler that HomeEntryAdapter attaches to each entry's background layout. It keeps the
 * adapter rather than the listener, so a listener set or replaced after binding still gets the tap
 * through setUnreadCount.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class HomeEntryClickListener
  implements View.OnClickListener
{
  final HomeEntryAdapter adapter;
  final int position;

  HomeEntryClickListener(HomeEntryAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  /**
   * Reports the bind-time position. Taps are dropped while no itemClickListener is set.
   */
  public void onClick(View v)
  {
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.setUnreadCount(position);
    }
  }
}
