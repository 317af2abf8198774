/*
 * Holds the MessageAdapter that attaches one of these listeners to each message row's detail
 * layout.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class MessageClickListener
        implements View.OnClickListener
{
    final MessageAdapter adapter;

    MessageClickListener(MessageAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View v)
    {

    }
}
