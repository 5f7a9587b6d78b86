/*
 * Requests the follow feed list, adding an offset parameter unless the offset is -1, and parses
 * each entry of result.feed_list into a ViewModel with the same type, user, statistic and reward
 * rules as the detail task. A successful first page (offset 0) empties the shared feeds map before
 * new entries go in, so the map starts over from this page. The returned offset and a has-more
 * flag are copied onto the event, and the parsed list is attached in server order.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.dialogs.TimeFormatter;
import com.ixsatro.chatball.event.SubscribeFeedPageEvent;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of the followed-users feed list, caches each parsed item in feedManager.feeds
 * by feed id, and always posts exactly one SubscribeFeedPageEvent carrying the requested offset.
 */
final class FeedFollowListTask implements Runnable {
    /**
     * -1 sends no offset parameter and 0 marks a first page that resets the cache; other values
     * are passed as given.
     */
    private int offset;
    private FeedManager feedManager;
    FeedFollowListTask(FeedManager feedManager, int offset) {
        this.feedManager = feedManager;
        this.offset = offset;
    }

    @Override
    public final void run() {
        SubscribeFeedPageEvent event = new SubscribeFeedPageEvent();
        // Set before the try so that even a failed run tells subscribers which offset it answered.
        event.setRequestOffset(offset);
        // For -1 the URL has no offset parameter; otherwise the value is passed to getApiURL as a
        // string, e.g. 20 becomes "20".
        try {
            // 1. prepare request
            HttpRequest request = HttpRequest.get(offset == -1 ? AppConfig.getApiURL("Feed/getFeedListByFollow") :
                    AppConfig.getApiURL("Feed/getFeedListByFollow", "offset", ""+offset));

            Log.d("FeedManager.tryGetFeedStream request:{}", request);
            int code = request.code();
            String body = request.body();

            Log.d("FeedManager.tryGetFeedStream code:{}", code);
            Log.d("FeedManager.tryGetFeedStream body:{}", body);

            // 2. check response
            if (code == HttpURLConnection.HTTP_OK) {
                JSONObject rootObj = new JSONObject(body);
                
                event.setMessage(rootObj.optString("msg"));
                
                if (rootObj.optInt("code") == 10000) {
                	// Clearing comes after the code check, so a rejected first page keeps the old
                	// cache. It comes before result is read, so a success code without result
                	// still empties the cache.
                	if (event.getRequestOffset() == 0){
                		feedManager.feeds.clear();
                	}
                	
                	rootObj = rootObj.getJSONObject("result");
                	
                	event.setResultOffset(rootObj.optInt("offset"));
                	// An offset of 0, or none at all, ends paging: a reply with offset 40 gives
                	// resultOffset 40 and hasMore true.
                	event.setHasMore(event.getResultOffset() != 0);

                    JSONArray messages = rootObj.optJSONArray("feed_list");
                    // A missing or empty feed_list leaves data unset, yet ok still becomes true.
                    if (messages != null && messages.length() > 0) {
                        int len = messages.length();
                        // Holds the same ViewModel objects that go into the cache, in server
                        // order.
                        List<ViewModelAble> feeds = new ArrayList<ViewModelAble>(len);

                        for (int i = 0; i < len; i++) {
                        	JSONObject messagePackage = messages.getJSONObject(i);
                        	ViewModel message;
                    		int type = messagePackage.optInt("type");

                    		// Photo entries use feed.pic4 only for exactly four photos and
                    		// feed.pic for other non-zero counts; a photo entry with no photos
                    		// falls back to feed.text, as does any type other than 2, 3 or 4.
                    		if (type == 2){ //photo
                    			JSONArray photoInfo = messagePackage.optJSONArray("photo_info");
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
                    			JSONObject videoInfo = messagePackage.optJSONObject("video_info");
                    			if (videoInfo != null){
                    				message.putX("video_photo",videoInfo.optString("video_photo"));
                    				message.putX("video_url",videoInfo.optString("video_url"));
                    			}
							}else if (type == 4) {
		                			message = new ViewModel("feed.link");
		                			JSONObject linkInfo = messagePackage.optJSONObject("share_info");
		                			if (linkInfo != null){
		                				message.putX("share_title",linkInfo.optString("share_title"));
		                				message.putX("share_photo",linkInfo.optString("share_photo"));
		                				message.putX("share_url",linkInfo.optString("share_url"));
		                			}else{
		                				// share_photo is always present on a link item, empty when
		                				// share_info is absent.
		                				message.putX("share_photo", "");
		                			}
							}else {
                    			message = new ViewModel("feed.text");
                    		}
                    		
                    		
                    		//{{用户信息
                        	JSONObject userInfo = messagePackage.optJSONObject("user_info");
                        	if (userInfo != null){
                        		message.setTitle(userInfo.optString("name"));
                            	message.setImg(userInfo.optString("avatar"));
                            	message.setGender(userInfo.optString("gender"));
                            	message.putX("home_team_icon", userInfo.optString("home_team_icon"));
                        	}
                        	//}}
                        	
                        	//{{更多统计信息
                        	JSONObject statistic = messagePackage.optJSONObject("statistic");
                        	if (statistic != null){
                        		message.putX("comment_total", statistic.optString("comment_total"));
                        		message.putX("golden_ball_total", statistic.optString("golden_ball_total"));
                        	}
                        	//}}
                        	
                        	//{{message打赏
                        	JSONArray rewardRank = messagePackage.optJSONArray("reward_rank");
                        	// Each rewarder becomes its name, then x and the count inside a
                        	// coloured font tag, joined by commas; missing user_info shows 无名氏
                        	// (anonymous) and a missing count shows 1, so two such entries give
                        	// 无名氏<font color='#ff5400'>x1</font>,无名氏<font
                        	// color='#ff5400'>x1</font>.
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
                        	message.putX("content", messagePackage.optString("content"));
                        	// Seconds from the server become milliseconds before formatting; an
                        	// absent ctime gives 0.
                        	message.setSubTitle(TimeFormatter.prettyDeltaDayTime(messagePackage.optLong("ctime") * 1000));
                        	// getString throws on a missing feed_id or uid, which aborts the whole
                        	// page: entries already parsed stay cached, but the event carries no
                        	// data and no ok.
                        	message.putX("id", messagePackage.getString("feed_id"));
                        	message.putX("uid", messagePackage.getString("uid"));
                        	// A repeated feed id overwrites the earlier cache entry, while the
                        	// page list keeps both objects.
                        	feedManager.feeds.put(message.getX("id"), message);
                        	
                        	feeds.add(message);
                        }
                        
                        event.setData(feeds);
                    }
                }
            }
            // Also reached after a non-200 status or a non-10000 code, so ok only reports that
            // nothing threw.
            event.setOk(true);
        } catch (Exception ex) {
            Log.e("FeedManager.tryGetFeedStream error", ex);
        } finally {
            EventBus.getDefault().post(event);
        }
    }
}
