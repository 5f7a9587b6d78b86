// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk.api): a Weibo share of text and media.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
