/*
 * Applies the live-room detail result to LiveVideo2Activity. A full room ends in an alert that
 * closes the activity. Otherwise the split-screen web page is configured and loaded with custom
 * chrome and page clients. The layout is then split between the web area and the bottom panel
 * using the page's width-to-height ratio, and the avatar, room status, like count and the user's
 * golden ball balance are refreshed. The chrome and web view clients reach the activity back
 * through this listener.
 */
package com.ixsatro.chatball.activity;

import android.net.Uri;
import android.os.Message;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.LiveDetailBean;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.GetLiveRoomDetailTask;
import com.ixsatro.chatball.widgets.VideoController;
import com.tencent.smtt.sdk.WebSettings;

final class LiveDetailTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    @Override
    public final void onPostExecute(Object o) {
        Message message = (Message) o;
        super.onPostExecute(message);
        if (message.what == 1) {

            this.activity.anchorInfo = ((LiveDetailBean) message.obj).result;
            // 房间人数达到5000人时提示房间已满
            if (activity.anchorInfo.room_user_count >= 5000) {
                UIHelper.alert("提示", "此房间人数已满,请稍候重试", "确定", new FinishOnFullRunnable(this));
                return;
            }

            WebSettings settings = activity.webView.getSettings();
            settings.setUseWideViewPort(true);
            // The room's user-agent suffix is appended to the web view's default string rather
            // than replacing it.
            String userAgent = settings.getUserAgentString() + activity.anchorInfo.split_screen_info.user_agent;
            settings.setUserAgentString(userAgent);
            settings.setJavaScriptEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);

            activity.webChromeClient = new LiveVideoChromeClient(this);

            activity.webView.setWebChromeClient(activity.webChromeClient);
            activity.webView.setWebViewClient(new LiveVideoWebViewClient(this));
            activity.webView.loadUrl(activity.anchorInfo.split_screen_info.url);
            activity.aq.id(R.id.url_input).text(activity.anchorInfo.split_screen_info.url);

            float web_w_h = activity.anchorInfo.split_screen_info.web_w_h;
            // A web_w_h of zero falls back to a fixed ratio of 1.7647059.
            float ratio = web_w_h == 0 ? 1.7647059F : web_w_h;
            int containerHeight = activity.aq.id(R.id.player_container).getView().getHeight();
            int screenWidthInPx = DeviceManager.getInstance().getScreenWidthInPx();
            // The bottom panel gets what remains after a 44dp strip and a web area as tall as the
            // screen width divided by the ratio. Example: a 1600px container, 44dp at 132px, a
            // 1080px width and a ratio of 1.7647059 give 1600 - 132 - 612 = 856px, so the web
            // container gets 744px and the score container 599px.
            activity.expandedHeight = (int) (containerHeight - DeviceManager.getInstance().dp2px(44F) - (screenWidthInPx / ratio));
            activity.aq.id(R.id.bottom_container).height(activity.expandedHeight, false);
            activity.aq.id(R.id.web_container).height(containerHeight - activity.expandedHeight, false);


            activity.aq.id(R.id.score_container).height((int) (activity.expandedHeight * 0.7), false);
            String avatar = activity.anchorInfo.user_info.avatar;
            ((SimpleDraweeView) activity.aq.id(R.id.avatar_image).getView()).setImageURI(Uri.parse(avatar));
            activity.onRoomClosed(activity.anchorInfo.status);
            activity.allLikeCount = (activity.anchorInfo.like_num);
            activity.refreshLikeCount();

            // The room's balance is copied into the current user's cached property before it is
            // displayed.
            AppSecurityManager.getCurrentUser().property.golden_ball = activity.anchorInfo.my_property.golden_ball;
            activity.aq.id(R.id.coin_count).text(VideoController.formatReadableCounter(activity.anchorInfo.my_property.golden_ball, 10000));
        } else {

            Toaster.error(message.obj + "");
        }
    }

    LiveDetailTaskListener(LiveVideo2Activity activity, GetLiveRoomDetailTask which) {
        which.super();
        this.activity = activity;
    }

    final LiveVideo2Activity activity;
}
