package com.ixsatro.chatball.widgets;

/**
 * Cancels the running upgrade download of the given service (DownloadActionEvent.ACTION_CANCLE).
 */
final class UpgradeCheckRunnable implements Runnable{
	private UpgradeDownloadService service;
	
	UpgradeCheckRunnable(UpgradeDownloadService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		UpgradeDownloadService.cancelDownload(this.service);
	}
}
