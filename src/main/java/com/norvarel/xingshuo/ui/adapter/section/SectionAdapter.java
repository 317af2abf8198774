/*
 * Flattens a list of sections, each a key with a list of items, into RecyclerView rows. Each
 * section gives one header row, followed by one row per item when its expand flag is true. locate
 * maps an adapter position to a type, section and item; both getItemViewType and onBindViewHolder
 * use it to dispatch to the abstract create and bind hooks. updateSections swaps in the section
 * list, appends expand flags and refreshes every row. Header taps go to HeaderClickListener, and
 * child taps go to SectionClickListener, which calls onChildClick.
 */
package com.norvarel.xingshuo.ui.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给定RecyclerView.Adapter,即可转变成“分组-条目”形式的效果.
 *
 * @param <GVH> 任意ViewHolder,用于绑定 分组(Section)头部信息
 * @param <SVH> 任意ViewHolder,用于绑定 具体(SectionItem)条目信息
 */


public abstract class SectionAdapter<GVH,SVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Section> sections=new ArrayList<>();
    /**
     * Expand flags, read by section index in getItemCount and locate. True means the header is
     * followed by its items.
     */
    List<Boolean> expanded = new ArrayList<>();

    public SectionAdapter(){
        super();
    }

    public abstract void bindChild(RecyclerView.ViewHolder holder, int section, int item);

    /**
     * Called when a view header is bound.
     * 绑定头部View
     *
     * @param expanded  当前是否展开
     * @param holder    ViewHolder
     * @param section   Section index
     */
    public abstract void bindHeader(Boolean expanded, GVH holder, int section);

    /**
     * 绑定头部View
     *
     * @param holder    ViewHolder
     * @param section   Section index
     */
    public abstract void bindHeaderView(RecyclerView.ViewHolder holder, int section);

    /**
     * Called when a child item view is clicked.
     * 子item点击事件
     * @param holder    ViewHolder
     * @param section   Section index
     * @param item      Item index
     */
    public abstract void onChildClick(SVH holder, int section,int item);

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent);

    /**
     * 更新数据，在数据更新时调用之
     */
    public void updateSections(List sectionList) {
        replaceSections(sectionList);
    }

    /*
     * 
     * 私有辅助方法
     * 
     * ===============================================================
     */
    private final void replaceSections(List sectionList) {
        // Keeps the caller's list itself, then appends flags and refreshes all rows. The flags
        // must exist before notifyDataSetChanged, because getItemCount returns 0 while expanded is
        // empty.
        sections = sectionList;
        // 初始化展开状态
        expandAll(expanded);
        // 刷新全部数据
        notifyDataSetChanged();
    }

    /**
     * Appends one true flag for each current section, marking it expanded.
     */
    private void expandAll(List<Boolean> showFlag) {
        for (int i = 0; i < sections.size(); i++) {
            showFlag.add(true);// 全部展开
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // viewType comes from getItemViewType. A value other than the two FlatPosition types
        // leaves the holder null.
        switch (viewType) {
            case FlatPosition.TYPE_HEADER:
                vh = createHeaderViewHolder(parent);
                break;
            case FlatPosition.TYPE_CHILD:
                vh = createChildViewHolder(parent);
                break;
        }
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlatPosition flatPosition = locate(position);

        final Section section = sections.get(flatPosition.getSection());
        if (flatPosition.getType() == FlatPosition.TYPE_HEADER) {
            bindHeaderView(holder,flatPosition.getSection());

            // The listener captures this row's FlatPosition, holder and Section at bind time.
            holder.itemView.setOnClickListener(new HeaderClickListener(this,flatPosition,holder,section));
        } else if (flatPosition.getType() == FlatPosition.TYPE_CHILD) {
            bindChild(holder, flatPosition.getSection(), flatPosition.getItem());
            holder.itemView.setOnClickListener(new SectionClickListener(this, holder, flatPosition));
        }

    }

    @Override
    public final int getItemCount() {
        if (expanded.size() == 0)
            return 0;

        int sum = 0;
        int realCount = 0;
        // Counts one header per section plus its items when expanded. For example, item counts [2,
        // 3] give 3 + 4 = 7 rows, or 3 + 1 = 4 if the second section is collapsed.
        while (realCount < sections.size()) {
            if (expanded.get(realCount)) {
                sum += (sections.get(realCount).getItems().size() + 1);// 展开的就是Header+Items
            } else {
                sum++;// 收起的只是一个Header
            }
            realCount++;
        }
        return sum;
    }

    @Override
    public final int getItemViewType(int position) {
        return locate(position).getType();
    }

    /**
     * 已知position(显示数据中的位置),定位值在分组sections中的位置. 即,绝对位置变相对位置
     */
    private FlatPosition locate(int position) {
        // Walks the sections while listPos holds the next header's position. With counts [2, 3],
        // all expanded, position 3 meets listPos 3 and becomes the header of section 1. Position 2
        // overshoots to listPos 3 and resolves to section 0, item 1.
        FlatPosition pos = new FlatPosition();
        int listPos = 0;
        int i = 0;
        for (; i < expanded.size(); i++) {
            if (listPos == position) {
                pos.setType(FlatPosition.TYPE_HEADER);
                pos.setSection(i);
                break;
            } else if (listPos < position) {
                listPos++;
                if (expanded.get(i))// 如果展开的，就跳过Items
                    listPos += sections.get(i).getItems().size();
            } else {
                pos.setType(FlatPosition.TYPE_CHILD);
                pos.setSection(i - 1);
                // Here listPos is just past section i - 1's items. Subtracting that section's item
                // count gives its first child's position, and the difference from that is the item
                // index.
                pos.setItem(position - (listPos - sections.get(i - 1).getItems().size()));
                break;
            }
        }
        // Positions inside the last section's items end the loop without a break. For example,
        // counts [2, 3] and position 5 leave listPos at 7, giving section 1, item 5 - (7 - 3) = 1.
        if (i >= expanded.size()) {
            pos.setSection(i - 1);
            pos.setType(FlatPosition.TYPE_CHILD);
            pos.setItem(position - (listPos - sections.get(i - 1).getItems().size()));
        }
        return pos;
    }

    /*
     * ==================================================
     * 
     * 内部类 中的一些辅助对象
     * 
     * ===================================================
     */
    /**
     * Some item data consisting of a "key" and a list of "items"(ie一级目录包含一些二级目录).
     *
     * @param <K> key of Section
     * @param <V> value of SectionItem
     */
    public static final class Section<K, V> {
        private K key;
        private List<V> items ;

        public Section(K key, List<V> items) {
            this.key = key;
            this.items = items;
        }

        public K getKey() {
            return key;
        }

        public List<V> getItems() {
            return items;
        }
    }

    /**
     * 用于关联绝对位置和相对位置,并标识item类型 (如:header/child)
     */
    static class FlatPosition {
        /**
         * section 一级目录
         */
        public static final int TYPE_HEADER = 0;
        /**
         * item 二级目录
         */
        public static final int TYPE_CHILD = 1;

        /**
         * 当前pos处于哪个Section
         */
        private int section = 0;

        /**
         * 当前pos处于Section中的哪个条目, 若当前处于Header,则item = -1
         */
        private int item = -1;

        /**
         * 关联 {@link #TYPE_HEADER} 与 {@link #TYPE_CHILD}两种类型的值
         */
        private int type;

        public FlatPosition() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSection() {
            return section;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public int getItem() {
            return item;
        }

        public void setItem(int item) {
            this.item = item;
        }
    }
}
