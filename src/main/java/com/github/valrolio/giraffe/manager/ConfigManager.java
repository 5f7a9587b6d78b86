package com.github.valrolio.giraffe.manager;

import com.github.valrolio.giraffe.event.ConfigLoadEvent;

/**
 * Base of the app's config manager; it receives ConfigLoadEvent once registered (sticky).
 */
public abstract class ConfigManager extends BaseManager {

    public void onEvent(ConfigLoadEvent event) {
    }
}
