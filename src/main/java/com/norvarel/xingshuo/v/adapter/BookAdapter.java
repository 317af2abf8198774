/*
 * Shows a list of GoodBook items (好书列表), drawing each item either as a book row or, when the item
 * reports isEmpty(), as a placeholder row. getViewType picks the type from the item. getLayoutId
 * and createViewHolder turn that type into the matching layout and holder, and bindItemHolder
 * fills whichever holder it receives. A tap on a book row goes through BookClickListener to the
 * adapter's itemClickListener, carrying the row's position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.GoodBook;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

/**
 * 功能：好书列表adapter
 */
public class BookAdapter extends BaseListAdapter<GoodBook> {


    public BookAdapter(List<GoodBook> datas, Context context) {
        super(datas, context);
    }

    @Override
    public int getLayoutId(int viewType) {

        // Empty items use the shared empty layout, which holds the emptylogo and emptyname views
        // that BookEmptyHolder looks up.
        if (viewType == TYPE_EMPTY) {

            return R.layout.empty;
        }

        return R.layout.adapter_goodbook;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        if (viewType == TYPE_EMPTY) {

            return new BookEmptyHolder(view);

        } else {

            return new BookHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {

        // The item itself flags that it is the placeholder, so a list holding such an item shows a
        // "no books" row in its place instead of a book row.
        if (items.get(position).isEmpty()) {

            return TYPE_EMPTY;
        }

        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        // This branch tests the holder's class, while the book branch below works the type out
        // again from the item. Each type is built with its own holder, so only one of the two
        // matches for any position.
        if (holder instanceof BookEmptyHolder) {

            BookEmptyHolder viewHolder = (BookEmptyHolder) holder;

            viewHolder.emptyLogo.setBackgroundResource(R.drawable.empty_class);

            viewHolder.emptyName.setText("暂无书籍~");
        }

        int viewType = getViewType(position);
        if (viewType == TYPE_ITEM) {

            BookHolder viewHolder = (BookHolder) holder;

            viewHolder.bookTitle.setText(items.get(position).getBook_name());

            viewHolder.author.setText(items.get(position).getAuthor());

            // Glide loads the thumbnail asynchronously into the round image, so a recycled
            // holder's old picture is replaced once the load finishes.
            Glide.with(context).load(items.get(position).getThumb()).into(viewHolder.bookLogo);

            // A new listener is made on each bind so that it carries the position of this bind.
            viewHolder.container.setOnClickListener(new BookClickListener(this, position));

        }
    }

    public class BookHolder extends RecyclerView.ViewHolder {

        RoundImageView bookLogo;

        TextView bookTitle;

        TextView author;

        LinearLayout container;

        public BookHolder(View itemView) {
            super(itemView);

            bookLogo = itemView.findViewById(R.id.booklogo);

            bookTitle = itemView.findViewById(R.id.booktitle);

            author = itemView.findViewById(R.id.bookname);

            container = itemView.findViewById(R.id.bg);

        }
    }


    public class BookEmptyHolder extends RecyclerView.ViewHolder {

        ImageView emptyLogo;
        PercentTextView emptyName;

        public BookEmptyHolder(View itemView) {
            super(itemView);

            emptyLogo = itemView.findViewById(R.id.emptylogo);

            emptyName = itemView.findViewById(R.id.emptyname);

        }
    }
}
