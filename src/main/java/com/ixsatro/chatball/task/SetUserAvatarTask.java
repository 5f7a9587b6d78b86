/*
 * Uploads an avatar file through UserManager, then stores the returned URL on the current user and
 * saves it. A progress dialog is requested while the task runs, and a toast is shown if the upload
 * fails.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.UserManager;

import java.io.File;

/**
 * 设置用户头像接口任务
 */
public final class SetUserAvatarTask extends BaseAsyncTask {
	private File avatarFile;

	public SetUserAvatarTask(Fragment fragment) {
		super(fragment);
		setShowDialog(true, "正在上传头像...");
	}

	public SetUserAvatarTask(FragmentActivity context) {
		super(context);
		setShowDialog(true, "正在上传头像...");
	}

	public SetUserAvatarTask setAvatarFile(File avatarFile) {
		this.avatarFile = avatarFile;
		return this;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return uploadAvatar();
	}

	private Message uploadAvatar() {
		Message msg = new Message();
		try {
			String avatarUrl = UserManager.getInstance().setUserAvatar(
					avatarFile);
			// The URL is stored locally only after the upload returns. An exception leaves what at
			// 0 and obj null.
			msg.obj = avatarUrl;
			AppSecurityManager.getCurrentUser().avatar = avatarUrl;
			AppSecurityManager.getInstance().save();
			msg.what = 1;
		} catch (Exception e) {
			Log.e("SetUserAvatarTask.doInBackground error", e);
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Object msg) {
		Message message = (Message) msg;
		super.onPostExecute(message);
		// Failure is detected by what not being 1, because no error text is ever placed in obj.
		if (message.what != 1) {
			Toaster.show("上传头像失败，请稍后重试");
		}
	}
}
