// Stand-in for Umeng feedback (com.umeng.fb.util): the package whose resources the feedback screen uses.
package com.umeng.fb.util;

public class Res {
    static String packageName;

    public static void setPackageName(String name) {
        packageName = name;
    }
}
