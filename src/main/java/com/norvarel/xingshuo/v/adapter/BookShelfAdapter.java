/*
 * Drives a bookshelf list with a normal mode and an edit mode that shows a check box on each row.
 * Each bind writes the row position into the check box tag and attaches new listener objects. When
 * they fire, these read shared adapter state: editMode, checkedItems, itemClickListener and
 * deleteListener. Checked rows are tracked by position in checkedItems, which
 * BookShelfCheckedChangeListener fills and a bind outside edit mode clears.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookCollection;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This is read at bind time and by BookShelfItemClickListener. setEditMode does not notify the
     * list, so rows must be rebound before the check boxes show or hide.
     */
    boolean editMode;
    private List<BookCollection> books = new ArrayList<>();
    /**
     * Maps a row position to its checked state. A missing key counts as unchecked, because
     * unchecking deletes the key.
     */
    SparseBooleanArray checkedItems = new SparseBooleanArray();
    OnItemClickListener itemClickListener;

    OnDeleteListener deleteListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createBookHolder whatever the view type, so this cast holds.
        bindBookHolder((BookShelfHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createBookHolder(parent, i);
    }

    public BookShelfAdapter(Context context, List<BookCollection> books) {
        this.context = context;
        this.books = books;
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    public BookShelfHolder createBookHolder(ViewGroup parent, int viewType) {
        return new BookShelfHolder(LayoutInflater.from(context).inflate(R.layout.adapter_mybook, parent, false));
    }

    public void bindBookHolder(final BookShelfHolder holder, final int position) {
         // the checked-change listener reads the position from the tag
         holder.checkBox.setTag(position);

        if(editMode){
            holder.checkBox.setVisibility(View.VISIBLE);
            // A recycled holder may still carry the previous row's checked-change listener.
            // Because the tag already holds the new position, any change this call triggers is
            // recorded under the right key.
            holder.checkBox.setChecked(checkedItems.get(position, false));
        }else {
            holder.checkBox.setVisibility(View.GONE);
            // Unchecking here can fire the still-attached listener. Clearing checkedItems
            // afterwards drops any selection left from an earlier edit session.
            holder.checkBox.setChecked(false);
            checkedItems.clear();
        }

        // A new listener is made on each bind so it captures this row's position and holder.
        holder.itemLayout.setOnClickListener(new BookShelfItemClickListener(holder,position,this));
       holder.itemLayout.setOnLongClickListener(new BookShelfItemLongClickListener(this,position));
        holder.checkBox.setOnCheckedChangeListener(new BookShelfCheckedChangeListener(this));

        holder.itemContainer.setOnClickListener(new BookShelfDeleteClickListener(this,position));

            holder.titleView.setText(books.get(position).getBook_name());
            Glide.with(context)
                    .load(books.get(position).getThumb())

                    .into( holder.coverView);

        // getIs_end must not be null here. Any value other than "1" hides the badge, so a recycled
        // row does not keep one.
        if (books.get(position).getIs_end().equals("1")){
           holder.finishedView.setVisibility(View.VISIBLE);
        }else {
            holder.finishedView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    class BookShelfHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
      CheckBox checkBox;
        TextView titleView;
      RoundImageView finishedView;
        private RelativeLayout itemLayout;
        LinearLayout itemContainer;

        public BookShelfHolder(View itemView) {
            super(itemView);
            itemLayout=itemView.findViewById(R.id.rl);
            coverView =itemView.findViewById(R.id.image);
            checkBox=itemView.findViewById(R.id.cb_item);
            titleView=itemView.findViewById(R.id.tv_title);
            itemContainer=itemView.findViewById(R.id.ll_item);
            finishedView=itemView.findViewById(R.id.imagefinish);
        }
    }

    public void setItemClickListener(OnItemClickListener e){
        this.itemClickListener=e;
    }

    public void setDeleteListener(OnDeleteListener e){
        this.deleteListener=e;
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
        boolean onItemLongClick(View v, int position);
    }

    public interface OnDeleteListener{
        void onDeleteItem(int position);
    }

    public class BookShelfEmptyHolder extends RecyclerView.ViewHolder{
        ImageView emptyLogoView;
        PercentTextView emptyNameView;

        public BookShelfEmptyHolder(View itemView) {
            super(itemView);
            emptyLogoView=itemView.findViewById(R.id.emptylogo);
            emptyNameView=itemView.findViewById(R.id.emptyname);
        }
    }

}
