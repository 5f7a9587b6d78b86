/*
 * Declares a single startup callback that receives an Android Context.
 */
package com.github.valrolio.giraffe.manager;

import android.content.Context;

public interface Manager {
    void onAppStart(Context context);

}
