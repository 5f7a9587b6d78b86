/*
 * Maps each EMNotifierEvent.Event ordinal to a case number from 1 to 6 for the six listed
 * constants, leaving every other slot of the array at 0.
 */
package com.ixsatro.chatball.managers;

import com.easemob.EMNotifierEvent;

final class NotifierEventSwitchMap {
	static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];

	static {
		// Each assignment is guarded by NoSuchFieldError, so if the loaded enum lacks a constant,
		// its slot stays 0 and class initialization still succeeds.
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewCMDMessage.ordinal()] = 3;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventReadAck.ordinal()] = 4;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 5;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventConversationListChanged.ordinal()] = 6;
		} catch (NoSuchFieldError e) { }
	}
}
