/*
 * Fetches one feed by id over HTTP, turns the JSON result into a ViewModel whose layout key
 * follows the feed type, caches it in feedManager.feeds under its feed id, and posts one
 * SquareDetailPageEvent. The event is created before the try and posted in finally, so subscribers
 * get exactly one event per run whether the call succeeds, is rejected or throws. The feeds map is
 * the only FeedManager state that is written.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.dialogs.TimeFormatter;
import com.ixsatro.chatball.event.SquareDetailPageEvent;
import com.ixsatro.chatball.model.ViewModel;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

final class FeedDetailTask implements Runnable {
	private String feedId;
    private FeedManager feedManager;
    FeedDetailTask(FeedManager feedManager, String feedId) {
        this.feedManager = feedManager;
        this.feedId = feedId;
    }

    @Override
    public final void run() {
        // Posted in finally, so it must exist before the try; ok is only set once the whole try
        // block has run.
        SquareDetailPageEvent event = new SquareDetailPageEvent();
        try {
            // 1. prepare request
            HttpRequest request = HttpRequest.get(AppConfig.getFeedInfoURL(feedId));

            Log.d("FeedManager.getFeedDetailInfo request:{}", request);
            int code = request.code();
            String body = request.body();

            Log.d("FeedManager.getFeedDetailInfo code:{}", code);
            Log.d("FeedManager.getFeedDetailInfo body:{}", body);

            // 2. check response
            if (code == HttpURLConnection.HTTP_OK) {
                JSONObject rootObj = new JSONObject(body);
                
                // Copied before the code check so the server's msg reaches subscribers even on a
                // rejected call; an absent msg gives an empty string.
                event.setMessage(rootObj.optString("msg"));
                
                // Any other code skips parsing and falls through to setOk(true) with only msg
                // filled.
                if (rootObj.optInt("code") == 10000) {

                	rootObj = rootObj.getJSONObject("result");
                	
                    int type = rootObj.optInt("type");
                    ViewModel message;

                    // Type 2 with at least one photo gives feed.pic4 for exactly four photos and
                    // feed.pic for any other count; type 2 without photos, an unknown type, or a
                    // missing type (read as 0) gives feed.text.
                    if (type == 2){ //photo
                        JSONArray photoInfo = rootObj.optJSONArray("photo_info");
                        if (photoInfo != null && photoInfo.length() != 0){
                        	
                        	if(photoInfo.length()==4){
            					message = new ViewModel("feed.pic4");//四张图片样式
            				}else{
            					message = new ViewModel("feed.pic");//其他张数图片样式
            				}
                			message.setHasItems(true);
                			
                			for (int j = 0; j < photoInfo.length(); j++) {
    							JSONObject photo = photoInfo.getJSONObject(j);
    							ViewModel photoVM = new ViewModel();
    							photoVM.putX("original", photo.optString("original"));
    							photoVM.setImg(photo.optString("thumbnail"));
    							message.getItems().add(photoVM);
    						}
                        }else {
                        	message = new ViewModel("feed.text");
                        }
                        
                    }else if (type == 3) {
                    	message = new ViewModel("feed.video");
	                    JSONObject videoInfo = rootObj.optJSONObject("video_info");
	                    if (videoInfo != null){
	                    	message.putX("video_photo",videoInfo.optString("video_photo"));
	                    	message.putX("video_url",videoInfo.optString("video_url"));
	                    }
					}else if (type == 4) {
						message = new ViewModel("feed.link");
                    	JSONObject linkInfo = rootObj.optJSONObject("share_info");
            			if (linkInfo != null){
            				message.putX("share_title",linkInfo.optString("share_title"));
            				message.putX("share_photo",linkInfo.optString("share_photo"));
            				message.putX("share_url",linkInfo.optString("share_url"));
            			}else{
            				// Without share_info only share_photo is set, to an empty string;
            				// title and url stay unset.
            				message.putX("share_photo", "");
            			}
					}else {
                    	message = new ViewModel("feed.text");
                    }
                    
                    
                    //{{用户信息
                	JSONObject userInfo = rootObj.optJSONObject("user_info");
                	if (userInfo != null){
                		message.setTitle(userInfo.optString("name"));
                    	message.setImg(userInfo.optString("avatar"));
                    	message.setGender(userInfo.optString("gender"));
                    	message.putX("home_team_icon", userInfo.optString("home_team_icon"));
                	}
                	//}}
                	
                	//{{更多统计信息
                	JSONObject statistic = rootObj.optJSONObject("statistic");
                	if (statistic != null){
                		message.putX("comment_total", statistic.optString("comment_total"));
                		message.putX("golden_ball_total", statistic.optString("golden_ball_total"));
                	}
                	//}}
                	
                	//{{message打赏
                	JSONArray rewardRank = rootObj.optJSONArray("reward_rank");
                	// Joins rewarders with commas, each as a name plus a count in a font tag:
                	// {name A, count 3} followed by an entry with neither user_info nor count
                	// yields A<font color='#ff5400'>x3</font>,无名氏<font color='#ff5400'>x1</font>,
                	// because the name falls back to 无名氏 (anonymous) and the count to 1.
                	if (rewardRank != null && rewardRank.length() > 0){
                		StringBuilder ssb = new StringBuilder();
                		for (int j = 0; j < rewardRank.length(); j++) {
							if (j != 0) {
								ssb.append(",");
							}
							JSONObject rank = rewardRank.getJSONObject(j);
							JSONObject userInfoSmall = rank.optJSONObject("user_info");
							ssb.append(String.format("%s<font color='#ff5400'>x%s</font>", userInfoSmall != null ? userInfoSmall.optString("name") : "无名氏", rank.optInt("count", 1)));
						}
                		message.putX("reward_rank", ssb.toString());
                	}
                	//}}
                	message.putX("content", rootObj.optString("content"));
                    // ctime comes in seconds and is scaled to milliseconds; a missing ctime reads
                    // as 0.
                    message.setSubTitle(TimeFormatter.prettyDeltaDayTime(rootObj.optLong("ctime") * 1000));
                    // Unlike the opt calls, getString throws when feed_id or uid is missing, so
                    // nothing is cached and the event is posted without ok.
                    message.putX("id", rootObj.getString("feed_id"));
                    message.putX("uid", rootObj.getString("uid"));
                    feedManager.feeds.put(message.getX("id"), message);
                    
                }
            }
            // Also reached after a non-200 status or a non-10000 code, so ok means no exception
            // occurred, not that a feed was loaded.
            event.setOk(true);
        } catch (Exception ex) {
            Log.e("FeedManager.getFeedDetailInfo error", ex);
        } finally {
            EventBus.getDefault().post(event);
        }
    }
}
