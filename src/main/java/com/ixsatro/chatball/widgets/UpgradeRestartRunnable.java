/*
 * Restarts the upgrade download service by starting it again with its stored intent.
 */
package com.ixsatro.chatball.widgets;

final class UpgradeRestartRunnable implements Runnable{
	private UpgradeDownloadService service;
	
	UpgradeRestartRunnable(UpgradeDownloadService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		this.service.startService(this.service.intent);
	}
}
