/*
 * Click handler that cancels the OkDialogHelper's current dialog, reading dialogForOK when the
 * click happens rather than when the listener is built.
 */
package com.ixsatro.chatball.view;

import android.view.View;

final class DismissClickListener
        implements View.OnClickListener
{
    private OkDialogHelper dialogHelper ;
    DismissClickListener(OkDialogHelper dialogHelper){
        this.dialogHelper = dialogHelper;
    }
    @Override
    public final void onClick(View it)
    {
        dialogHelper.dialogForOK.cancel();
    }
}
