/*
 * Singleton manager for user data. It uploads a custom avatar synchronously and returns the new
 * image URL, and it submits the user-info and followed-anchor list tasks to the shared CoreApp
 * thread pool.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.manager.BaseManager;
import com.ixsatro.chatball.AppConfig;

import java.io.File;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息管理类
 */
public class UserManager extends BaseManager {

    private static UserManager instance;

    public UserManager() {
        if (instance != null) throw new RuntimeException("using getInstance");
        instance = this;
    }

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * 上传用户自定义头像
     *
     * @return 新的头像地址
     */
    public String setUserAvatar(File avatarFile) throws JSONException {
        // Blocks on network I/O, so it must not run on the Android main thread. A file that does
        // not exist fails before any request is sent.
        if (avatarFile != null && !avatarFile.exists()) {
            throw new RuntimeException("avatar file not exists");
        }
        String url = AppConfig.getUploadPhotoURL();
        // Multipart POST with a type field of user_avatar and the file sent as image/jpg under its
        // own file name.
        HttpRequest request = HttpRequest.post(url)
                .part("type", "user_avatar")
                .part("photo", avatarFile.getName(), "image/jpg", avatarFile)
                ;
        Log.d("AppConfigManager.setUserAvatar request:{}", request);
        int code = request.code();
        String body = request.body();

        Log.d("AppConfigManager.setUserAvatar code:{}", code);
        Log.d("AppConfigManager.setUserAvatar body:{}", body);
        // Success needs both HTTP 200 and an application code of 10000; anything else throws a
        // RuntimeException that includes the code. A body that is not valid JSON, or that lacks
        // result.img_url, throws JSONException.
        if (code == HttpURLConnection.HTTP_OK) {
            JSONObject response = new JSONObject(body);
            int resultCode = response.getInt("code");
            if (resultCode == 10000) {
                JSONObject result = response.getJSONObject("result");
                return result.getString("img_url");
            } else {
                throw new RuntimeException("setting avatar error resultCode:" + resultCode);
            }
        } else {
            throw new RuntimeException("code error:" + code);
        }
    }

    public void tryFetchUserInfo() {
        // Returns immediately; the fetch runs on a pool thread with this manager passed in.
        CoreApp.getThreadPool().execute(new UserInfoFetchTask(this));
    }

    public void tryGetAttendAnchorListData(int page) {

        // Each page request is a separate task on the shared pool.
        CoreApp.getThreadPool().execute(new AttendAnchorListTask(this, page));
    }
}
