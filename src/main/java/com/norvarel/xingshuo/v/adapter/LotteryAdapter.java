/*
 * Shows LotteryInfo coupon entries, with an empty layout for placeholder entries. Each item row
 * shows the money, name, content and date. It also shows either the use view or the selector view,
 * depending on the entry's isSeletor flag. Taps on the use view reach selectListener through
 * LotteryClickListener, with the position captured at bind.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.LotteryInfo;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class LotteryAdapter
  extends BaseListAdapter<LotteryInfo>
{
  /**
   * Receives use-view taps. It may be null, in which case those taps are ignored.
   */
  SelectListener selectListener;

  public void setSelectListener(SelectListener l)
  {
    this.selectListener = l;
  }

  public LotteryAdapter(List<LotteryInfo> items, Context context)
  {
    super(items, context);
  }
  
  @Override
  public int getLayoutId(int viewTye)
  {
    if (viewTye == this.TYPE_EMPTY) {
      return R.layout.empty;
    }
    return R.layout.adapter_lottery;
  }
  
  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType)
  {
    if (viewType == this.TYPE_EMPTY) {
      return new LotteryEmptyViewHolder(view);
    }
    return new LotteryViewHolder(view);
  }
  
  @Override
  public int getViewType(int position)
  {
    if (this.items.get(position).isEmpty()) {
      return this.TYPE_EMPTY;
    }
    return this.TYPE_ITEM;
  }
  
  @Override
  public void bindItemHolder(RecyclerView.ViewHolder holder, int position)
  {
    // The placeholder row gets the coupon empty drawable and a fixed message.
    if ((holder instanceof LotteryEmptyViewHolder))
    {
       AppLog.logError("sssssssss", "sssssssss");
      ((LotteryEmptyViewHolder)holder).logoView.setBackgroundResource(R.drawable.lottery_empty);
      ((LotteryEmptyViewHolder)holder).nameView.setText("暂无可用优惠券~" );
    }
    if (getViewType(position) == this.TYPE_ITEM)
    {
      LotteryInfo info = this.items.get(position);
      LotteryViewHolder h = (LotteryViewHolder)holder;
      
      // Types 1 and 2 both show coupon_money as it is. For any other type the money text is not
      // set here and keeps what the holder showed last.
      if("2".equals(info.getType())){
        String ssasad=info.getCoupon_money();
        h.moneyView.setText(ssasad);
      }
      if("1".equals(info.getType())){
        String ssasad=info.getCoupon_money();
        h.moneyView.setText(ssasad);

      }
      AppLog.logError("aaaaaa",""+info.isSeletor());

      // Both views are set on every bind, so exactly one is visible and a recycled row keeps no
      // stale state. A selected entry shows the selector, and any other entry shows the use view.
      if(info.isSeletor()==true){
        h.useView.setVisibility(View.GONE);
        h.selectorView.setVisibility(View.VISIBLE);
      }else{
        h.useView.setVisibility(View.VISIBLE);
        h.selectorView.setVisibility(View.GONE);
      }

      h.nameView.setText(info.getName());
      h.contentView.setText(info.getContent());
      h.dateView.setText(info.getIndate());
      // The listener is attached even when the use view is gone. A gone view receives no taps, so
      // selected rows cannot be selected again from here.
      h.useView.setOnClickListener(new LotteryClickListener(this, position));
    }
  }
  /**
   * Callback for a use tap. It receives the adapter position from the bind that attached the
   * listener.
   */
  public interface SelectListener{
    void onSelect(int position);
  }


  public class LotteryViewHolder
    extends RecyclerView.ViewHolder
  {
    PercentTextView moneyView;
    PercentTextView nameView;
    PercentTextView contentView;
    PercentTextView useView;
    PercentTextView dateView;
    PercentTextView selectorView;


    public LotteryViewHolder(View itemView)
    {
      super(itemView);
      this.moneyView = ((PercentTextView)itemView.findViewById(R.id.redsendname));
      this.nameView = ((PercentTextView)itemView.findViewById(R.id.lotteryname));
      this.contentView = ((PercentTextView)itemView.findViewById(R.id.describe));
      this.useView = ((PercentTextView)itemView.findViewById(R.id.use));
      this.dateView = ((PercentTextView)itemView.findViewById(R.id.classcount));
      this.selectorView=(PercentTextView) itemView.findViewById(R.id.selector);

    }
  }
  
  public class LotteryEmptyViewHolder
    extends RecyclerView.ViewHolder
  {
    ImageView logoView;
    PercentTextView nameView;
    
    public LotteryEmptyViewHolder(View view)
    {
      super(view);
      this.logoView = ((ImageView)view.findViewById(R.id.emptylogo));
      this.nameView = ((PercentTextView)view.findViewById(R.id.emptyname));
    }
  }
}
