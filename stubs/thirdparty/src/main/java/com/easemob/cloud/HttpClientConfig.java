// Stand-in for the Easemob chat SDK 2.x (com.easemob.cloud): base address of the chat service's REST calls.
package com.easemob.cloud;

import com.easemob.chat.EMChatConfig;

public class HttpClientConfig {
    /** The in-process service's address for the configured app key ("org#app"); null before a key is set. */
    public static String getBaseUrlByAppKey() {
        String appKey = EMChatConfig.getInstance().APPKEY;
        if (appKey == null || appKey.isEmpty()) {
            return null;
        }
        return "local://" + appKey.replace('#', '/');
    }
}
