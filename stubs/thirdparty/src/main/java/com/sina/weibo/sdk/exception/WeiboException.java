// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk.exception): an error of a Weibo call.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
