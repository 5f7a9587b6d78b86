/*
 * Builds centered, animated dialogs on the activity that CoreBaseActivity reports as top, and does
 * nothing when there is none (alert and create then return null). alert and confirm inflate their
 * own layouts, fill title, message and button texts through AQuery, route clicks to
 * AlertClickListener or ConfirmClickListener, and show the dialog at once. Both are
 * non-cancelable, so back presses and outside touches are ignored and a button is the only way
 * out. create only wraps a caller-supplied view in a cancelable dialog and leaves showing it to
 * the caller.
 */
package com.ixsatro.chatball.dialogs;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.ixsatro.chatball.R;

public final class DialogUtils {

    /**
     * Returns the dialog already shown, or null when no activity is on top; doit runs after the
     * single button has dismissed it.
     */
    public static Dialog alert(String title, String alert, String confirmText, java.lang.Runnable doit) {
        Dialog dialog = null;
        CoreBaseActivity activity = CoreBaseActivity.getTopActivity();
        if (activity != null) {
            dialog = new Dialog(activity, R.style.dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.DlgAnim);
            dialogWindow.getAttributes().gravity = Gravity.CENTER;

            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_alert, null);
            dialogWindow.setContentView(contentView);
            AQuery aq = new AQuery(contentView);
            AlertClickListener listener = new AlertClickListener(dialog, doit);
            aq.id(R.id.dlgTitle).text(title);
            aq.id(R.id.dlgAlert).text(alert);
            // An empty or null confirmText falls back to a fixed default label; the button click
            // goes through AlertClickListener, which dismisses first.
            aq.id(R.id.btnOk2).text(TextUtils.isEmpty(confirmText)?"确定":confirmText).clicked(listener);
            // An empty or null title hides the title view entirely rather than leaving a blank
            // row; otherwise the text is set and the view made visible.
            if (TextUtils.isEmpty(title)) {
                aq.id(R.id.dlgTitle).gone();
            } else {
                aq.id(R.id.dlgTitle).text(title).visible();
            }
            aq.id(R.id.dlgAlert).text(alert);
            dialog.show();
        }
        return dialog;
    }

    /**
     * Returns nothing, so callers cannot dismiss it themselves; ok or cancel runs after the
     * matching button has closed the dialog, and either may be null.
     */
    public static void confirm(String title, String alert, String confirmText, java.lang.Runnable ok, String cancelText, java.lang.Runnable cancel) {
        CoreBaseActivity activity = CoreBaseActivity.getTopActivity();
        if (activity != null) {
            Dialog dialog = new Dialog(activity, R.style.dialog);
            Window dialogWindow = dialog.getWindow();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialogWindow.setWindowAnimations(R.style.DlgAnim);
            dialogWindow.getAttributes().gravity = Gravity.CENTER;

            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null, false);
            dialogWindow.setContentView(contentView);
            AQuery aq = new AQuery(contentView);
            ConfirmClickListener listener = new ConfirmClickListener(dialog, ok, cancel);
            // Both buttons get the same listener, which tells them apart by view id; each empty
            // text falls back to its own fixed default label.
            aq.id(R.id.btnOk).text(TextUtils.isEmpty(confirmText)?"确定":confirmText).clicked(listener);
            aq.id(R.id.btnCancel).text(TextUtils.isEmpty(cancelText)?"取消":cancelText).clicked(listener);
            if (TextUtils.isEmpty(title)) {
                aq.id(R.id.dlgTitle).gone();
            } else {
                aq.id(R.id.dlgTitle).text(title).visible();
            }
            aq.id(R.id.dlgAlert).text(alert);
            dialog.show();
        }
    }

    /**
     * 创建一个弹出dialog
     */
    public static Dialog create(View contentView) {
        // Unlike alert and confirm, this dialog closes on back or outside touch and is not shown
        // here; the caller must call show() on a non-null result.
        Dialog result=null;
        CoreBaseActivity activity= CoreBaseActivity.getTopActivity();
        if(activity!=null ) {
            result = new Dialog(activity, R.style.dialog);
            result.setCanceledOnTouchOutside(true); // 触摸对话框之外可关闭
            result.setCancelable(true); // 可取消
            Window dialogWindow = result.getWindow();
            dialogWindow.setWindowAnimations(R.style.DlgAnim);
            dialogWindow.getAttributes().gravity = Gravity.CENTER;
            result.setContentView(contentView);
        }
        return result;
    }
}
