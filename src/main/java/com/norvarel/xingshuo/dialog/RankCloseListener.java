/*
 * Click handler that calls dismiss on its RankListDialog; RankListDialog attaches it to the close
 * image.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class RankCloseListener implements View.OnClickListener
{
    final RankListDialog dialog;

    RankCloseListener(RankListDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
