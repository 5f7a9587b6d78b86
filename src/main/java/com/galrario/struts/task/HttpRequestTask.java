/*
 * Runs one HTTP GET or POST in the background and turns the outcome into a TaskResult.
 * _doInBackground reads the method, URL, parameter manager and Context from its arguments and
 * sends the request through httpGet or httpPost. Each of these builds a fresh client with its own
 * timeouts and, on some mobile access points, a proxy. The body of a 200 response is read into a
 * string, while other statuses, missing bodies and I/O failures become failure or timeout codes
 * instead of exceptions.
 */
package com.galrario.struts.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galrario.struts.http.HttpPostParamsUtil;
import com.galrario.struts.http.HttpRequestParamManager;
import com.galrario.struts.util.MyDebug;
import com.galrario.struts.util.UrlUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpRequestTask extends GenericTask {
    private static final String TAG = "HttpRequestTask";
    private final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Timeouts are in milliseconds: GET waits 10 s to connect and 30 s between reads, and POST
     * waits 60 s for each.
     */
    private final int DEFAULT_CONNECTION_TIMEOUT_GET = 10000;
    private final int DEFAULT_SOCKET_TIMEOUT_GET = 30000;
    private final int DEFAULT_CONNECTION_TIMEOUT_POST = 60000;
    private final int DEFAULT_SOCKET_TIMEOUT_POST = 60000;

    public HttpRequestTask() {
        super();
    }

    /**
     * Only non-Wi-Fi networks whose extra info names one of the two listed access points get a
     * proxy host. Every other case returns null, so the request goes direct; this includes no
     * active network, a null Context and any exception.
     */
    private String getNetProxy(Context context) {
        String netProxy = null;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                int type = networkInfo.getType();
                if (type != ConnectivityManager.TYPE_WIFI) {
                    String extraInfo = networkInfo.getExtraInfo();
                    if (extraInfo != null) {
                        netProxy = extraInfo.equals("3gwap") || extraInfo.equals("uniwap") ? "10.0.0.172" : null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return netProxy;
    }

    private HttpResponse httpGet(Context context, String urlPath,
                                 HttpRequestParamManager mgr) throws IOException {
        // GET parameters travel in the query string built from mgr.
        String url = UrlUtil.constructUrl(urlPath, UrlUtil.parameters2String(mgr));

        MyDebug.d("HttpRequestTask url with param: ", url);

        HttpClient client = getHttpClient(DEFAULT_CONNECTION_TIMEOUT_GET, DEFAULT_SOCKET_TIMEOUT_GET);

        String netProxy = getNetProxy(context);
        if (netProxy != null) {
            // The proxy is set only on this request's client, since each request builds its own.
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(netProxy));
        }

        HttpGet get = new HttpGet(url);
        HttpResponse response;
        response = client.execute(get);

        return response;
    }


    private HttpResponse httpPost(Context context, String url,
                                  HttpRequestParamManager mgr) throws IOException {
        HttpResponse res = null;
        MyDebug.d(TAG, "url: " + url);
        HttpPost post = new HttpPost(url);
        byte[] postData = null;
        // The body is built in memory; 50 KB is only the starting capacity, and the buffer grows
        // as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(50 * 1024);
        byte[] buf = null;

        // With files the body is multipart and the boundary is fixed in the header, so the parts
        // written by paramsToUpload must use that same boundary. Otherwise the parameters are sent
        // URL-encoded as UTF-8.
        if (mgr.hasFile()) {
            post.setHeader("Content-Type",
                    "multipart/form-data; boundary=----------7db1d4f420794");
            HttpPostParamsUtil.paramsToUpload(bos, mgr);
        } else {
            post.setHeader("Content-Type",
                    "application/x-www-form-urlencoded");

            String postParam = UrlUtil.parameters2String(mgr);
            MyDebug.d(TAG, "postParam: " + postParam);

            try {
                buf = postParam.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                buf = null;
            }

            try {
                bos.write(buf);
            } catch (IOException e) {
                return null;
            }
        }

        postData = bos.toByteArray();

        bos.close();

        // The whole body is sent as one byte-array entity, so its length is known before sending.
        ByteArrayEntity entity = new ByteArrayEntity(postData);
        post.setEntity(entity);

        HttpClient client = getHttpClient(DEFAULT_CONNECTION_TIMEOUT_POST, DEFAULT_SOCKET_TIMEOUT_POST);
        String netProxy = getNetProxy(context);
        if (netProxy != null) {
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(netProxy));
        }

        res = client.execute(post);

        return res;
    }


    private HttpClient getHttpClient(int connectionTimeOut, int socketTimeOut) {
        BasicHttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, connectionTimeOut);
        HttpConnectionParams.setSoTimeout(httpParameters, socketTimeOut);
        HttpClient client = new DefaultHttpClient(httpParameters);

        return client;
    }

    /**
     * Arguments by position are method, URL, HttpRequestParamManager and Context, and trailing
     * ones may be left out. A missing URL fails at once. A missing manager becomes an empty one,
     * so the request goes out without parameters, and a missing Context only turns off the proxy
     * check.
     */
    @Override
    protected TaskResult _doInBackground(Object... param) {

        TaskResult result = new TaskResult();

        String method = null;
        if (param.length > 0) {
            method = (String) param[0];
        }
        String url = null;
        if (param.length > 1) {
            url = (String) param[1];
        }

        // url不能为空
        if (url == null) {
            MyDebug.i(TAG, "url is null");

            result.code = TaskResult.TASK_RESULT_FAILED;
            result.msg = "url is null";
            return result;
        }

        HttpRequestParamManager mgr = null;
        if (param.length > 2) {
            mgr = (HttpRequestParamManager) param[2];
        }
        if (mgr == null) {
            mgr = new HttpRequestParamManager();
        }
        Context context = null;
        if (param.length > 3) {
            context = (Context) param[3];
        }

        HttpResponse res = null;

        String resMsg = null;

        try {
            // Only the exact strings GET and POST send a request; any other method leaves res null
            // and reports "response is null".
            if (method.equals("GET")) {
                res = httpGet(context, url, mgr);
            } else if (method.equals("POST")) {
                res = httpPost(context, url, mgr);
            }

            if (res == null) {
                result.code = TaskResult.TASK_RESULT_FAILED;
                result.msg = "response is null";

                return result;
            }
            StatusLine status = res.getStatusLine();

            // Any status other than 200, including other 2xx codes, is a failure whose message
            // carries the status code.
            if (status.getStatusCode() != HttpStatus.SC_OK) {
                result.code = TaskResult.TASK_RESULT_FAILED;
                result.msg = "StatusCode: " + status.getStatusCode();

                return result;
            }

            InputStream is = res.getEntity().getContent();

            if (is == null) {
                result.code = TaskResult.TASK_RESULT_FAILED;
                result.msg = "response entity is null";

                return result;
            }

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is));
            // The code is set to OK before the body is read; an IOException while reading
            // overwrites it in the catch.
            result.code = TaskResult.TASK_RESULT_OK;
            result.msg = "success";

            String line = null;
            StringBuilder sb = new StringBuilder();
            // readLine drops line breaks, so a body with lines "a" and "b" becomes "ab"; tabs are
            // then removed as well.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            resMsg = sb.toString();
            // 删除所有的\t
            resMsg = resMsg.replace("\t", "");
            result.obj = resMsg;
        } catch (IOException e) {
            // A connect timeout and a read timeout both map to TASK_RESULT_TIMEOUT, and other I/O
            // errors map to TASK_RESULT_FAILED. Exceptions that are not IOExceptions are not
            // caught here.
            if (e instanceof ConnectTimeoutException) {
                result.code = TaskResult.TASK_RESULT_TIMEOUT;
                result.msg = "ConnectTimeoutException";
            } else if (e instanceof SocketTimeoutException) {
                result.code = TaskResult.TASK_RESULT_TIMEOUT;
                result.msg = "SocketTimeoutException";
            } else {
                result.code = TaskResult.TASK_RESULT_FAILED;
                result.msg = "IOException";
            }
        }

        return result;
    }

}
