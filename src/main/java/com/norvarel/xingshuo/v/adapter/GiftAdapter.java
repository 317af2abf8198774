/*
 * Shows Classbean gifts (礼物) as cells with a name, price and icon, and highlights the item whose
 * isSelector() is true with a bordered background. Each bind sizes the cell to a quarter of the
 * screen width. A tap goes through GiftClickListener to itemClickListener with the position from
 * bind time. The selection flag lives in the items, so the highlight moves only when that flag
 * changes and the cells are rebound.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

/**
 * 功能：礼物适配器
 */
public class GiftAdapter extends BaseListAdapter<Classbean> {


    public GiftAdapter(List<Classbean> datas, Context context) {
        super(datas, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new GiftHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is exactly the size of the item list, with no extra header or footer rows.
        return items.size();
    }

    @Override
    public int getViewType(int position) {
        // There is only one row type, and getLayoutId ignores its argument and returns the gift
        // cell layout.
        return 0;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.gift_item;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GiftHolder) {

            GiftHolder viewHolder = (GiftHolder) holder;

            viewHolder.giftName.setText(items.get(position).getName());

            viewHolder.giftPrice.setText(items.get(position).getMoney());

            Glide.with(context).load(items.get(position).getIcon()).into(viewHolder.giftLogo);

            viewHolder.container.setOnClickListener(new GiftClickListener(this, position));

            // Both branches set a background, so a recycled cell does not keep the previous item's
            // highlight.
            if (items.get(position).isSelector()) {

                viewHolder.innerContainer.setBackgroundResource(R.drawable.retangle_withe_blue);

            } else {

                viewHolder.innerContainer.setBackgroundColor(context.getResources().getColor(R.color.withe));
            }

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics displayMetrics = new DisplayMetrics();

            // The display metrics are read again on every bind rather than cached.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            int width = displayMetrics.widthPixels; // 屏幕宽度（像素）

            int height = displayMetrics.heightPixels; // 屏幕高度（像素）

            // For example, a 1080-pixel-wide screen gives 270-pixel cells, four across the screen;
            // integer division drops any remainder.
            int getWidth = width/4;

            AppLog.logError("aaaaaa", "" + getWidth);

            // The container's existing layout params are changed in place and set back, so that
            // the new width takes effect.
            ViewGroup.LayoutParams para = viewHolder.container.getLayoutParams();

            para.width = getWidth;

            viewHolder.container.setLayoutParams(para);

        }
    }

    public class GiftHolder extends RecyclerView.ViewHolder {

        PercentTextView giftName;

        PercentTextView giftPrice;

        ImageView giftLogo;

        ConstraintLayout container;

        ConstraintLayout innerContainer;


        public GiftHolder(View itemView) {
            super(itemView);

            giftName = itemView.findViewById(R.id.giftname);

            giftPrice = itemView.findViewById(R.id.giftprice);

            giftLogo = itemView.findViewById(R.id.giftlogo);

            container = itemView.findViewById(R.id.bg);

            innerContainer = itemView.findViewById(R.id.bg2);
        }
    }
}
