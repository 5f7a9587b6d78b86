package com.galrario.struts.task;

/**
 * Callbacks through which a task drives its progress UI: start first, any number of update calls,
 * then one of success, cancel or failed.
 */
public interface Feedback {

    /**
     * Is cancellable. Call this to determine whether user can cancel the task
     */
    public boolean isAvailable();

    /**
     * Switches the progress display between indeterminate and measured.
     */
    public void setIndeterminate(boolean indeterminate);

    /**
     * Called by asynchronous task. Provides values for updating feedback UI.
     *
     * @param param
     */
    public void update(Object param);

    /**
     * Called when asynchronous task is on the way to start
     *
     * @param msg
     *            Feedback message
     */
    public void start(CharSequence msg);

    /**
     * Called when asynchronous task is on the way to complete. This is normally
     * called in onPostExecute()
     *
     * @param msg
     *            Feedback message
     */
    public void success(CharSequence msg);

    /**
     * Called when asynchronous task is on the way to cancel. This is normally
     * called in onCancelled()
     */
    public void cancel(CharSequence msg);

    /**
     * Called when asynchronous task is on the way to fail. This is normally
     * called in onPostExecute()
     *
     * @param obj
     *            failed
     */
    public void failed(CharSequence obj);

}
