/*
 * Singleton that owns one shared scheduled executor backed by a single thread, handed out through
 * getScheduler. Constructing a second instance throws.
 */
package com.ixsatro.chatball.managers;

import com.github.valrolio.giraffe.manager.BaseManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ScheduledManager extends BaseManager {

    private static ScheduledManager instance;

    public ScheduledManager(){
        if(instance!=null) throw new RuntimeException("using getInstance");
        instance = this;
    }
    public static ScheduledManager getInstance(){
        return instance;
    }

    /**
     * With one thread, scheduled tasks never overlap, and a long-running task delays the ones
     * after it.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }


}
