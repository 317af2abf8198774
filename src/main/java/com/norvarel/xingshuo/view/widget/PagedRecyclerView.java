package com.norvarel.xingshuo.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A grid view with rows, columns and pages. Implements horizontal paging
 * that snaps to a whole page after the user drags it.
 */
public class PagedRecyclerView extends RecyclerView {
    /**
     * The attached adapter that manages the data.
     */
    private GridAdapter adapter = null;
    /**
     * The grid manager that extends GridLayoutManager and measures the grid from its first child.
     */
    private AutoGridLayoutManager gridManager;
    /**
     * dragDistance sums dx only while dragging, and its sign gives the direction. scrollOffset
     * sums every dx, including settling, so it tracks the position in px from the start of page 1.
     */
    private float dragDistance = 0;
    private float scrollOffset = 0;
    /**
     * The number of rows displayed on the page.
     */
    private int rows = 1;
    /**
     * The number of columns displayed on the page;
     */
    private int columns = 3;
    /**
     * How many pages the current data set fills.
     */
    private int pageCount = 0;
    /**
     * The page number that's currently in view.
     */
    private int currentPage = 1;
    /**
     * The offset for page indent.
     */
    private int pagePadding = 0;
    /**
     * Must be set before setAdapter or removeItem, because refreshPages uses it without a null
     * check.
     */
    private DotIndicator pageIndicator = null;
    /**
     * The moving distance to swipe the page.
     */
    private int swipeThreshold;
    /**
     * The index of associated data for the grid position. With one-dimensional
     * data array, dataIndex = y * cols + x
     */
    private int dataIndex = 0;
    private int scrollState = SCROLL_STATE_IDLE;

    /**
     * The context of the view.
     */
    private Context context = null;

    public PagedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PagedRecyclerView(Context context) {
        this(context, null);
    }

    public PagedRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        // In a horizontal grid the span count is the number of rows.
        gridManager = new AutoGridLayoutManager(this.context, rows, HORIZONTAL, false);
        setLayoutManager(gridManager);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Set the number of rows and columns to display. For example, 4row-3col, 3row-4col etc.
     * Values that are not positive keep the current setting.
     *
     * @param rows    How many rows displayed on a page.
     * @param columns How many columns displayed on a page.
     */
    public void setGridSize(int rows, int columns) {
        this.rows = (rows <= 0) ? this.rows : rows;
        this.columns = (columns <= 0) ? this.columns : columns;

        // The new manager starts with no cached size and a row count of 0, so it does not scroll
        // until refreshPages runs again. GridAdapter reads rows*columns when it is constructed, so
        // call this before creating it.
        gridManager = new AutoGridLayoutManager(context, this.rows, HORIZONTAL, false);
        setLayoutManager(gridManager);

    }

    /**
     * Set the offset for page indent.
     */
    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    public void setPageIndicator(DotIndicator pageIndicator) {
        this.pageIndicator = pageIndicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A drag shorter than a third of the width snaps back. For example, at 1080 px the
        // threshold is 360.
        swipeThreshold = getMeasuredWidth() / 3;
    }

    @Override
    public void setAdapter(Adapter adapter) {

        super.setAdapter(adapter);
        // The adapter must be a GridAdapter, or the cast throws.
        this.adapter = (GridAdapter) adapter;
        refreshPages();
    }

    private void refreshPages() {
        // For example, 10 items on a 3x3 grid give ceil(10/9) = 2 pages. An empty list gives 0.
        int pageCountNew = (int) Math.ceil((double) adapter.items.size() / (rows * columns));
        if (pageCountNew != pageCount) {
            pageIndicator.setPageCount(pageCountNew);
            if (pageCountNew < pageCount)
            {
                // Only a user on the last page is moved to the new last page.
                if (currentPage == pageCount) {
                    currentPage = pageCountNew;
                    smoothScrollBy(-getWidth(), 0);
                }
            }
            pageIndicator.setCurrentPage(currentPage - 1);
            pageCount = pageCountNew;
        }
        if (pageCount > 1) pageIndicator.setVisibility(VISIBLE);
        else pageIndicator.setVisibility(GONE);

        // The page count becomes the manager's row count, so horizontal scrolling is allowed only
        // with more than one page.
        gridManager.setRowCount(pageCountNew);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case SCROLL_STATE_DRAGGING:
                scrollState = SCROLL_STATE_DRAGGING;
                break;
            case SCROLL_STATE_SETTLING:
                scrollState = SCROLL_STATE_SETTLING;
                break;
            case SCROLL_STATE_IDLE:
                // Reaching idle with no drag recorded does not snap again. dragDistance is reset
                // to 0 after each snap.
                if (dragDistance == 0) break;
                scrollState = SCROLL_STATE_IDLE;
                // Backward drag with width 1000 from page 3 at offset 2000. Ending at 1700 gives
                // ceil(1.7)=2, and 2000-1700=300 is below the 333 threshold, so the page stays 3.
                // Ending at 1500 gives page 2.
                if (dragDistance < 0) {
                    currentPage = (int) Math.ceil(scrollOffset / getWidth());
                    if (currentPage * getWidth() - scrollOffset < swipeThreshold) currentPage++;
                } else {
                    // Forward drag from page 3. Ending at 2300 gives ceil(2.3)+1=4, and
                    // 2300-2000=300 is below 333, so the page stays 3. A result past the last page
                    // is clamped to pageCount.
                    currentPage = (int) Math.ceil(scrollOffset / getWidth()) + 1;
                    if (currentPage <= pageCount) {
                        if (scrollOffset - (currentPage - 2) * getWidth() < swipeThreshold)
                            currentPage--;
                    } else currentPage = pageCount;
                }
                // The delta from scrollOffset to the start of currentPage. For example, page 2
                // from 1500 gives 1000-1500 = -500.
                smoothScrollBy((int) ((currentPage - 1) * getWidth() - scrollOffset), 0);
                pageIndicator.setCurrentPage(currentPage - 1);
                dragDistance = 0;
                break;
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Every dx is added here, so scrollOffset stays in step with the content.
        scrollOffset += dx;
        if (scrollState == SCROLL_STATE_DRAGGING) dragDistance += dx;
        super.onScrolled(dx, dy);
    }

