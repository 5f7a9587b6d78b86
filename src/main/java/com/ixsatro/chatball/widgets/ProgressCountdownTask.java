/*
 * Counts noNetworkState down once per run, reposting itself with a delay of 1000, and hides the
 * network tip at zero; starting from 2, the third run hides it.
 */
package com.ixsatro.chatball.widgets;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;

final class ProgressCountdownTask implements Runnable{
	private VideoController controller;
	
	ProgressCountdownTask(VideoController controller){
		this.controller = controller;
	}
	
	@Override
	public void run() {
		if(controller.noNetworkState > 0){
			controller.noNetworkState--;
			CoreApp.getInstance().runOnUiTread(this, 1000L);
		}else{
			controller.query.id(R.id.networkTipContainer).gone();
		}
	}
}
