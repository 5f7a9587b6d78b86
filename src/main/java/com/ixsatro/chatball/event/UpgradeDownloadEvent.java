/*
 * Reports the upgrade download progress as an int, with a setter that returns this.
 */
package com.ixsatro.chatball.event;

import de.greenrobot.event.EventBus;

public class UpgradeDownloadEvent {
	private int progress = 0;
	public int getProgress() {
		return progress;
	}
	public UpgradeDownloadEvent setProgress(int precent){
		this.progress = precent;
		return this;
	}

	public static UpgradeDownloadEvent getEvent(){
		// Reuses the last sticky UpgradeDownloadEvent on the default EventBus, so its progress
		// carries over; when there is none, a fresh event with progress 0 is returned.
		UpgradeDownloadEvent event = EventBus.getDefault().getStickyEvent(UpgradeDownloadEvent.class);
		if(event==null)
			return new UpgradeDownloadEvent();
		return event;
	}
}
