/*
 * After a successful registration, restarts the whole join through manager.joinChatRoom with the
 * original room id; registration errors and progress are ignored here.
 */
package com.ixsatro.chatball.managers;

import com.easemob.EMCallBack;

final class RetryJoinCallback implements EMCallBack{
    private LoginCallback parent;

    RetryJoinCallback(LoginCallback loginCallback) {
        this.parent=loginCallback;
    }

    @Override
    public final void onSuccess() {
        parent.manager.joinChatRoom(parent.roomId);
    }

    @Override
    public final void onError(int i, String s) {
    }

    @Override
    public final void onProgress(int i, String s) {
    }
}
