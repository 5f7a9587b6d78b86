/*
 * Central entry point for third-party sharing and login: it shares a ShareInfo to Weibo, WeChat
 * chat or Moments, QQ or Qzone, and it starts WeChat authorization. Each public share2* method
 * first checks the info. A video id without a url fetches the share info through
 * GetVideoShareInfoTask, whose listener continues the share; a url shares directly; and neither
 * shows a failure toast. For Weibo and WeChat a cached icon is used at once, a missing icon falls
 * back to the launcher icon, and an uncached icon is downloaded behind a progress dialog.
 * onAppStart must run first, because it creates the Weibo API.
 */
package com.ixsatro.chatball.managers;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.PhotoHelper;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.BaseManager;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.ActivityStack;
import com.ixsatro.chatball.model.ShareInfo;
import com.ixsatro.chatball.task.GetVideoShareInfoTask;
import com.ixsatro.chatball.task.SnsLoginTask;
import com.ixsatro.chatball.widgets.VideoController2;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 第三方分享|登录|相关管理类
 */
public class SNSManager extends BaseManager {


    /**
     * Set by the constructor; a second SNSManager throws.
     */
    private static SNSManager instance;
    /**
     * Created lazily by getQQAPI and reused for every later QQ and Qzone share.
     */
    private Tencent qqApi;
    /**
     * Set when a thumbnail download starts. While it is non-null the share methods skip sending
     * the message themselves and leave that to the download callback; onWXShare sets it back to
     * null.
     */
    ProgressDialog progressDialog;

    public SNSManager() {
        if (instance != null) throw new RuntimeException("using getInstance");
        instance = this;
    }

    /**
     * 微博分享api
     */
    private IWeiboShareAPI weiboApi;

