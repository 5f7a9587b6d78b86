/*
 * Unchecked exception for a failed HTTP request, whose message ends with one of the numeric reason
 * codes declared here.
 */
package com.galrario.struts.http;

/**
 * 请求失败，code为失败原因
 */
public class HttpException extends RuntimeException {
	public static final int HTTP_REQUEST_EXCEPTION_RESPONSE_CONTENT_NULL = 1;
	public static final int HTTP_REQUEST_EXCEPTION_RESPONSE_NULL = 2;
	public static final int HTTP_REQUEST_EXCEPTION_IO_ERROR = 3;

	public HttpException(int code) {
		super("http request failed: " + code);
	}
}
