/*
 * Shows an upgrade dialog for the VersionInfo passed in the "versionInfo" extra and closes itself
 * whenever the dialog is dismissed. The buttons depend on state: if the APK file already exists it
 * offers install; otherwise the UpgradeDownloadService state chooses between a progress view and a
 * background-update offer. Forced versions never get the decline button in the install or
 * background-update branches. A sticky ProgressEvent subscription drives the progress bar and
 * closes the screen once the download reports 100 and is done.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.ProgressEvent;
import com.ixsatro.chatball.model.VersionInfo;
import com.ixsatro.chatball.widgets.UpgradeDownloadService;

import de.greenrobot.event.EventBus;

import java.io.File;

public class UpgradeHelperActivity extends BaseActivity implements DialogInterface.OnDismissListener {

	private VersionInfo versionInfo;
	private AlertDialog dialog;
	private View progressView;

	/**
	 * Each close, including the one triggered by dialog dismissal, uses a fade-out exit animation.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.alpha_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the base class sees it during its own onCreate.
		setAccessControl(false);
		super.onCreate(savedInstanceState);
		versionInfo = (VersionInfo) getIntent().getSerializableExtra("versionInfo");
		VersionInfo versionInfo = this.versionInfo;
		// An existing APK file skips any download UI and goes straight to the install prompt.
		boolean isApkExist = new File(versionInfo.getAPKFileName()).exists();
		AlertDialog.Builder alertDailogBuilder = new AlertDialog.Builder(this, R.style.Theme_TransParent);

		CoreApp coreApp = CoreApp.getInstance();
		alertDailogBuilder.setTitle("有球更新到" + versionInfo.getVersion());
		alertDailogBuilder.setMessage(versionInfo.getDescription());
		// The dialog cannot be cancelled with back or an outside touch, so only its buttons close
		// it.
		alertDailogBuilder.setCancelable(false);
		if (isApkExist) {
			alertDailogBuilder.setPositiveButton("安装", new UpgradeConfirmListener(this, versionInfo));
			if(!versionInfo.isForce()){
				alertDailogBuilder.setNegativeButton("暂不处理", new UpgradeCancelListener(this));
			}
		} else {
			// When the service is in none of the init, cancelled or downloaded states, the dialog
			// shows the progress view instead of the background-update offer.
			if (!UpgradeDownloadService.isInit()
					&& !UpgradeDownloadService.isCancled()
					&& !UpgradeDownloadService.isDownloaded()) {
				progressView = getLayoutInflater().inflate(R.layout.view_numberprogressbar, null);
				alertDailogBuilder.setView(progressView);
				alertDailogBuilder.setNegativeButton("取消", new UpgradeCancelListener2(this));
				// "重新下载" is offered only when the service reports standstill or error.
				if (UpgradeDownloadService.isStandstill() || UpgradeDownloadService.isError()) {
					alertDailogBuilder.setNeutralButton("重新下载", new UpgradeStartListener(this, coreApp, versionInfo));
				}
				alertDailogBuilder.setPositiveButton("继续", new UpgradeExitListener(this));
			} else {
				alertDailogBuilder.setPositiveButton("后台更新", new UpgradeDownloadListener(this, coreApp, versionInfo));
				if(!versionInfo.isForce()){
					alertDailogBuilder.setNegativeButton("稍后处理", new UpgradeDismissListener(this));
				}
			}
		}
		dialog = alertDailogBuilder.create();
		// Any way the dialog closes finishes this activity through onDismiss.
		dialog.setOnDismissListener(this);
		dialog.show();
		// registerSticky delivers the last posted ProgressEvent at once, so the bar starts at the
		// current progress.
		EventBus.getDefault().registerSticky(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		finish();
	}

	public void onEventMainThread(ProgressEvent event) {
		int progress = event.getProgress();
		Log.d("UpgradeHelperActivity.onEventMainThread progress:{}", progress);
		// progressView exists only in the progress branch; in the other branches progress events
		// change nothing.
		if (progressView != null) {
			if (progress == 100 && UpgradeDownloadService.isDownloaded()) {
				finish();
			} else {
				NumberProgressBar pb = (NumberProgressBar) progressView.findViewById(R.id.numberbar);
				pb.setProgress(progress);
			}
		}
	}
}
