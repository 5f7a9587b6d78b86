package com.github.valrolio.giraffe.helper;

import com.galrario.struts.util.ToastUtils;
import com.github.valrolio.giraffe.core.CoreApp;

/**
 * Short toasts, callable from any thread: each is posted to the main thread.
 */
public final class Toaster {

    public static void show(final String msg) {
        CoreApp.getInstance().runOnUiTread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToastShort(CoreApp.getInstance(), msg);
            }
        });
    }

    public static void ok(String msg) {
        show(msg);
    }

    public static void error(String msg) {
        show(msg);
    }
}
