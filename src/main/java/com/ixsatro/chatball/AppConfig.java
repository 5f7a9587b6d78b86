/*
 * Builds the app's HTTP API addresses and holds a few app-wide settings. configure() must run
 * first: it picks the host and channel from a Properties object using the inherited mode as a key
 * prefix, and reads the package version. Each getter then joins apiHost, a path and query values
 * with String.format, adding the signed-in user's sport_token from AppSecurityManager where the
 * endpoint needs it. Other methods read timing values from AppConfigManager's remote config JSON
 * and save the last login mobile in a private SharedPreferences file.
 */
package com.ixsatro.chatball;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.CoreAppConfig;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.WebHelper;
import com.galrario.struts.Common;
import com.ixsatro.chatball.managers.AppConfigManager;
import com.ixsatro.chatball.managers.AppSecurityManager;

import java.util.Properties;

import org.json.JSONObject;

/**
 * 配置文件
 *
 */
public final class AppConfig extends CoreAppConfig {

    private static String appVersion;
    private static int appVersionCode;
    /**
     * Base address for every URL built here; it has no trailing slash because each format string
     * adds "/". It keeps this value until configure() finds a property for the current mode.
     */
    private static String apiHost = "http://api.example";
    private static String channel;
    /**
     * SharedPreferences key under which setLastLoginMobile stores the number and
     * getLastLoginMobile reads it back.
     */
    public static final String CONFIG_LAST_LOGIN_MOBILE = "config.LastLoginMobile";

    /**
     * 配置属性
     *
     * @param properties
     */
    public static void configure(Properties properties) {
        // The lookup key is the mode followed by ".api_host", so a mode of dev reads dev.api_host;
        // a missing key keeps the current value.
        apiHost = properties.getProperty(mode + ".api_host", apiHost);
        channel = properties.getProperty(mode + ".channel", channel);
        // Common.URL gets the host with a trailing slash, while the getters below add the slash in
        // their own format strings.
        Common.URL = apiHost + "/";
        PackageManager pm = CoreApp.getInstance().getPackageManager();
        try {
            // On NameNotFoundException the error is only logged, so appVersion and appVersionCode
            // keep their earlier values (null and 0 if never set).
            PackageInfo pi = pm.getPackageInfo(CoreApp.getInstance().getPackageName(), 0);
            appVersion = pi.versionName;
            appVersionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Config.configure error", e);
        }
    }

    public static String getSendSMSCodeURL() {
        String url = String.format("%s/Sms/sendCode", apiHost);
        return url;
    }

    public static String getApi_host() {
        return apiHost;
    }

    public static String getLoginURL() {
        String url = String.format("%s/User/mobileLogin", apiHost);
        return url;
    }

    public static String getGetCommentURL(String collection_id, String offset, int page_size) {
        String url = "";
        // The token goes in only for a certificated user. All other values are inserted as given,
        // without URL encoding; only the token passes through WebHelper.URLEncode.
        if (AppSecurityManager.isCertificated()) {
            url = String.format("%s/CollectionComment/getList?sport_token=%s&page_size=%s&collection_id=%s&offset=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), page_size,
                    collection_id, offset);
        } else {
            url = String.format("%s/CollectionComment/getList?page_size=%s&collection_id=%s&offset=%s", apiHost, page_size,
                    collection_id, offset);
        }
        return url;
    }

