/*
 * Handles the IM login result for a pending room join. On success it loads groups and
 * conversations, then asks the manager to join the room. On an unregistered-user error, when
 * registration is allowed, it registers and retries through RetryJoinCallback. Every other failure
 * posts a ConversationEvent with the error text. Analytics events record login success and
 * failure.
 */
package com.ixsatro.chatball.managers;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.event.ConversationEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

final class LoginCallback implements EMCallBack{

    /**
     * Package-visible so RetryJoinCallback can restart the join with the same manager and room.
     */
    final String roomId;
    final IMManager manager;

    LoginCallback(IMManager manager, String roomId) {
        this.manager=manager;
        this.roomId = roomId;
    }

    @Override
    public final void onSuccess() {
        try {
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
            // The join is requested only after groups and conversations have loaded; an exception
            // from any of these three calls goes to the catch block.
            manager.doJoinChatroom(this.roomId);
            Log.d("IMManager.onSuccess");
            MobclickAgent.onEvent(CoreApp.getInstance(), "20004");//login success
        }catch (Exception e){
            Log.e("IMManager.onSuccess error",e);
            // The failure event carries the exception message, and the success analytics event is
            // skipped because it comes after the failing call.
            EventBus.getDefault().post(new ConversationEvent().setMessage(e.getMessage()));
            MobclickAgent.onEvent(CoreApp.getInstance(), "20005");//login error
        }
    }

    @Override
    public final void onError(int i, String s) {
        Log.e("IMManager.joinChatRoom login error:{}:{}",i,s);
        MobclickAgent.onEvent(CoreApp.getInstance(), "20005");//login error
        // With registerAllowed false, or any other error code, the login failure is reported
        // straight away as an event with the server message.
        if(manager.registerAllowed && i==-1005){//未注册的情况自动注册再登录一次
            manager.register2(false,new RetryJoinCallback(this));
        }else {
            EventBus.getDefault().post(new ConversationEvent().setMessage(s));
        }
    }

    @Override
    public final void onProgress(int i, String s) {
    }
}
