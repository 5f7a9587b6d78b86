package com.github.valrolio.giraffe.core;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * A task bound to an activity: shows a progress dialog while it runs when asked to, and hands the
 * result to its listener on the main thread.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected FragmentActivity activity;
    protected AsyncTaskListener listener;
    protected boolean showDialog;
    private String dialogMessage;
    private ProgressDialog dialog;
    private boolean cancelable;

    public BaseAsyncTask(FragmentActivity activity) {
        this.activity = activity;
    }

    public BaseAsyncTask(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    /**
     * Whether back may close the progress dialog; it may not unless set.
     */
    public void setIsCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setShowDialog(boolean showDialog, String message) {
        this.showDialog = showDialog;
        this.dialogMessage = message;
    }

    public BaseAsyncTask<Params, Progress, Result> setListener(AsyncTaskListener listener) {
        this.listener = listener;
        return this;
    }

    public void doTask(Params... params) {
        execute(params);
    }

    @Override
    protected void onPreExecute() {
        if (showDialog && activity != null && !activity.isFinishing()) {
            dialog = ProgressDialog.show(activity, null, dialogMessage, true, cancelable);
        }
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

    @Override
    protected void onCancelled() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Every callback is a no-op; onPostExecute(Object) hands a Message on to onPostExecute(Message).
     */
    public class AsyncTaskListener {
        public void onPreExecute() {
        }

        public void onPostExecute(Object result) {
            if (result instanceof Message) {
                onPostExecute((Message) result);
            }
        }

        public void onPostExecute(Message result) {
        }
    }
}
