/*
 * Adapts AsyncTask to a listener: _doInBackground does the work on the worker thread, and each
 * main-thread stage is forwarded to the TaskListener when one is set. As an Observer, the task
 * cancels itself and interrupts the worker whenever an observed object such as TaskManager
 * notifies, unless setCancelable(false) was called.
 */
package com.galrario.struts.task;

import android.os.AsyncTask;

import java.util.Observable;
import java.util.Observer;

/**
 * 异步任务基类，各阶段回调给TaskListener；TaskManager通知时可取消的任务自行取消
 */
public abstract class GenericTask extends AsyncTask<Object, Object, TaskResult> implements Observer {
	private TaskListener mListener;
	private boolean isCancelable = true;

	protected abstract TaskResult _doInBackground(Object... params);

	public void setListener(TaskListener listener) {
		mListener = listener;
	}

	public void setCancelable(boolean cancelable) {
		isCancelable = cancelable;
	}

	@Override
	protected TaskResult doInBackground(Object... params) {
		return _doInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		if (mListener != null) {
			mListener.onPreExecute(this);
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		if (mListener != null) {
			// Only the first progress value reaches the listener, and a publishProgress call with
			// no values passes null.
			mListener.onProgressUpdate(this, values.length > 0 ? values[0] : null);
		}
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		if (mListener != null) {
			mListener.onPostExecute(this, result);
		}
	}

	@Override
	protected void onCancelled() {
		if (mListener != null) {
			mListener.onCancelled(this);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (isCancelable) {
			cancel(true);
		}
	}
}
