/*
 * Sends one timestamped robot chat message each time the robot executor runs it.
 */
package com.ixsatro.chatball.fragment;

import com.ixsatro.chatball.managers.IMManager;

final class RobotMessageTask implements Runnable {
	RobotMessageTask(LiveVideoChatFragment fragment) {
	}
	@Override
	public void run() {
		IMManager.getInstance().sendChat("这是机器人发送的消息:"+System.currentTimeMillis());
	}
}
