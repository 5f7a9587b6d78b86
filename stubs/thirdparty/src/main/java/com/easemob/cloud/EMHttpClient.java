// Stand-in for the Easemob chat SDK 2.x (com.easemob.cloud): REST calls, answered by the in-process chat service.
package com.easemob.cloud;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EMHttpClient {
    public static final String POST = "POST";

    private static final EMHttpClient instance = new EMHttpClient();

    public static EMHttpClient getInstance() {
        return instance;
    }

    /** The service answers one call: POST {"username","password"} to .../users registers an account. */
    public void sendRequest(String url, Map<String, String> headers, String body, String method) throws EaseMobException {
        if (!POST.equals(method) || !url.replaceAll("/+$", "").endsWith("/users")) {
            throw new EaseMobException(-1, "unsupported request: " + method + " " + url);
        }
        try {
            JSONObject user = new JSONObject(body);
            EMChatManager.getInstance().createAccountOnServer(user.getString("username"), user.getString("password"));
        } catch (JSONException e) {
            throw new EaseMobException(-1, "bad request body: " + e.getMessage());
        }
    }
}
