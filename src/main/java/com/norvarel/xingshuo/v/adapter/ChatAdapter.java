/*
 * Shows chat room messages in a single layout, colouring each message by its type string. For
 * every message, bindItemHolder builds the styled text through SpanBuilder's static calls in this
 * order: getInstance, text, colorSpan, then getBuilder. Only type "1" messages get a click
 * listener, which reports the row position to the adapter's itemClickListener through
 * ChatClickListener.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.SpanBuilder;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class ChatAdapter extends BaseListAdapter<ChatBean> {
    public ChatAdapter(List<ChatBean> items, Context context) {
        super(items, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        return new ChatViewHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_chat;
    }


    @Override
    public int getViewType(int position) {
        // Every row uses the same view type, so every holder created here is a ChatViewHolder.
        return 0;
    }


    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ChatViewHolder) {
            ChatBean bean=items.get(position);
            ((ChatViewHolder) holder).contentView.setOnClickListener(null);
          // The listener was cleared just above because holders are recycled. Type "1" sets it
          // again, so rows of other types stay unclickable.
          if("1".equals(bean.getType())){
              // Only the nickname prefix is coloured. For example, nicename "ab" with content "hi"
              // gives "ab: hi", and the colour span is given 0 to 4, the length of "ab: ".
              String title=bean.getNicename()+": ";
              String name=bean.getContent();
              SpanBuilder.getInstance();
              SpanBuilder.text(title+name);
              SpanBuilder.colorSpan(context, 0, title.length(), R.color.room_name);
              ((ChatViewHolder) holder).contentView.setText(SpanBuilder.getBuilder());
              ((ChatViewHolder) holder).contentView.setOnClickListener(new ChatClickListener(this, position));
          }

          // Types "2" to "5" colour the whole title, each with its own colour resource.
          if("2".equals(bean.getType())){
              String title=bean.getTitle();
              SpanBuilder.getInstance();
              SpanBuilder.text(title);
              SpanBuilder.colorSpan(context, 0, title.length(), R.color.room_gift);
              ((ChatViewHolder) holder).contentView.setText(SpanBuilder.getBuilder());

          }
            if("3".equals(bean.getType())){
                String title=bean.getTitle();
                AppLog.logError("aaaaa3",title);

                SpanBuilder.getInstance();
                SpanBuilder.text(title);
                SpanBuilder.colorSpan(context, 0, title.length(), R.color.room_in);
                ((ChatViewHolder) holder).contentView.setText(SpanBuilder.getBuilder());
            }
            if("4".equals(bean.getType())){
                String title=bean.getTitle();
                SpanBuilder.getInstance();
                SpanBuilder.text(title);
                SpanBuilder.colorSpan(context, 0, title.length(), R.color.room_like);
                ((ChatViewHolder) holder).contentView.setText(SpanBuilder.getBuilder());
            }if("5".equals(bean.getType())){
                String title=bean.getTitle();
                SpanBuilder.getInstance();
                SpanBuilder.text(title);
                SpanBuilder.colorSpan(context, 0, title.length(), R.color.room_system);
                ((ChatViewHolder) holder).contentView.setText(SpanBuilder.getBuilder());
            }

        }
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        PercentTextView contentView;

        public ChatViewHolder(View itemView) {
            super(itemView);
            contentView = (PercentTextView) itemView.findViewById(R.id.chatcontent);
        }
    }
}
