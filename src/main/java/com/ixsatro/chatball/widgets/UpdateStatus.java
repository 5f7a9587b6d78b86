/*
 * Integer constants for update states, with values() listing all five.
 */
package com.ixsatro.chatball.widgets;

public final class UpdateStatus {

	public static final int UPDATING = 1;
	public static final int FINISHED = 2;
	public static final int INIT = 3;
	public static final int ERROR = 4;
	public static final int CANCELED = 5;
	
	private static final int[] STATES = new int[]{UPDATING,FINISHED,INIT,ERROR,CANCELED};
	
	private UpdateStatus(){
		
	}
	
	public static int[] values(){
		// Returns a copy so callers cannot alter STATES.
		return STATES.clone();
	}
}
