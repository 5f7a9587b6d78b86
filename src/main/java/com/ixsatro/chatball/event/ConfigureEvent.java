/*
 * Carries one JSONObject passed in at construction; getConfigure returns that same object, so
 * changes to it are shared.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

import org.json.JSONObject;

public final class ConfigureEvent extends BaseEvent {
    private JSONObject configure;

    public ConfigureEvent(JSONObject configure) {
        this.configure = configure;
    }

    public final JSONObject getConfigure() {
        return this.configure;
    }
}
