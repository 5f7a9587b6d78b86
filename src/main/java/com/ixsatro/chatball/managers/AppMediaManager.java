/*
 * Registers as an app-start manager, adding nothing beyond the base class behaviour.
 */
package com.ixsatro.chatball.managers;

import android.content.Context;

import com.github.valrolio.giraffe.manager.BaseManager;

public class AppMediaManager extends BaseManager {



    public AppMediaManager() {

    }

    @Override
    public void onAppStart(Context ctx) {
        super.onAppStart(ctx);


    }

}
