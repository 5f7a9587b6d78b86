/*
 * Submits a report against a target through a multipart POST carrying the current user's uid, the
 * type, the target id and a fixed report_classify of "0". setType and setTargetId must be called
 * before execute, because their values are sent as they are. The outcome is toasted inside
 * submitReport's finally block, during the background step. A server code of -6 also posts a
 * conflict status event on the default EventBus.
 */
package com.ixsatro.chatball.task;

import android.os.Message;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.activity.ActivityStack;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.managers.AppSecurityManager;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public final class ComplaintTask extends BaseAsyncTask {

	/**
	 * Value for setType when the report target is a user.
	 */
	public static final String TYPE_USER = "0";
	private String type;
	private String targetId;

	public ComplaintTask() {
		super(ActivityStack.getTopActivity());
		setShowDialog(true);
	}

	private Message submitReport() {
		Message msg = new Message();
		// Holds the default failure text unless success or a server msg replaces it.
		msg.obj = "举报失败,请稍后再试";
		try {
			HttpRequest request = HttpRequest.post(AppConfig
					.getApiURL("Report/createReport"));
			
			// If getCurrentUser returns null, the NullPointerException is caught and the report
			// counts as failed.
			request.part("uid", AppSecurityManager.getCurrentUser().uid);
			request.part("report_type", type);
			request.part("report_id", targetId);
			request.part("report_classify", "0");
			Log.d("ComplaintTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("ComplaintTask code:{}", code);
			Log.d("ComplaintTask body:{}", body);
			if (code == 200) {
				JSONObject jsonObj = new JSONObject(body);
				int messageCode = jsonObj.getInt("code");
				if (messageCode == 10000) {
					msg.obj = jsonObj.getJSONObject("result");
					msg.what = 1;
				} else if (messageCode == -6) {
					// Code -6 leaves what at 0, so the failure toast still follows the conflict
					// event.
					EventBus.getDefault().post(StatusCodeEvent.conflict());
				} else  {
					msg.obj = jsonObj.optString("msg", (String)msg.obj); 
				}
			} else {
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("ComplaintTask error", e);
		} finally {
			// Runs on both the normal and the exception path, so each attempt ends in exactly one
			// toast, and only what 1 gives success.
			if (msg.what == 1) {
				Toaster.ok("举报成功");
			} else {
				Toaster.error("举报失败");
			}
		}

		return msg;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return submitReport();
	}

	public final void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	
	public final void setType(String type) {
		this.type = type;
	}

}
