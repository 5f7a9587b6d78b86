/*
 * Builds the HTTP endpoint URLs the app calls, and holds the API host, channel and app version
 * that are set up at startup, plus a few remote-tunable intervals and the last login mobile
 * number. configure must run first. It overrides the host and channel from Properties keys
 * prefixed by the inherited mode, points Common.URL at the same host, and reads the version from
 * the package manager. Each URL builder formats against api_host, and most of them append the
 * current user's URL-encoded sport_token from AppSecurityManager. The interval getters read
 * AppConfigManager's remote config JSON and fall back to built-in defaults.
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

public class Config extends CoreAppConfig {

    /**
     * Key under which setLastLoginMobile stores the number in the private "ixsatro" preferences.
     */
    public static final String CONFIG_LAST_LOGIN_MOBILE="config.LastLoginMobile";

	/**
	 * Default host, replaced by configure when the properties contain "<mode>.api_host". It is
	 * kept without a trailing slash, so every builder adds the "/" itself.
	 */
	private static String api_host = "http://api.service.example";

	/**
	 * Set by configure from PackageInfo and null until then; getConfigureURL embeds whatever value
	 * is here.
	 */
	private static String appVersion;
    private static int appVersionCode;
	/**
	 * Stays null unless the properties supply "<mode>.channel".
	 */
	private static String channel;
	
	public static String getApi_host() {
        return api_host;
    }

    public static String getAppVersion() {
        return appVersion;
    }
    
	public static int getAppVersionCode() {
        return appVersionCode;
    }

	/**
	 * Keys are built as mode + ".api_host" and mode + ".channel". A missing key keeps the current
	 * value, so calling configure again with empty Properties changes nothing.
	 */
	public static void configure(Properties prop){
		api_host=prop.getProperty(mode+".api_host", api_host);
		channel =prop.getProperty(mode+".channel", channel);
		// Common.URL receives the same host with a trailing slash, so the other networking code
		// shares this base.
		Common.URL=api_host+"/";

        //加载版本号
        PackageManager pm =CoreApp.getInstance().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(CoreApp.getInstance().getPackageName(),0);
            appVersion=pi.versionName;
            appVersionCode=pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        	Log.e("Config.configure error",e);
        }

	}
	
	/**
	 * Fetched on each call in MODE_PRIVATE; callers must not cache an editor across calls.
	 */
	public static SharedPreferences getSharedPreference(){
		return CoreApp.getInstance().getSharedPreferences("ixsatro", Context.MODE_PRIVATE);
	}
	
	public static String getAppRootDir(){
		// appHome is inherited from CoreAppConfig and appended directly to the external storage
		// path, so it must begin with a separator.
		return Environment.getExternalStorageDirectory().getAbsolutePath()+appHome;
	}

    /**
     * The page size is fixed at 10, so callers advance offset in steps of 10.
     */
    public static String getVideoListURL(int offset,String card_type,String card_info_type) {
        return String.format("%s/schedule/getVideoList?card_type=%s&card_info_type=%s&offset=%s&page_size=10",
                api_host,card_type,card_info_type,offset);

    }
    public static String getHomeListURL() {
        return String.format("%s/Home/getRecommend",
                api_host);

    }

    public static String getLiveListURL(int offset) {
		// An offset of 0 or below omits the parameter; offset 20 yields
		// ".../AnchorRoom/getLiveList?offset=20".
		return offset<=0?
				String.format("%s/AnchorRoom/getLiveList",api_host):
        		String.format("%s/AnchorRoom/getLiveList?offset=%s",api_host,offset);
    }

    public static String getAdvanceListURL(int offset) {
        // Same rule as getLiveListURL: a positive offset is appended and anything else requests
        // the first page.
        return offset<=0?
                String.format("%s/Collection/getCollectionList",
                                api_host):
                String.format("%s/Collection/getCollectionList?offset=%s",
                        api_host,offset);

    }
    public static String getConfigureURL() {
        // The version name is inserted without URL encoding, and the channel code is a fixed
        // literal here rather than the channel field.
        return String.format("%s/ConfigurePage/getConfigure?version_code="+ getAppVersion()+"&channel_code=200001", api_host);
    }

    public static String getRoomInfoByIdURL(String room_id) {
        // Needs a current user, since the token is read without an isCertificated check. The token
        // is encoded, but room_id is inserted as is.
        return String.format("%s/AnchorRoom/getRoomInfoById?sport_token=%s&room_id=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token),room_id);
    }


    public static  String getModel() {
        return mode;
    }

    public static String getChatMessageURL(String room_id,String chat_room_id,int offset) {
        // A positive offset is sent as the cursor parameter; zero or below fetches the latest
        // messages.
        return offset<=0?
                String.format("%s/ChatRoom/chatMessage?sport_token=%s&room_id=%s&chat_room_id=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token),room_id,chat_room_id):
                String.format("%s/ChatRoom/chatMessage?sport_token=%s&room_id=%s&chat_room_id=%s&cursor=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token),room_id,chat_room_id,offset);
    }

    public static String getUploadPhotoURL() {
        return String.format("%s/Upload/uploadPhoto?sport_token=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
    }

    public static String getSendStatisticsJoinRoom(boolean joint,String room_id) {
        // joint true sends action=in, and false sends action=exit.
        return String.format("%s/AnchorRoom/roomUser?sport_token=%s&action=%s&room_id=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token),joint?"in":"exit",room_id);
    }

    public static long getRoomPollTime(){
        // Returns the raw "value" from the room_poll_time object, or 20 when the object or key is
        // missing. Unlike the other interval getters, it is not multiplied by 1000.
        JSONObject json=AppConfigManager.getInstance().getRemoteConfig().optJSONObject("room_poll_time");
        if(json==null)json=new JSONObject();
        return json.optLong("value", 20);
    }

    public static String getPollingRoomInfoById(String room_id){
        return String.format("%s/AnchorRoom/pollingRoomInfoById?sport_token=%s&room_id=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token),room_id);

    }
	
	public static String getMatchStatisURL(String schedule_id,String type){
		return String.format("%s/Schedule/getMatchStatis?schedule_id=%s&type=%s", api_host,schedule_id,type);
	}
	
	public static String getLoginURL(){
		return String.format("%s/User/mobileLogin", api_host);
	}

	public static String getUserProfileURL(String uid) {
		return String.format("%s/User/profile?uid=%s", api_host,uid);
	}
	public static String getAddLikeURL() {
		return String.format("%s/like/addLike?sport_token=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
	}

	public static String getAddCommentURL() {
		// Only signed-in users send a token; otherwise the bare endpoint is used.
		return AppSecurityManager.isCertificated()?String.format("%s/CollectionComment/addComment?sport_token=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token)):
                String.format("%s/CollectionComment/addComment", api_host);
	}
 	
	public static String getCheckHomeTeamURL() {
		return String.format("%s/User/checkHomeTeam?sport_token=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
	}

	public static String getModifyUserInfoURL() {
		return String.format("%s/User/modifyUserInfo?sport_token=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
	}
	public static String getUserInfotURL(String uid) {
		return String.format("%s/User/profile?sport_token=%s&uid=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token),uid);
	}

	public static String getRegisterURL() {
		return String.format("%s/User/mobileRegister", api_host);
	}
	
	public static String getFindPasswordURL() {
		return String.format("%s/User/findPwd", api_host);
	}
    public static long getPlayRestartTime(){
		// The result is in milliseconds: a remote value of 30 gives 30000, and a missing object or
		// key gives 21000.
		JSONObject obj=AppConfigManager.getInstance().getRemoteConfig().optJSONObject("play_restart_time");
		if(obj==null)return 21*1000;
		return obj.optLong("value", 21)*1000;
	}

    public static String getLastLoginMobile(){
        // Returns an empty string when nothing has been saved yet.
        return getSharedPreference().getString(CONFIG_LAST_LOGIN_MOBILE, "");
    }
    public static void setLastLoginMobile(String mobile){
        SharedPreferences.Editor editor=getSharedPreference().edit();
        editor.putString(CONFIG_LAST_LOGIN_MOBILE, mobile);
        // commit writes synchronously, so the value is on disk before this returns.
        editor.commit();
    }
    /**
     * 发送用户在直播间点赞信号时间间隔
     */
    public static long getUploadRoomLikeTime(){
        // A remote value of 3 gives 3000 ms; when the object or key is missing, the default is
        // 5000 ms.
        JSONObject obj=AppConfigManager.getInstance().getRemoteConfig().optJSONObject("upload_room_like_time");
        if(obj==null)return 5*1000;
        return obj.optLong("value", 5)*1000;
    }

	public static String getCollectionInfoURL(String id) {
		return String.format("%s/Collection/getCollectionInfo?collection_id=%s", api_host,id);
	}

	public static String getAddRewardURL(){
		return String.format("%s/userReward/addReward?sport_token=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
	}

	public static String getSubscribeURL(boolean subscribe,String anchorUID){
		// subscribe chooses the "following" or "remove" path, and the anchor's uid travels as the
		// follow parameter.
		return String.format("%s/Relationship/%s?sport_token=%s&follow=%s", api_host,subscribe?"following":"remove",WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token),anchorUID);
	}

	public static String getSendSMSCodeURL(){
		return String.format("%s/Sms/sendCode", api_host);
	}

	public static String getAttendAnchor(int page){
		// When the user is not certificated, an empty sport_token parameter is still sent rather
		// than dropped.
		return String.format("%s/Relationship/followList?sport_token=%s&page=%s", api_host,WebHelper.URLEncode(AppSecurityManager.isCertificated()?AppSecurityManager.getCurrentUser().sport_token:""),page);
	}

	public static String getAllAnchor(String offset){
		return String.format("%s/User/getAnchorList?sport_token=%s&offset=%s", api_host,WebHelper.URLEncode(AppSecurityManager.isCertificated()?AppSecurityManager.getCurrentUser().sport_token:""),offset);
	}

	public static String getAnchorDetailURL(String anchorUID){
		return String.format("%s/user/getAnchorUserHome?sport_token=%s&anchor_uid=%s", api_host,WebHelper.URLEncode(AppSecurityManager.isCertificated()?AppSecurityManager.getCurrentUser().sport_token:""),anchorUID);
	}

    public static String getAnchorVideoURL(String anchorUID,int page,String pagesize){
        return String.format("%s/AnchorRoom/getAnchorVideoList?sport_token=%s&uid=%s&page=%s&page_size=%s", api_host,WebHelper.URLEncode(AppSecurityManager.isCertificated()?AppSecurityManager.getCurrentUser().sport_token:""),anchorUID,page,pagesize);
    }

    public static String getAnchorFansURL(String perform,int page,String page_size){
        // perform is used as the path segment under /Rank, so it selects which ranking endpoint is
        // called.
        return String.format("%s/Rank/%s?sport_token=%s&page=%s&page_size=%s", api_host,perform,WebHelper.URLEncode(AppSecurityManager.isCertificated()?AppSecurityManager.getCurrentUser().sport_token:""),page,page_size);
    }

    public static String getGetCommentURL(String collection_id) {
        // page_size is a very large constant so that one request returns the whole comment list;
        // the token is added only when certificated.
        return AppSecurityManager.isCertificated()?String.format("%s/CollectionComment/getList?sport_token=%s&page_size=9999999&collection_id=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token),collection_id):
                String.format("%s/CollectionComment/getList?page_size=9999999&collection_id=%s", api_host,collection_id);
    }

    public static String getUserDevicesURL(){
        return String.format("%s/User/device?sport_token=%s", api_host,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
    }

    /**
     * 拼接API的路径以及参数
     */
    public static String getApiURL(String api,String ...args){
        // args are read as name/value pairs and inserted without encoding. When certificated, the
        // query already starts with sport_token, so every pair is joined with "&". Otherwise the
        // first pair opens the query with "?", so getApiURL("a/b","id","7") yields
        // "<host>/a/b?id=7".
        String url;
        if(AppSecurityManager.isCertificated()){
            url=String.format("%s/%s?sport_token=%s", api_host,api,WebHelper.URLEncode(AppSecurityManager.getCurrentUser().sport_token));
            if(args!=null){
                for (int i = 0; i <args.length ; i+=2) {
                    if(i<args.length){
                        url+="&"+args[i]+"="+args[i+1];
                    }
                }
            }
        }else{
            url=String.format("%s/%s", api_host,api);
            if(args!=null){
                for (int i = 0; i <args.length ; i+=2) {
                    if(i<args.length){
                        url=url+(i==0?"?":"&")+args[i]+"="+args[i+1];
                    }
                }
            }
        }
        return url;
    }

	/**
	 * Null unless configure found a channel key for the current mode.
	 */
	public static String getChannel() {
		return channel;
	}
}