    /**
     * Interface declared to bind view to data of particular type.
     */
    public interface ItemListener {
        /**
         * Creates the view holder for a grid cell.
         */
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /**
         * Binds the data at the given index to the holder.
         */
        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        /**
         * onClick callback when an item is clicked.
         */
        void onItemClick(View v, int position);

        /**
         * onLongClick callback
         */
        void onItemLongClick(View v, int position);
    }

    /**
     * The custom adapter that wraps the incoming items and maps grid positions to them for display.
     */
    public class GridAdapter extends Adapter<ViewHolder> {
        /**
         * The list actual data objects to be inflated and displayed, via List.size() call.
         */
        private List<?> items = null;
        ItemListener listener = null;

        private int itemWidth = 0;

        /**
         * The number of grid cells: the items plus one extra page of cells.
         */
        private int itemCount = 0;

        /**
         * The constructor initializes all supporting data.
         *
         * @param items    the data to be inflated and displayed.
         * @param listener the interface for bind view and handle events.
         */
        public GridAdapter(List<?> items, ItemListener listener) {
            this.items = items;
            this.listener = listener;

            // For example, 10 items on a 3x3 grid give 19 cells. Cells whose dataIndex is past the
            // data are hidden in onBindViewHolder.
            this.itemCount = this.items.size() + rows * columns;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Computed from the first parent width seen. For example, (1080-2*30)/3 = 340. While
            // the parent is still 0 wide the result is not positive, so it is computed again on
            // the next call.
            if (itemWidth <= 0) itemWidth = (parent.getWidth() - pagePadding * 2) / columns;

            ViewHolder viewHolder = listener.onCreateViewHolder(parent, viewType);
            // measure(0, 0) uses UNSPECIFIED specs to get the item's natural height. The
            // listener's item view must already have layout params.
            viewHolder.itemView.measure(0, 0);
            viewHolder.itemView.getLayoutParams().width = itemWidth;
            viewHolder.itemView.getLayoutParams().height = viewHolder.itemView.getMeasuredHeight();

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (columns == 1) {
                holder.itemView.getLayoutParams().width = itemWidth + pagePadding * 2;
                holder.itemView.setPadding(pagePadding, 0, pagePadding, 0);
            } else {
                // Cells fill column by column, so the first `rows` positions of a page are its
                // left column and the last `rows` are its right column. Those cells are widened by
                // the page padding on their outer side.
                int positionInPage = position % (rows * columns);
                if (positionInPage < rows) {
                    holder.itemView.getLayoutParams().width = itemWidth + pagePadding;
                    holder.itemView.setPadding(pagePadding, 0, 0, 0);
                } else if (positionInPage >= rows * columns - rows) {
                    holder.itemView.getLayoutParams().width = itemWidth + pagePadding;
                    holder.itemView.setPadding(0, 0, pagePadding, 0);
                } else {
                    holder.itemView.getLayoutParams().width = itemWidth;
                    holder.itemView.setPadding(0, 0, 0, 0);
                }
            }

            // computeDataIndex writes the dataIndex field, which is read right after.
            computeDataIndex(position);
            // The click listeners read this tag, so callbacks receive the data index, not the
            // adapter position.
            holder.itemView.setTag(dataIndex);
            attachListeners(holder);

            // -- bind the view holder
            if (dataIndex < items.size()) {
                holder.itemView.setVisibility(VISIBLE);
                listener.onBindViewHolder(holder, dataIndex);
            } else holder.itemView.setVisibility(INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * Calculates the data index from grid position index. The mapping is
         * laid out for pages of the configured rows by columns.
         *
         * @param position the grid position index, for the sole purpose of mapping to the data index.
         */
        private void computeDataIndex(int position) {
            // Turns column-major cell order into row-major data order for a page. For example, on
            // a 3x3 page position 10 (page 2, row 1, column 0) maps to data index 12.
            int posInPage = position % (rows * columns);
            dataIndex = position - posInPage + (posInPage % rows) * columns + posInPage / rows;
        }

        /**
         * Attach click listener and long click listener to the child view holder.
         */
        private void attachListeners(ViewHolder holder) {
            holder.itemView.setOnClickListener(new GridItemClickListener(this));
            holder.itemView.setOnLongClickListener(new GridItemLongClickListener(this));

        }

        /**
         * Call this to remove the item from the list.
         */
        public void removeItem(int position) {
            // position is a data index, and items must support remove.
            if (position < items.size()) {
                items.remove(position);
                itemCount--;
                notifyItemRemoved(position);

                // Rebinds the current page's cells, because removal shifts which data each cell
                // maps to.
                int start = (currentPage - 1) * rows * columns;
                int end = currentPage * rows * columns;
                notifyItemRangeChanged(start, end);

                refreshPages();

            }
        }
    }
}
