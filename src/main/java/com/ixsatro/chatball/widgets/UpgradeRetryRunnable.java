package com.ixsatro.chatball.widgets;

/**
 * Retry path; it triggers the same download call as the check.
 */
final class UpgradeRetryRunnable implements Runnable{
	private UpgradeDownloadService service;
	
	UpgradeRetryRunnable(UpgradeDownloadService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		this.service.download();
	}
}
