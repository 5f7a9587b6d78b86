/*
 * Runs one blocking GET or POST through Apache HttpClient. Each call builds a new client with
 * fixed connect and read timeouts and returns the response entity's InputStream when the status is
 * 200. Failures become an HttpException carrying a code from HttpException. The methods declare no
 * checked exceptions, so callers see these as unchecked exceptions. The returned stream belongs to
 * the caller, who reads it and closes it.
 */
package com.galrario.struts.http;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 简单的HttpRequest
 */
public class SimpleHttpRequest {
	/**
	 * Both timeouts are in milliseconds: 50 seconds to connect and 200 seconds between reads on
	 * the socket.
	 */
	private static final int SET_CONNECTION_TIMEOUT = 50000;
	private static final int SET_SOCKET_TIMEOUT = 200000;

	public static InputStream get(String url) {
		InputStream in = null;
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				SET_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SET_SOCKET_TIMEOUT);
		HttpClient client = new DefaultHttpClient(httpParams);
		try {
			// Only the GET path trims the URL. post passes it unchanged.
			HttpGet request = new HttpGet(url.trim());
			HttpResponse response = client.execute(request);

			// A null response and any non-200 status are both reported as RESPONSE_NULL. The code
			// does not tell them apart.
			if ((response != null)
					&& (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)) {
				// 请求和响应都成功了
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					in = entity.getContent();
				} else
					throw new HttpException(
							HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_CONTENT_NULL);
			} else {
				throw new HttpException(
						HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_NULL);
			}
		} catch (ClientProtocolException e) {
			throw new HttpException(
					HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_NULL);
		} catch (IOException e) {
			throw new HttpException(
					HttpException.HTTP_REQUEST_EXCEPTION_IO_ERROR);
		} catch (HttpException e) {
			// The HttpExceptions thrown inside the try are caught here and rethrown, so the
			// catch-all below does not swallow them.
			throw e;
		} catch (Exception e) {

		}
		return in;
	}
	
	/**
	 * 以post方式请求，不支持带文件参数的提交
	 * 
	 * @param url
	 */
	public static InputStream post(String url) {
		InputStream insr = null; // 输入流
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, SET_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SET_SOCKET_TIMEOUT);
		HttpClient client = new DefaultHttpClient(params);
		// The request carries no entity, so only the URL and this header reach the server.
		HttpPost post = new HttpPost(url);
		
		post.setHeader("Content-Type", "application/x-www-form-urlencoded"); // 必要参数
		try {
			HttpResponse res = client.execute(post);

			if ((res != null)
					&& (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK)) {
				HttpEntity entity = res.getEntity();
				if (entity != null) {
					insr = entity.getContent();
					return insr;
				} else {
					throw new HttpException(
							HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_CONTENT_NULL);
				}
			} else { 
				throw new HttpException(
						HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_NULL);
			}
		} catch (ClientProtocolException e) {
			// Unlike get, post has no catch-all: a runtime exception from execute propagates to
			// the caller unchanged.
			throw new HttpException(
					HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_NULL);
		} catch (IOException e) { 
			throw new HttpException(
					HttpException.HTTP_REQUEST_EXCEPTION_IO_ERROR);

		}
	}
}
