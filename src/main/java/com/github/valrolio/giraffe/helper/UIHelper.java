/*
 * Hides and shows the soft keyboard through InputMethodManager, and passes alert and confirm
 * dialogs on to DialogUtils. The no-argument hide finds the top activity, then its focused view or
 * decor view, and ends in the View overload, which makes the actual call.
 */
package com.github.valrolio.giraffe.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.ixsatro.chatball.dialogs.DialogUtils;

/**
 * Soft keyboard and modal dialogs over the top activity.
 */
public final class UIHelper {

    public static void hideInputMethod() {
        // Null when no activity is on top, and then the call does nothing.
        Activity activity = CoreBaseActivity.getTopActivity();
        if (activity != null) {
            hideInputMethod(activity);
        }
    }

    public static void hideInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        // hideSoftInputFromWindow needs a window token, so the decor view stands in when nothing
        // has focus.
        hideInputMethod(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInputMethod(View view) {
        // Focus is requested first, because the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void alert(String title, String message, String buttonText, Runnable onOk) {
        DialogUtils.alert(title, message, buttonText, onOk);
    }

    public static void confirm(String title, String message, String okText, Runnable onOk, String cancelText, Runnable onCancel) {
        DialogUtils.confirm(title, message, okText, onOk, cancelText, onCancel);
    }
}
