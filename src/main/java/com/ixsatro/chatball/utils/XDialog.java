/*
 * Builds modal dialogs on whichever activity the top-activity lookup returns. When no activity is
 * on top, the method returns quietly and nothing is shown. confirm and alert each inflate their
 * own layout, wire the button clicks to the caller's Runnables and show the dialog at once. create
 * only sets up a cancelable dialog around a view the caller supplies, and the caller must show it.
 * Each dialog is centered and uses the same custom style and the same enter and exit animation.
 */
package com.ixsatro.chatball.utils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.ixsatro.chatball.R;

public class XDialog {

    /**
     * Both buttons share one listener. It dismisses the dialog first, then runs okRunnable if the
     * clicked view is the sure button, and cancelRunnable for any other id. Either Runnable may be
     * null. A null or empty button label falls back to the default OK or cancel text.
     */
    public static void confirm( String title, String msg, String btnSure, final Runnable okRunnable,
                                String btnCancel, final Runnable cancelRunnable) {
        CoreBaseActivity activity = CoreBaseActivity.getTopActivity();
        if(activity==null){
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        Window window = dialog.getWindow();
        // Back-press cancelling and outside-touch cancelling are both off, so the user leaves this
        // dialog only through one of its two buttons.
        dialog.setCancelable(false);
        //点击外部不关闭dialog
        dialog.setCanceledOnTouchOutside(false);
        //设置dialog进出动画效果
        window.setWindowAnimations(R.style.AnimationBottonInBottomOut);
        window.getAttributes().gravity = Gravity.CENTER;

        // 设置弹出的窗口布局
        LayoutInflater layoutInflater=LayoutInflater.from(activity);
        View dialogView = layoutInflater.inflate(R.layout.dialog_sure_cancel_layout, null,false);
        window.setContentView(dialogView);
        AQuery aQuery = new AQuery(dialogView);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(v.getId()==R.id.dialog_sure_but) {
                    if (okRunnable != null) {
                        okRunnable.run();
                    }
                }else{
                    if(cancelRunnable!=null){
                        cancelRunnable.run();
                    }
                }
            }
        };
        aQuery.id(R.id.dialog_sure_but).text(TextUtils.isEmpty(btnSure) ? "确定" : btnSure).clicked(onClickListener);
        aQuery.id(R.id.dialog_cancel_but).text(TextUtils.isEmpty(btnCancel) ? "取消" : btnCancel).clicked(onClickListener);
        // A null or empty title hides the title view completely instead of leaving a blank row
        // above the message.
        if(TextUtils.isEmpty(title)){
            aQuery.id(R.id.dialog_title_tv).gone();
        }else{
            aQuery.id(R.id.dialog_title_tv).text(title).visible();
        }
        aQuery.id(R.id.dialog_message_tv).text(msg);

        dialog.show();
    }
/**
 * Single-button variant: the listener dismisses the dialog and then runs okRunnable when it is
 * non-null. Like confirm, it cannot be cancelled by back press or an outside touch. An empty
 * button label falls back to the default OK text.
 */
public static void alert(String title,String msg, String btnMsg, final Runnable okRunnable){
    CoreBaseActivity activity = CoreBaseActivity.getTopActivity();
    if(activity==null){
        return;
    }
    final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    Window window = dialog.getWindow();
    window.setWindowAnimations(R.style.AnimationBottonInBottomOut);
    window.getAttributes().gravity = Gravity.CENTER;

    // 设置弹出的窗口布局
    LayoutInflater layoutInflater=LayoutInflater.from(activity);
    View dialogView = layoutInflater.inflate(R.layout.dialog_sure_layout, null);
    window.setContentView(dialogView);//设置窗口

    AQuery aQuery = new AQuery(dialogView);
    View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if(okRunnable!=null){
                okRunnable.run();
            }
        }
    };

    aQuery.id(R.id.dialog_title_tv).text(title);
    aQuery.id(R.id.dialog_message_tv).text(msg);
    aQuery.id(R.id.dialog_ok_but).text(TextUtils.isEmpty(btnMsg)?"确定":btnMsg).clicked(onClickListener);
    if(TextUtils.isEmpty(title)){
        aQuery.id(R.id.dialog_title_tv).gone();
    }else{
        aQuery.id(R.id.dialog_title_tv).text(title).visible();
    }
    aQuery.id(R.id.dialog_message_tv).text(msg);
    dialog.show();//显示对话框
}

    /**
     * Returns null when there is no top activity, so callers must check the result before calling
     * show(). Unlike confirm and alert, this dialog can be closed by back press or by a touch
     * outside it.
     */
    public static Dialog create(View dialogView){
        Dialog dialog = null;
        CoreBaseActivity activity = CoreBaseActivity.getTopActivity();
        if(activity!=null) {
            dialog = new Dialog(activity, R.style.CustomDialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            //设置dialog进出动画效果
            window.setWindowAnimations(R.style.AnimationBottonInBottomOut);
            window.getAttributes().gravity = Gravity.CENTER;
            dialog.setContentView(dialogView);
        }
        return dialog;
    }
 }
