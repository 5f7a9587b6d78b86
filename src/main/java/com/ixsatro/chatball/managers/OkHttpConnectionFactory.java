/*
 * Implements HttpRequest's ConnectionFactory on top of OkHttp and stamps session headers on every
 * connection it opens. The user token is added when AppSecurityManager reports a certified user,
 * and the push device token when ALManager has one. Each connection also gets a User-Agent built
 * from the app version and the Android SDK level.
 */
package com.ixsatro.chatball.managers;

import android.os.Build;
import android.text.TextUtils;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.github.kevinsawicki.http.HttpRequest.ConnectionFactory;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.ixsatro.chatball.AppConfig;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public final class OkHttpConnectionFactory implements ConnectionFactory {

    private final OkHttpClient client;
    private final OkUrlFactory urlFactory;

    public OkHttpConnectionFactory(final AppConfigManager appConfigManager) {
        // Creates a fresh OkHttpClient for this factory; the other constructor lets a caller share
        // one.
        this(appConfigManager,new OkHttpClient());
    }

    public OkHttpConnectionFactory(final AppConfigManager appConfigManager, OkHttpClient okHttpClient) {
        if (okHttpClient == null)
            throw new NullPointerException("Client must not be null.");

        this.client = okHttpClient;
        // The Stetho interceptor is added to the passed client itself, so it also applies to any
        // other code that uses that client.
        this.client.networkInterceptors().add(new StethoInterceptor());
        this.urlFactory = new OkUrlFactory(okHttpClient);
    }

    public HttpURLConnection create(URL url) {
        final HttpURLConnection httpURLConnection = urlFactory.open(url);
        // Headers are read at open time for each connection, so a login or token change applies to
        // the next request without rebuilding the factory.
        if(AppSecurityManager.isCertificated()){
            httpURLConnection.setRequestProperty("sport-user-token", AppSecurityManager.getCurrentUser().sport_token);
        }
        if(!TextUtils.isEmpty(ALManager.getUMToken())){
            httpURLConnection.setRequestProperty("sport-device-token",ALManager.getUMToken());
        }
        // Example: app version 2.1 on SDK level 23 gives "2.1/android/23".
        httpURLConnection.setRequestProperty("User-Agent", AppConfig.getAppVersion() + "/android/" + Build.VERSION.SDK_INT);
        return httpURLConnection;
    }

    @Override
    public HttpURLConnection create(URL url, Proxy proxy) {
        // Requests that supply a per-connection proxy fail here; proxy settings belong on the
        // client passed to the constructor.
        throw new UnsupportedOperationException(
                "Per-connection proxy is not supported. Use OkHttpClient's setProxy instead.");
    }
}
