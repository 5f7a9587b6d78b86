/*
 * Checks a remote configuration for a newer app version off the main thread and, when one is
 * found, opens the upgrade screen. requestVersion packs the outcome into a Message code, which
 * onPostExecute reads on the main thread: 1 with a VersionInfo when the result has version_code, 2
 * when it lacks it, and 0 for any other outcome. An update always opens the upgrade screen. The
 * "latest version" and error toasts appear only if setShowLoading(true) was called before execute,
 * so a background check is silent unless an update exists.
 */
package com.ixsatro.chatball.task;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.activity.UpgradeHelperActivity;
import com.ixsatro.chatball.model.VersionInfo;

import org.json.JSONObject;

public final class CheckUpdateTask extends BaseAsyncTask {

	/**
	 * False by default, so the no-update and error outcomes show nothing unless setShowLoading
	 * enables them.
	 */
	private boolean showLoading;

	public CheckUpdateTask(FragmentActivity activity) {
		super(activity);
		setShowDialog(showDialog, "正在检查更新...");
	}

	/**
	 * Builds the outcome from the config JSON. For example, a result with version_code and
	 * android_download_url but no android_update_description gives what 1, the fallback
	 * description and force false. A missing android_download_url throws from getJSONObject and
	 * leaves what at 0. Force is set only when is_forced_update's value is exactly "yes".
	 */
	private static Message requestVersion() {
		Message msg = new Message();
		try {
			HttpRequest request = HttpRequest.get(AppConfig
					.getConfigureURL());
			Log.d("AppConfigManager.tryGetConfigure request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("AppConfigManager.tryGetConfigure code:{}", code);
			Log.d("AppConfigManager.tryGetConfigure body:{}", body);
			if (code == 200) {
				JSONObject jsonObj = new JSONObject(body);
				int messageCode = jsonObj.getInt("code");
				if (messageCode == 10000) {
					jsonObj = jsonObj.getJSONObject("result");
					JSONObject _obj = jsonObj.optJSONObject("version_code");
					if (_obj != null) {
						VersionInfo version = new VersionInfo();
						version.setVersion(_obj.getString("value"));
						version.setUrl(jsonObj.getJSONObject(
								"android_download_url").getString("value"));
						_obj = jsonObj.optJSONObject("android_update_description");
						if (_obj != null && !TextUtils.isEmpty(_obj.optString("value"))) {
							version.setDescription(_obj.optString("value"));
						} else {
							version.setDescription("当前版本过低，为给您提供更好的体验，请您更新最新版本有球！");
						}
						_obj = jsonObj.optJSONObject("is_forced_update");
						if(_obj != null && "yes".equals(_obj.optString("value"))){
							version.setForce(true);
						}
						msg.obj = version;
						msg.what = 1;
					} else {
						msg.what = 2;
					}

				}
			} else {
				// A non-200 status goes to the same catch as parse errors, so it also ends with
				// what 0.
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("AppConfigManager.tryGetConfigure error", e);
		}

		return msg;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestVersion();
	}

	public final boolean isShowLoading() {
		return showLoading;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Message msg = (Message) result;
		super.onPostExecute(msg);
		if (msg.what == 1) {
			// The upgrade screen starts from whichever activity is on top when the task finishes.
			// Any failure building or starting the intent is logged, not rethrown.
			CoreBaseActivity activity = CoreBaseActivity.getTopActivity();
			try {
				Intent intent = new Intent(activity, UpgradeHelperActivity.class);
				intent.putExtra("versionInfo", (VersionInfo)msg.obj);
				activity.startActivity(intent);
			} catch (Exception e) {
				Log.e("CheckUpdateTask.onPostExecute error", e);
			}
		} else if(showLoading) {
			if (msg.what == 2) {
				Toaster.ok("已是最新版本");
			} else {
				Toaster.error("检查更新出错,请稍后再试");
			}
		}
	}

	/**
	 * Returns this so the flag can be chained before execute.
	 */
	public final CheckUpdateTask setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
		return this;
	}

}
