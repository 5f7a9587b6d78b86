package com.ixsatro.chatball.widgets;

/**
 * Retry path: cancels the running download like the check does, before the service restarts.
 */
final class UpgradeRetryRunnable implements Runnable{
	private UpgradeDownloadService service;
	
	UpgradeRetryRunnable(UpgradeDownloadService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		UpgradeDownloadService.cancelDownload(this.service);
	}
}
