package com.ixsatro.chatball.widgets;

/**
 * Starts an upgrade download on the given service.
 */
final class UpgradeCheckRunnable implements Runnable{
	private UpgradeDownloadService service;
	
	UpgradeCheckRunnable(UpgradeDownloadService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		this.service.download();
	}
}
