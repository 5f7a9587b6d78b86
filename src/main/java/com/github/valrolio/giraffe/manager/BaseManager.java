/*
 * Gives managers a default startup step that registers the instance with the default EventBus,
 * plus an empty AppInitEvent handler. A subclass can override the handler.
 */
package com.github.valrolio.giraffe.manager;

import android.content.Context;

import com.github.valrolio.giraffe.event.AppInitEvent;

import de.greenrobot.event.EventBus;

public abstract class BaseManager implements Manager {
    private boolean registerToEventBus = true;

    protected final boolean isRegisterToEventBus() {
        return registerToEventBus;
    }

    @Override
    public void onAppStart(Context context) {
        if(registerToEventBus) {
            EventBus.getDefault().register(this);
        }
    }


    public void onEvent(AppInitEvent event){

    }

    /**
     * Takes effect only if called before onAppStart, because registration happens only there.
     */
    protected final void  setRegisterToEventBus(boolean registerToEventBus) {
        this.registerToEventBus = registerToEventBus;
    }
}
