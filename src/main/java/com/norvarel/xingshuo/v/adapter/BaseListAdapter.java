/*
 * Abstract RecyclerView adapter that holds a list of items and hands every adapter step to four
 * hooks in subclasses. RecyclerView calls getItemViewType, which forwards to getViewType.
 * onCreateViewHolder turns that type into a layout id, inflates it and passes the view to
 * createViewHolder. onBindViewHolder forwards to bindItemHolder. The item list, the context and
 * the click callback are package-visible, so subclasses and the click listeners in this package
 * read them directly.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getViewType; subclasses that show a placeholder row use
     * TYPE_EMPTY for it and TYPE_ITEM for real rows.
     */
    public static int TYPE_EMPTY = 0;
    public static int TYPE_ITEM = 1;
    Context context;

    /**
     * Set by setItemClickListener and read by the per-row click listeners, which call
     * setUnreadCount with the clicked position; may be null.
     */
    UnreadCountView itemClickListener;

    public void setItemClickListener(final UnreadCountView itemClickListener) {
        this.itemClickListener = itemClickListener;
    }



    List<T> items;

    /**
     * @param items 数据保存在集合中
     * @param context
     */
    public BaseListAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int layoutId = getLayoutId(viewType);
        // Inflates with attachToRoot false, so RecyclerView itself adds the view while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }


    @Override
    public int getItemCount() {
        // The list is held by reference, so changes the caller makes to it show here once the
        // adapter is notified.
        return items.size();
    }

    /**
     * 获取layout id
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 创建viewHolder
     *
     * @param view     inflated item view
     * @param viewType viewType
     */
    public abstract RecyclerView.ViewHolder createViewHolder(View view, int viewType);

    /**
     * 获取position对应的viewType
     *
     * @param position Position
     */
    public abstract int getViewType(int position);

    /**
     * 绑定viewHolder和view
     *
     * @param holder   viewHolder
     * @param position Position
     */
    public abstract void bindItemHolder(RecyclerView.ViewHolder holder, final int position);

}
