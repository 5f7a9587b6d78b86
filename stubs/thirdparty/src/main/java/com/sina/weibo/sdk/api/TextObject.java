// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk.api): the text part of a Weibo share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
