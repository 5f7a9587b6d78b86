// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): the app key ("org#app") of the chat service.
package com.easemob.chat;

public class EMChatConfig {
    private static final EMChatConfig instance = new EMChatConfig();

    public String APPKEY;

    public static EMChatConfig getInstance() {
        return instance;
    }
}
