/*
 * Downloads the body at a URL the caller gives as a plain string, with no dialog. Call setUrl
 * first. On HTTP 200 the Message has what 1 and obj set to the body text. On any failure the
 * exception is logged, what stays 0 and obj keeps the default failure text.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;

/**
 * 获取js内容的任务
 */
public final class GetJSContentTask extends BaseAsyncTask {

	private String url;

	public GetJSContentTask(FragmentActivity context) {
		super(context);
		setShowDialog(false);
	}

	private Message fetchJSContent() {
		Message msg = new Message();
		msg.obj = "获取数据失败,请稍后再试";
		try {
			HttpRequest req = HttpRequest.get(url);
			Log.d("GetJSContentTask request:{}", req);
			int code = req.code();
			String body = req.body();
			Log.d("GetJSContentTask code:{}", code);
			Log.d("GetJSContentTask body:{}", body);
			if (code != 200) {
				throw new RuntimeException("code error:" + code);
			}
			msg.obj = body;
			msg.what = 1;
		} catch (Exception e) {
			Log.e("GetJSContentTask error", e);
		}
		return msg;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchJSContent();
	}

	public void setUrl(String url) {
		this.url=url;
	}

	
}
