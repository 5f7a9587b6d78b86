package com.github.valrolio.giraffe.core;

/**
 * Run settings that CoreApp reads from the app's properties ("mode", "app_home") at start. The
 * mode is the prefix of the app's own keys, as in &lt;mode&gt;.api_host.
 */
public class CoreAppConfig {
    protected static String mode = "production";
    protected static String appHome = "/";

    public static boolean isProductionMode() {
        return "production".equals(mode);
    }
}