    public static String getAddCommentURL() {
        String url = "";
        if (AppSecurityManager.isCertificated()) {
            url = String.format("%s/CollectionComment/addComment?sport_token=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
        } else {
            url = String.format("%s/CollectionComment/addComment", apiHost);
        }
        return url;
    }

    public static String getAnchorDetailURL(String anchor_uid) {
        String url = "";
        if (AppSecurityManager.isCertificated()) {
            url = String.format("%s/user/getAnchorUserHome?sport_token=%s&anchor_uid=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), anchor_uid);
        } else {
            // An anonymous caller still sends the sport_token parameter, encoded from an empty
            // string, so the query keeps the same shape as the signed-in form.
            url = String.format("%s/user/getAnchorUserHome?sport_token=%s&anchor_uid=%s", apiHost, WebHelper.URLEncode(""), anchor_uid);
        }
        return url;
    }

    public static String getAnchorVideoURL(String uid, int page, String page_size) {
        String url = "";
        if (AppSecurityManager.isCertificated()) {
            url = String.format("%s/AnchorRoom/getAnchorVideoList?sport_token=%s&uid=%s&page=%s&page_size=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), uid, page, page_size);
        } else {
            url = String.format("%s/AnchorRoom/getAnchorVideoList?sport_token=%s&uid=%s&page=%s&page_size=%s", apiHost, WebHelper.URLEncode(""), uid, page, page_size);
        }
        return url;
    }

    public static String getHomeListURL() {
        String url = String.format("%s/Home/getRecommend", apiHost);
        return url;
    }

    public static String getAdvanceListURL(int offset) {
        String url = "";
        // An offset of 0 or less asks for the first page with no offset parameter; offset 20 gives
        // host/Collection/getCollectionList?offset=20.
        if (offset <= 0) {
            url = String.format("%s/Collection/getCollectionList", apiHost);
        } else {
            url = String.format("%s/Collection/getCollectionList?offset=%s", apiHost, offset);
        }
        return url;
    }

    public static String getCollectionInfoURL(String collection_id) {
        String url = String.format("%s/Collection/getCollectionInfo?collection_id=%s", apiHost, collection_id);
        return url;
    }

    public static String getLiveListURL(int offset) {
        String url = "";
        if (offset <= 0) {
            url = String.format("%s/AnchorRoom/getLiveList", apiHost);
        } else {
            url = String.format("%s/AnchorRoom/getLiveList?offset=%s", apiHost, offset);
        }
        return url;
    }

    public static String getAddLikeURL() {
        // Unlike the getters that check isCertificated first, this reads the current user's token
        // directly, so it expects a signed-in user.
        String url = String.format("%s/like/addLike?sport_token=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
        return url;
    }

    public static String getAddRewardURL() {
        String url = String.format("%s/userReward/addReward?sport_token=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
        return url;
    }

    public static String getAllAnchor(String offset) {
        // The ternary sends an empty token when no user is certificated, so this URL can be built
        // before login.
        String url = String.format("%s/User/getAnchorList?sport_token=%s&offset=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.isCertificated() ? AppSecurityManager.getCurrentUser().sport_token : ""), offset);
        return url;
    }

    public static String getAttendAnchor(int page) {
        String url = String.format("%s/Relationship/followList?sport_token=%s&page=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.isCertificated() ? AppSecurityManager.getCurrentUser().sport_token : ""), page);
        return url;
    }

    public static String getSubscribeURL(boolean follow, String follow_id) {
        String url = "";
        // The follow flag picks the path segment, following or remove, and follow_id fills the
        // follow query value.
        url = String.format("%s/Relationship/%s?sport_token=%s&follow=%s", apiHost, follow ? "following" : "remove", WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), follow_id);
        return url;
    }

    public static String getUserProfileURL(String uid) {
        String url = String.format("%s/User/profile?uid=%s", apiHost, uid);
        return url;
    }

    public static String getAnchorFansURL(String type, int page, String page_size) {
        String url = "";
        url = String.format("%s/Rank/%s?sport_token=%s&page=%s&page_size=%s", apiHost, type, WebHelper.URLEncode(AppSecurityManager.isCertificated() ? AppSecurityManager.getCurrentUser().sport_token : ""), page, page_size);
        return url;
    }

    public static String getConfigureURL() {
        // version_code carries getAppVersion(), the version name read in configure(), and
        // channel_code is a fixed literal rather than the channel field.
        String url = String.format("%s/ConfigurePage/getConfigure?version_code=" + getAppVersion() + "&channel_code=200001", apiHost);
        return url;
    }

    public static String getFindPasswordURL() {
        String url = String.format("%s/User/findPwd", apiHost);
        return url;
    }

    public static String getRegisterURL() {
        String url = String.format("%s/User/mobileRegister", apiHost);
        return url;
    }

    public static String getUploadPhotoURL() {
        String url = String.format("%s/Upload/uploadPhoto?sport_token=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
        return url;
    }

    public static String getModifyUserInfoURL() {
        String url = String.format("%s/User/modifyUserInfo?sport_token=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
        return url;
    }

    public static String getUserDevicesURL() {
        String url = String.format("%s/User/device?sport_token=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
        return url;
    }

    public static String getCheckHomeTeamURL() {
        String url = String.format("%s/User/checkHomeTeam?sport_token=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
        return url;
    }

    public static String getPollingRoomInfoById(String room_id) {
        String url = String.format("%s/AnchorRoom/pollingRoomInfoById?sport_token=%s&room_id=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), room_id);
        return url;
    }

    public static String getChatMessageURL(String room_id, String chat_room_id, int cursor) {
        String url = "";
        // A cursor of 0 or less fetches from the start without a cursor parameter; a positive
        // cursor is appended to continue from there.
        if (cursor <= 0) {
            url = String.format("%s/ChatRoom/chatMessage?sport_token=%s&room_id=%s&chat_room_id=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), room_id, chat_room_id);
        } else {
            url = String.format("%s/ChatRoom/chatMessage?sport_token=%s&room_id=%s&chat_room_id=%s&cursor=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), room_id, chat_room_id, cursor);
        }
        return url;
    }

    public static String getMessageListUrl(String min_time, String page_size) {
        String url = String.format("%s/notice/getHistoryList?sport_token=%s&page_size=%s&min_time=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), page_size, min_time);
        return url;
    }

    public static String getUserInfotURL(String uid) {
        String url = String.format("%s/User/profile?sport_token=%s&uid=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), uid);
        return url;
    }

    public static String getMatchStatisURL(String scheduleid, String type) {
        String url = String.format("%s/Schedule/getMatchStatis?schedule_id=%s&type=%s", apiHost, scheduleid, type);
        return url;
    }

    public static String getVideoListURL(int offset, String card_type, String card_info_type) {
        String url = String.format("%s/schedule/getVideoList?card_type=%s&card_info_type=%s&offset=%s&page_size=10", apiHost, card_type, card_info_type, offset);
        return url;
    }

    public static String getRoomInfoByIdURL(String room_id) {
        String url = "";
        url = String.format("%s/AnchorRoom/getRoomInfoById?sport_token=%s&room_id=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), room_id);
        return url;
    }

    public static String getSendStatisticsJoinRoom(boolean in, String room_id) {
        String url = "";
        url = String.format("%s/AnchorRoom/roomUser?sport_token=%s&action=%s&room_id=%s", apiHost, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token), in ? "in" : "exit", room_id);
        return url;
    }

    public static String getGetFeedCommentURL(String feed_id, int offset, int page_size) {
        String url = "";
        // Only a negative offset drops the offset parameter, so offset 0 is sent as offset=0;
        // getAdvanceListURL and getLiveListURL drop it for 0 as well.
        if (offset < 0) {
            url = getApiURL("FeedComment/getList", "feed_id", feed_id, "page_size", page_size + "");
        } else {
            url = getApiURL("FeedComment/getList", "feed_id", feed_id, "page_size", page_size + "", "offset", offset + "");
        }
        return url;
    }

    public static String getModel() {
        return mode;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static int getAppVersionCode() {
        return appVersionCode;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getAppRootDir() {
        // appHome is inherited from CoreAppConfig and is appended directly to the external storage
        // path.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + appHome;
    }

    public static SharedPreferences getSharedPreference() {
        // This is the private preferences file "ixsatro", which the last-login helpers read and
        // write.
        return CoreApp.getInstance().getSharedPreferences("ixsatro", Context.MODE_PRIVATE);
    }

    public static void setLastLoginMobile(String mobile) {
        SharedPreferences.Editor sharedata = AppConfig.getSharedPreference().edit();
        sharedata.putString(CONFIG_LAST_LOGIN_MOBILE, mobile);
        // apply() writes to disk in the background, but the value is visible to getLastLoginMobile
        // at once.
        sharedata.apply();
    }

    public static String getLastLoginMobile() {
        // Returns an empty string when no mobile has been stored yet.
        return AppConfig.getSharedPreference().getString(CONFIG_LAST_LOGIN_MOBILE, "");
    }

    /**
     * 获取某个赛事资讯信息地址
     * @param collection_id
     * @return
     */
    public static String getFeedInfoURL(String collection_id) {
        // Goes through getApiURL, so the token is added only when a user is certificated, and
        // feed_id is added after it.
        String url = AppConfig.getApiURL("feed/getFeedInfo","feed_id",collection_id);
        return url;
    }

    /**
     * 资讯打赏排行列表地址
     * @return
     */
    public static String getGetFeedRewardListURL(String feed_id,int offset,int page_size) {
        String url ="";
        if (offset < 0) {
            url = AppConfig.getApiURL("Feed/getFeedRank", "feed_id", feed_id, "page_size", page_size + "");
        } else {
            url = AppConfig.getApiURL("Feed/getFeedRank", "feed_id", feed_id, "page_size", page_size + "", "offset", offset + "");
        }
        return url;
    }

    /**
     * 获取拼接用户身份接口地址
     *
     * @param serviceName
     * @param keys
     * @return
     */
    public static String getApiURL(String serviceName, String... keys) {
        // Builds host/serviceName and adds keys as name=value query pairs. Signed in,
        // getApiURL("feed/getFeedInfo","feed_id","7") gives
        // host/feed/getFeedInfo?sport_token=T&feed_id=7; anonymous, it gives
        // host/feed/getFeedInfo?feed_id=7.
        String url;
        if (AppSecurityManager.isCertificated()) {
            url = String.format("%s/%s?sport_token=%s", apiHost, serviceName, WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
            if (keys != null) {
                // keys is read two at a time as name then value, so an odd count makes keys[i + 1]
                // throw ArrayIndexOutOfBoundsException.
                for (int i = 0; i < keys.length; i += 2) {
                    if (i < keys.length) {
                        url += "&" + keys[i] + "=" + keys[i + 1];
                    }
                }
            }
        } else {
            url = String.format("%s/%s", apiHost, serviceName);
            if (keys != null) {
                for (int i = 0; i < keys.length; i += 2) {
                    if (i < keys.length) {
                        // With no token the first pair has to open the query with "?" and every
                        // later pair uses "&".
                        url += (i == 0 ? "?" : "&") + keys[i] + "=" + keys[i + 1];
                    }
                }
            }
        }
        return url;
    }

    /**
     * 直播间点赞上报时间间隔
     *
     * @return
     */
    public static long getUploadRoomLikeTime() {
        // The remote value is taken as seconds and turned into milliseconds; with no
        // upload_room_like_time object, or no value inside it, the result is 5000. A value of 3
        // gives 3000.
        JSONObject uploadRoomLikeTime = AppConfigManager.getInstance().getRemoteConfig().optJSONObject("upload_room_like_time");
        if (uploadRoomLikeTime == null) {
            return 5 * 1000L;
        }
        return uploadRoomLikeTime.optLong("value", 5L) * 1000L;
    }

    /**
     * 直播间心跳请求接口时间间隔
     *
     * @return
     */
    public static long getRoomPollTime() {
        JSONObject roomPollTime = AppConfigManager.getInstance().getRemoteConfig().optJSONObject("room_poll_time");
        roomPollTime = roomPollTime == null ? new JSONObject() : roomPollTime;
        // Unlike the two neighbouring getters, this value is returned as stored, without
        // multiplying by 1000, and defaults to 20.
        return roomPollTime.optLong("value", 20L);//两次请求直播间心跳间隔默认值
    }

    /**
     * 视频未开始时,播放的时间
     *
     * @return
     */
    public static long getPlayRestartTime() {
        JSONObject roomPollTime = AppConfigManager.getInstance().getRemoteConfig().optJSONObject("play_restart_time");
        if (roomPollTime == null) {
            return 21000L;
        }
        // A remote value of 30 gives 30000; a missing object or missing value both give 21000.
        return roomPollTime.optLong("value", 21L) * 1000L;
    }
}
