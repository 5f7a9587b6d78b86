/*
 * Adds no members; only its type sets it apart from the other rank events.
 */
package com.ixsatro.chatball.event;

public final class AnchorRankPageEvent
        extends AnchorRankEvent {
}
