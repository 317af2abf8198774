/*
 * Passes the segment's position, fixed when the row was bound, to the adapter's itemClickListener
 * through setUnreadCount. Nothing happens while that listener is null.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class MediaSelectionClickListener
  implements View.OnClickListener
{
  final MediaSelectionAdapter adapter;
  final int position;

  MediaSelectionClickListener(MediaSelectionAdapter adapter, int position)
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
