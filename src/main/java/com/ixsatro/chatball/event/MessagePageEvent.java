/*
 * Paged list of EMMessage items, adding nothing to PagedEvent.
 */
package com.ixsatro.chatball.event;

import com.easemob.chat.EMMessage;

public final class MessagePageEvent
        extends PagedEvent<EMMessage> {
}
