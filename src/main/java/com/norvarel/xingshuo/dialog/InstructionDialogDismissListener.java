/*
 * Click handler that calls dismiss on the InstructionDialog it holds; InstructionDialog attaches
 * it to its sureButton.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class InstructionDialogDismissListener implements View.OnClickListener
{
    final InstructionDialog dialog;

    InstructionDialogDismissListener(InstructionDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
