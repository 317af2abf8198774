/*
 * Holds the placeholder row's logo and caption, looked up from the emptylogo and emptyname ids,
 * for adapters such as RecordAdapter that show an empty-state row.
 */
package com.norvarel.xingshuo.v.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.widget.PercentTextView;

public class EmptyHolder extends RecyclerView.ViewHolder{

    ImageView emptyLogo;

    PercentTextView emptyName;


    public EmptyHolder(View itemView) {
        super(itemView);
        emptyLogo = itemView.findViewById(R.id.emptylogo);

        emptyName = itemView.findViewById(R.id.emptyname);
    }
}
