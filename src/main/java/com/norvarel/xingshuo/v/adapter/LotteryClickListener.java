/*
 * Forwards a tap on a coupon's use view to the adapter's selectListener as onSelect, with the
 * position fixed at bind. If selectListener is null the tap is ignored.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class LotteryClickListener
  implements View.OnClickListener
{
  final LotteryAdapter adapter;
  final int position;

  LotteryClickListener(LotteryAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  public void onClick(View v)
  {
    if (adapter.selectListener != null) {
      adapter.selectListener.onSelect(position);
    }
  }
}