    /**
     * Wraps the media object in a Weibo message whose text is the object's description and sends
     * it from the top activity. It authorizes with the saved access token, or with an empty string
     * when none is stored, and the reply goes to a WeiboAuthCallback.
     */
    void sendWeiboMessage(BaseMediaObject message) {
        // 创建微博分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        weiboMessage.textObject = new TextObject();
        weiboMessage.textObject.text = message.description;
        weiboMessage.mediaObject = message;
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        AuthInfo sinaAuthInfo = new AuthInfo(CoreApp.getInstance(), "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/youqiu/callback",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        Oauth2AccessToken accessToken = VideoController2.readAccessToken();
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        // 3. 发送请求消息到微博，唤起微博分享界面
        weiboApi.sendRequest(ActivityStack.getTopActivity(), request, sinaAuthInfo, token, new WeiboAuthCallback(this));
    }

    /**
     * Does nothing when onAppStart failed to create weiboApi. identify is a UUID with its dashes
     * removed, which gives 32 hex characters, and the default text reads like 【title】description.
     */
    public void doShare2Weibo(ShareInfo shareInfo) {
        if (weiboApi != null) {
            WebpageObject webpageObject = new WebpageObject();
            webpageObject.identify = UUID.randomUUID().toString().replace("-", "");
            webpageObject.title = shareInfo.getTitle();
            webpageObject.description = shareInfo.getDescription();
            webpageObject.actionUrl = shareInfo.getUrl();
            webpageObject.defaultText = String.format("【%s】%s", shareInfo.getTitle(), shareInfo.getDescription());
            // There are three thumbnail cases: no icon uses the launcher drawable, a cached icon
            // is scaled to 52dp, and an uncached icon starts a download that WeiboThumbCallback
            // finishes with this webpageObject.
            if (TextUtils.isEmpty(shareInfo.getIcon())) {
                Bitmap bitmap = BitmapFactory.decodeResource(CoreApp.getInstance().getResources(), R.drawable.ic_launcher);
                webpageObject.setThumbImage(bitmap);
            } else {
                File file = AQUtility.getExistedCacheByUrl(AQUtility.getCacheDir(CoreApp.getInstance()), shareInfo.getIcon());
                if (file != null) {
                    Bitmap bitmap = PhotoHelper.getBitmap(file, DeviceManager.getInstance().dp2px(52.0F));
                    webpageObject.setThumbImage(bitmap);
                } else {
                    // Touches outside the dialog do not close it; cancelling it is handled by
                    // ShareCancelListener.
                    progressDialog = new ProgressDialog(ActivityStack.getTopActivity(), R.style.TransparentProgressDialog);
                    progressDialog.setMessage("请稍等...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setOnCancelListener(new ShareCancelListener(this));
                    progressDialog.show();
                    File fileCache = AQUtility.getCacheFile(AQUtility.getCacheDir(CoreApp.getInstance()), shareInfo.getIcon());
                    new AQuery(CoreApp.getInstance()).download(shareInfo.getIcon(), fileCache, new WeiboThumbCallback(this, webpageObject));
                }
            }
            // The message is sent here only while progressDialog is null; starting a download sets
            // it, so that path skips this call.
            if (progressDialog == null) {
                sendWeiboMessage(webpageObject);
            }
        }

    }

    /**
     * Synchronized so that concurrent first calls create only one Tencent instance.
     */
    public synchronized Tencent getQQAPI() {
        if (qqApi == null) {
            qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", CoreApp.getInstance());
        }
        return qqApi;
    }

    /**
     * Scales the cached icon file to a 52dp bitmap and sets it as the WeChat thumbnail.
     */
    static void attachThumbImage(WXMediaMessage msg, File file) {
        Bitmap bitmap = PhotoHelper.getBitmap(file, DeviceManager.getInstance().dp2px(52.0F));
        msg.setThumbImage(bitmap);
    }

    /**
     * Sends through AppPayManager's IWXAPI, using the current time in milliseconds as the
     * transaction. With wxcircle true the message goes to the timeline and its title is
     * overwritten by the description; otherwise it goes to a chat session.
     */
    static void sendWXMessage(boolean wxcircle, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (wxcircle) { //微信朋友圈，title=描述
            msg.title = msg.description;
        }
        req.message = msg;
        req.transaction = "" + System.currentTimeMillis();

        req.scene = wxcircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        AppPayManager.getInstance().getIwxapi().sendReq(req);
    }

    /**
     * When WeChat is not installed it only shows a toast. Otherwise it builds a webpage message
     * from the url, title and description and resolves the thumbnail in the same three ways as the
     * Weibo path, with WxThumbCallback handling the uncached case.
     */
    void shareToWeixin(ShareInfo shareInfo, boolean wxcircle) {
        if (!AppPayManager.getInstance().getIwxapi().isWXAppInstalled()) {
            Toaster.show("还未安装微信哦~");
        } else {
            //分享到微信
            WXWebpageObject wendPage = new WXWebpageObject(shareInfo.getUrl());
            WXMediaMessage msg = new WXMediaMessage(wendPage);
            msg.title = shareInfo.getTitle();
            msg.description = shareInfo.getDescription();
            if (TextUtils.isEmpty(shareInfo.getIcon())) {
                Bitmap bitmap = BitmapFactory.decodeResource(CoreApp.getInstance().getResources(), R.drawable.ic_launcher);
                msg.setThumbImage(bitmap);
            } else {
                File file = AQUtility.getExistedCacheByUrl(AQUtility.getCacheDir(CoreApp.getInstance()), shareInfo.getIcon());
                if (file != null) {
                    attachThumbImage(msg, file);
                } else {
                    progressDialog = new ProgressDialog(ActivityStack.getTopActivity(), R.style.TransparentProgressDialog);
                    progressDialog.setMessage("请稍等...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setOnCancelListener(new SnsCancelListener(this));
                    progressDialog.show();
                    File fileCache = AQUtility.getCacheFile(AQUtility.getCacheDir(CoreApp.getInstance()), shareInfo.getIcon());
                    new AQuery(CoreApp.getInstance()).download(shareInfo.getIcon(), fileCache, new WxThumbCallback(this, msg, wxcircle));
                }
            }
            // Same rule as the Weibo path: the message is sent here only when no download has set
            // the dialog.
            if (progressDialog == null) {
                sendWXMessage(wxcircle, msg);
            }
        }
    }

    /**
     * Unlike Weibo and WeChat, QQ takes the icon as a URL, so no local bitmap or download is
     * involved; results go to QqShareListener.
     */
    final void shareToQQ2(ShareInfo shareInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareInfo.getTitle());
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.getDescription());
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareInfo.getIcon());
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getUrl());
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, CoreApp.getInstance().getString(R.string.app_name));
        getQQAPI().shareToQQ(ActivityStack.getTopActivity(), bundle, new QqShareListener(this));
    }

    /**
     * Qzone expects a list of image URLs; this one holds exactly the single icon, and results go
     * to QzoneShareListener.
     */
    void shareToQzone2(ShareInfo shareInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        bundle.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareInfo.getTitle());
        bundle.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareInfo.getDescription());
        bundle.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getUrl());
        ArrayList<String> array = new ArrayList<>(1);
        array.add(shareInfo.getIcon());
        bundle.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, array);
        getQQAPI().shareToQzone(ActivityStack.getTopActivity(), bundle, new QzoneShareListener(this));
    }

    @Override
    public void onAppStart(Context context) {
        super.onAppStart(context);
        try {
            // If creation or registration throws, the error is only logged and weiboApi stays
            // null, which turns doShare2Weibo into a no-op.
            weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
            weiboApi.registerApp();
        } catch (Exception e) {
            Log.e("SNSManager.onAppStart error", e);
        }
    }

    public static SNSManager getInstance() {
        return instance;
    }

    public void share2Weibo(ShareInfo shareInfo) {
        // A video id counts only when the url is empty, and the fetched info continues in
        // Share2WeiboTaskListener. A non-empty url shares at once; anything else shows the
        // missing-parameter toast.
        if (!TextUtils.isEmpty(shareInfo.getVideoId()) && TextUtils.isEmpty(shareInfo.getUrl())) {
            GetVideoShareInfoTask task = new GetVideoShareInfoTask();
            task.setVideoId(shareInfo.getVideoId());
            task.setListener(new Share2WeiboTaskListener(this, task)).doTask();
        } else if (!TextUtils.isEmpty(shareInfo.getUrl())) {
            doShare2Weibo(shareInfo);
        } else {
            Toaster.show("分享失败:缺失参数");
        }

    }

    public void share2Weixin(ShareInfo shareInfo, boolean isCircle) {
        // Same decision as share2Weibo, with isCircle carried into the listener for the
        // fetched-info case.
        if (!TextUtils.isEmpty(shareInfo.getVideoId()) && TextUtils.isEmpty(shareInfo.getUrl())) {
            GetVideoShareInfoTask task = new GetVideoShareInfoTask();
            task.setVideoId(shareInfo.getVideoId());
            task.setListener(new WeiboShareTaskListener(this, task, isCircle)).doTask();
        } else if (!TextUtils.isEmpty(shareInfo.getUrl())) {
            shareToWeixin(shareInfo, isCircle);
        } else {
            Toaster.show("分享失败:缺失参数");
        }
    }

    public void share2QQ(ShareInfo shareInfo) {

        // Same decision as share2Weibo, ending in shareToQQ2 when the url is already known.
        if (!TextUtils.isEmpty(shareInfo.getVideoId()) && TextUtils.isEmpty(shareInfo.getUrl())) {
            GetVideoShareInfoTask task = new GetVideoShareInfoTask();
            task.setVideoId(shareInfo.getVideoId());
            task.setListener(new ShareInfoTaskListener(this, task)).doTask();
        } else if (!TextUtils.isEmpty(shareInfo.getUrl())) {
            shareToQQ2(shareInfo);
        } else {
            Toaster.show("分享失败:缺失参数");
        }
    }

    public void share2Qzone(ShareInfo shareInfo) {
        // Same decision again, ending in shareToQzone2 when the url is already known.
        if (!TextUtils.isEmpty(shareInfo.getVideoId()) && TextUtils.isEmpty(shareInfo.getUrl())) {
            GetVideoShareInfoTask task = new GetVideoShareInfoTask();
            task.setVideoId(shareInfo.getVideoId());
            task.setListener(new WxShareTaskListener(this, task)).doTask();
        } else if (!TextUtils.isEmpty(shareInfo.getUrl())) {
            shareToQzone2(shareInfo);
        } else {
            Toaster.show("分享失败:缺失参数");
        }
    }

    /**
     * //微信授权
     */
    public void WXLogin(){
        // Authorization needs the WeChat app, so no request is sent without it.
        if (!AppPayManager.getInstance().getIwxapi().isWXAppInstalled()) {
            Toaster.show("还没有安装微信");
            return;
        }
        // 发送授权登录信息
        SendAuth.Req req = new SendAuth.Req();
        // 用于保持请求和回调的状态，授权请求后原样带回给第三方。
        req.scope = "snsapi_userinfo";
        req.state = "" + System.currentTimeMillis();
        AppPayManager.getInstance().getIwxapi().sendReq(req);
    }
    /**
     * Error code 0 hands the returned code to SnsLoginTask as a weixin login; a denial and every
     * other code only show a toast.
     */
    public void onWXLogin(SendAuth.Resp resp){
        if (resp.errCode == 0) {
            SnsLoginTask task = new SnsLoginTask();
            task.setWXCode(resp.code);
            task.setType("weixin");
            // getStringExtra gives null when the top activity's intent has no next extra, so the
            // task may receive null.
            task.setNext(ActivityStack.getTopActivity().getIntent().getStringExtra("next"));
            task.doTask();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            Toaster.show("未授权");
        } else {
            Toaster.show("已取消");
        }
    }
    //微信分享
    public void onWXShare(SendMessageToWX.Resp resp){
        //对于微信分享的错误提示特殊处理
        progressDialog = null;
        // progressDialog has just been cleared, so the next share can send directly again whatever
        // this result is.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Toaster.ok("已分享到微信");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Toaster.show("已取消");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            Toaster.show("未授权");
        } else {
            Toaster.show("分享失败");
        }
    }
}
