/*
 * Control command for the upgrade download; it holds one of the two ACTION constants, given at
 * construction.
 */
package com.ixsatro.chatball.event;

public class UpgradeDownloadControlEvent {
	public static final int ACTION_CANCLE = 1;
	public static final int ACTION_REDOWNLOAD = 2;

	private int action;

	public int getAction() {
		return action;
	}

	public UpgradeDownloadControlEvent(int action) {
		this.action = action;
	}

}
