/*
 * Runnable that opens the chooseHomeTeam component through the router; TryChooseHomeTeamTask
 * passes it as a dialog's confirm action.
 */
package com.ixsatro.chatball.task;

import com.github.valrolio.giraffe.helper.Router;

final class ChooseHomeTeamRunnable implements Runnable {
	ChooseHomeTeamRunnable(TryChooseHomeTeamTask task) {
	}

	@Override
	public void run() {
		Router.goComponent("chooseHomeTeam");
	}
}
