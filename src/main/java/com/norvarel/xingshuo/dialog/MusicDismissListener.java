/*
 * Click handler that calls dismiss on its MusicDialog; MusicDialog attaches it to its root layout.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class MusicDismissListener implements View.OnClickListener
{
    final MusicDialog dialog;

    MusicDismissListener(MusicDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
