/*
 * Contract for something whose playback can be started and paused.
 */
package com.ixsatro.chatball.widgets;

public interface PlayerControl {

	public void play();

	public void pause();
}
