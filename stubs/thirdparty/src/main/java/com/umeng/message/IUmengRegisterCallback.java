// Stand-in for Umeng push 2.x (com.umeng.message): told the device token once push is registered.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String deviceToken);
}
