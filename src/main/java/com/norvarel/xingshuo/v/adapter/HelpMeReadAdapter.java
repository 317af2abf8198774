/*
 * Shows a list of HelpMeReaad entries in a RecyclerView, using the base adapter's empty type for
 * placeholder entries. Each item row's root is a LeftSlideView that reports to this adapter, and
 * the adapter keeps at most one open slide menu in openedView. When a different row starts
 * sliding, or a row's content is tapped while a menu is open, the open menu is closed first, and
 * that content tap goes no further. Content and delete taps go to listener, and set taps go to
 * extraListener. The three HelpMeRead click listener classes carry these taps, and each one reads
 * the holder's current adapter position at the moment of the tap.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.HelpMeReaad;
import com.norvarel.xingshuo.view.utils.LeftSlideView;
import com.norvarel.xingshuo.view.utils.ScreenUtils;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class HelpMeReadAdapter extends BaseListAdapter<HelpMeReaad> implements LeftSlideView.SlideListener {

    /**
     * Receives content and delete taps. When it is null those taps are ignored, except that a
     * content tap still closes an open slide menu.
     */
    ItemActionListener listener;
    /**
     * Receives only set taps, so they can reach a different handler than listener. When it is
     * null, set taps are ignored.
     */
    ItemActionListener extraListener;

    /**
     * The one LeftSlideView whose menu is recorded as open, or null. Only onMenuOpened sets it and
     * only closeSlideView clears it.
     */
    private LeftSlideView openedView = null;


    /**
     * Every int handed to these callbacks is the holder's adapter position, read at tap time,
     * including the one named id.
     */
    public interface ItemActionListener{
        void onContentClick(View v, int position);

        void onDeleteClick(View v, int id);

        void onSetClick(View v, int id);
    }

    public HelpMeReadAdapter(List<HelpMeReaad> items, Context context) {
        super(items, context);
    }


    /**
     * Either argument may be null. Each click listener checks its own target before calling it.
     */
    public void setListeners(ItemActionListener listener, ItemActionListener extra){
        this.listener = listener;
        this.extraListener = extra;
    }

    @Override
    public int getLayoutId(int viewTye) {
        if (viewTye == TYPE_EMPTY) {
            return R.layout.empty;
        }
        return R.layout.adapter_helpmeread;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new HelpMeReadEmptyViewHolder(view);
        }
        return new HelpMeReadItemViewHolder(view);
    }

    @Override
    public int getViewType(int position) {
        // A row is the empty type when its entry reports isEmpty, so a placeholder entry in the
        // list shows the empty layout in its place.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }


    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row gets a fixed drawable and blank text, and no click handling is
        // attached to it.
        if (holder instanceof HelpMeReadEmptyViewHolder) {
            ((HelpMeReadEmptyViewHolder) holder).logoView.setBackgroundResource(R.drawable.booknull);
            ((HelpMeReadEmptyViewHolder) holder).nameView.setText("");
        }

        // Checking the position's type picks the same rows as a holder check would, because
        // createViewHolder builds the item holder for every type other than TYPE_EMPTY.
        if (getViewType(position) == TYPE_ITEM) {

            HelpMeReadItemViewHolder itemHolder = (HelpMeReadItemViewHolder) holder;
            ViewGroup.LayoutParams l = itemHolder.contentLayout.getLayoutParams();
            // The params object is changed in place so the content area spans the full screen
            // width.
            l.width = ScreenUtils.getScreenWidth(context);
            itemHolder.contentView.setText(items.get(position).getTitle());
            itemHolder.timeView.setText(items.get(position).getCreate_time());
            // New listeners replace those from the holder's previous item on every bind. They read
            // the position at tap time, so they stay correct after removeItem shifts rows.
            itemHolder.contentLayout.setOnClickListener(new HelpMeReadContentClickListener(this, itemHolder));
            itemHolder.deleteView.setOnClickListener(new HelpMeReadDeleteClickListener(this, itemHolder));
            itemHolder.setView.setOnClickListener(new HelpMeReadSetClickListener(this, itemHolder));
        }
    }

    /**
     * Removes one entry and animates just that row, and later rows move up by one. For example,
     * removing index 2 from five entries makes the old index 3 the new index 2.
     */
    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }


    @Override
    public void onMenuOpened(View v) {
        // The cast relies on the sender being a LeftSlideView. This holds for rows whose
        // constructor registered this adapter.
        openedView = (LeftSlideView) v;
    }

    @Override
    public void onSlideChanged(LeftSlideView v) {
        // Sliding the row that is already open leaves it alone, while sliding any other row closes
        // the open one first. At most one menu stays recorded as open.
        if (hasOpenSlideView() && openedView != v) {
            closeSlideView();
        }
    }


    /**
     * Needs openedView to be non-null, and both callers shown check hasOpenSlideView first.
     */
    public void closeSlideView() {
        openedView.close();
        openedView = null;
    }

    public Boolean hasOpenSlideView() {
        if (openedView != null) {
            return true;
        }else {
            return false;
        }
    }

    public class HelpMeReadItemViewHolder extends RecyclerView.ViewHolder {


        public TextView contentView, timeView, setView, deleteView;
        public ViewGroup contentLayout;


        /**
         * The row's root view must be a LeftSlideView, because the constructor casts it and
         * registers this adapter as its slide listener.
         */
        public HelpMeReadItemViewHolder(View v) {
            super(v);
            setView = (TextView) v.findViewById(R.id.tv_set);
            deleteView = (TextView) v.findViewById(R.id.tv_delete);

            contentView = (TextView) v.findViewById(R.id.tv_content);
            timeView = (TextView) v.findViewById(R.id.tv_time);
            contentLayout = (ViewGroup) v.findViewById(R.id.layout_content);
            ((LeftSlideView) v).setSlideListener(HelpMeReadAdapter.this);
        }

    }

    /**
     * Holder for the placeholder row built from the shared empty layout.
     */
    public class HelpMeReadEmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        PercentTextView nameView;

        public HelpMeReadEmptyViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.emptylogo);
            nameView = (PercentTextView) view.findViewById(R.id.emptyname);
        }

    }
}
