/*
 * Creates a guest IM account named "guest_" plus the current user's uid, with the shared
 * IMManager.PWD, and reports the result through an optional callback. The SDK account creation
 * runs synchronously on this thread. If it throws, the same credentials are posted to a REST users
 * endpoint through EMHttpClient. onError is called only when that second attempt also throws.
 */
package com.ixsatro.chatball.managers;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.cloud.EMHttpClient;
import com.easemob.exceptions.EaseMobException;
import com.github.valrolio.giraffe.core.Log;

import org.json.JSONObject;

final class RegisterUserTask implements Runnable{
    private EMCallBack callback;

    RegisterUserTask(IMManager manager, EMCallBack callback) {
        this.callback=callback;
    }

    @Override
    public final void run() {
        // The username depends on AppSecurityManager.getCurrentUser() returning a user at the time
        // the task runs.
        String em_username= "guest_"+ AppSecurityManager.getCurrentUser().uid;
        String em_pass=IMManager.PWD;
        try {
            EMChatManager.getInstance().createAccountOnServer(em_username,em_pass);//同步方法
            Log.d("IMManager.tryRegisterEMUser ok ");
            // The callback is optional; a null callback means the registration runs with no result
            // reported.
            if(callback!=null){
                callback.onSuccess();
            }
        } catch (EaseMobException e) {
            Log.e("IMManager.tryRegisterEMUser error",e);
            try {
                JSONObject data = new JSONObject();
                data.put("username",em_username);
                data.put("password",em_pass);
                // The response is not inspected; success is reported whenever sendRequest returns
                // without throwing.
                EMHttpClient.getInstance().sendRequest("http://203.0.113.10:80/ORG_NAME/APP_NAME/users/",null,data.toString(),EMHttpClient.POST);
                if(callback!=null){
                    callback.onSuccess();
                }
            }catch (Exception ex){
                Log.e("IMManager.tryRegisterEMUser error",ex);
                if(callback!=null){
                    // The error code comes from the first SDK exception and the message from the
                    // fallback exception.
                    callback.onError(e.getErrorCode(),ex.getMessage());
                }
            }

        }
    }
}
