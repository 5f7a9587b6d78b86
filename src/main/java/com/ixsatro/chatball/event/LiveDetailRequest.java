package com.ixsatro.chatball.event;

/**
 * Result of loading a live room's detail; data is the LiveDetailBean. Posted sticky.
 */
public final class LiveDetailRequest
        extends DataEvent<Object> {
}
