// Stand-in for the WeChat open SDK, old package (com.tencent.mm.sdk.modelmsg): a web page to share on WeChat.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
