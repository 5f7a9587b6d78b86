/*
 * Shows a one-button confirmation dialog: it inflates a layout, fills in the title, message and
 * button text, wires the button to DismissClickListener, and shows the dialog centered with an
 * entry animation. Each call builds a new view and Dialog and overwrites the fields, so
 * dialogForOK refers to the latest one.
 */
package com.ixsatro.chatball.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixsatro.chatball.R;

public final class OkDialogHelper
{
    private TextView titleText;
    /**
     * Public so DismissClickListener can cancel it; null until showDialogForOK has run.
     */
    public Dialog dialogForOK;
    private TextView messageText;
    private TextView confirmButton;
    public View popViewForOK;
    /**
     * 单按钮确认弹窗
     * @param context
     * @param title 标题
     * @param message 内容
     * @param button 按钮内容
     */
    public final void showDialogForOK(final Context context, String title, String message, String button) {
        popViewForOK = LayoutInflater.from(context).inflate(R.layout.pop_view_d_score, null);
        confirmButton = ((TextView)(this.popViewForOK.findViewById(R.id.pop_view_score_confirm)));
        titleText = ((TextView)(this.popViewForOK.findViewById(R.id.title)));
        messageText = ((TextView)(this.popViewForOK.findViewById(R.id.score_message)));
        titleText.setText(title);
        messageText.setText(message);
        confirmButton.setText(button);
        // The listener reads dialogForOK only on click, so assigning the dialog on the next line
        // is early enough.
        this.confirmButton.setOnClickListener((View.OnClickListener)(new  DismissClickListener(this)));
        this.dialogForOK = new Dialog(context, R.style.dialog);

        // A tap outside the dialog cancels it too, just as the confirm button does.
        this.dialogForOK.setCanceledOnTouchOutside(true);

        this.dialogForOK.setContentView(this.popViewForOK);
        Window dialogWindow = this.dialogForOK.getWindow();
        dialogWindow.setWindowAnimations(R.style.anim_dialog_entry);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        this.dialogForOK.show();
    }
}
