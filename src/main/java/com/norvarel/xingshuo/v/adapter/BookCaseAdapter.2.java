/*
 * Shows BookCollection entries in a RecyclerView through the BaseListAdapter hooks. getViewType
 * picks an empty or item type for each entry, getLayoutId and createViewHolder turn that type into
 * a layout and a holder, and bindItemHolder fills the holder. An entry whose isEmpty() is true
 * becomes a placeholder row with a fixed logo and message. Every other entry shows its book name
 * and a cover loaded with Glide. Each holder looks up its views once when it is built, so binding
 * only sets content.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookCollection;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

public class BookCaseAdapter extends BaseListAdapter<BookCollection> {

    public BookCaseAdapter(List<BookCollection> data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The empty type gets its own layout so a placeholder entry can share the list with real
        // books.
        if(viewType==TYPE_EMPTY){
            return R.layout.empty;
        }else return R.layout.adapter_bookcase;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if(viewType==TYPE_EMPTY){
            return new BookCaseEmptyHolder(itemView);
        }else return new BookCaseHolder(itemView);
    }

    @Override
    public int getViewType(int position) {
       // The type comes from each entry itself, so an empty marker can sit at any position in
       // items, not only in an otherwise empty list.
       if(items.get(position).isEmpty()){
           return TYPE_EMPTY;
       }else return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // A placeholder row gets only its logo and message, and the type check below keeps it out
        // of the title and cover step.
        if(holder instanceof BookCaseEmptyHolder){
            ((BookCaseEmptyHolder) holder).emptyLogoView.setBackgroundResource(R.drawable.empty_class);
            ((BookCaseEmptyHolder) holder).emptyNameView.setText("暂无书籍~");
        }

        // The type is derived again from items rather than from the holder class, so the cast
        // depends on createViewHolder having built a BookCaseHolder for TYPE_ITEM.
        if (getViewType(position) == TYPE_ITEM) {
            ((BookCaseHolder) holder).titleView.setText(items.get(position).getBook_name());
            Glide.with(context).load(items.get(position).getThumb())
                    .into(((BookCaseHolder) holder).coverView);
        }
    }

    public class BookCaseHolder extends RecyclerView.ViewHolder{
        RoundImageView coverView;
        TextView titleView;
        TextView contentView;
        ImageView freeIconView;
        TextView timeView;
        TextView noteView;

        public BookCaseHolder(View itemView) {
            super(itemView);
            coverView=(RoundImageView) itemView.findViewById(R.id.image);
            titleView=(TextView)itemView.findViewById(R.id.tv_title);
            contentView=(TextView)itemView.findViewById(R.id.tv_content);
            freeIconView= (ImageView) itemView.findViewById(R.id.iv_free);
            timeView=(TextView)itemView.findViewById(R.id.tv_time);
            noteView=itemView.findViewById(R.id.tv_note);

        }
    }

    public class BookCaseEmptyHolder extends RecyclerView.ViewHolder{
        ImageView emptyLogoView;
        PercentTextView emptyNameView;

        public BookCaseEmptyHolder(View itemView) {
            super(itemView);
            emptyLogoView=itemView.findViewById(R.id.emptylogo);
            emptyNameView=itemView.findViewById(R.id.emptyname);
        }
    }
}
