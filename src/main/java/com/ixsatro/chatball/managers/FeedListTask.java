/*
 * Requests a page of the general feed list, with an offset parameter unless the offset is -1, and
 * converts every result.feed_list entry into a ViewModel by the same rules as the follow list and
 * detail tasks. When offset 0 returns a success code, the shared feeds map is emptied first, so
 * the map restarts from this page. The reply's offset, whether that offset is non-zero, and the
 * parsed items in server order all go onto the event.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.dialogs.TimeFormatter;
import com.ixsatro.chatball.event.SquareFeedPageEvent;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of the feed list, caches each parsed item in feedManager.feeds by feed id, and
 * always posts exactly one SquareFeedPageEvent carrying the requested offset.
 */
final class FeedListTask implements Runnable {
    /**
     * Special values: -1 requests without an offset parameter, and 0 is a first page that clears
     * the cache.
     */
    private int offset;
    private FeedManager feedManager;
    FeedListTask(FeedManager feedManager, int offset) {
        this.feedManager = feedManager;
        this.offset = offset;
    }

    @Override
    public final void run() {
        SquareFeedPageEvent event = new SquareFeedPageEvent();
        // Recorded up front so that a failed run still tells listeners which page it was for.
        event.setRequestOffset(offset);
        // Offset -1 picks the bare endpoint; any other value is passed under the key offset as its
        // decimal string, e.g. "0" for the first page.
        try {
            // 1. prepare request
            HttpRequest request = HttpRequest.get(offset == -1 ? AppConfig.getApiURL("Feed/getFeedList") :
                    AppConfig.getApiURL("Feed/getFeedList", "offset", ""+offset));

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
                	// Runs only after a success code, so a failed refresh keeps the cached feeds.
                	// Because it runs before result is read, a success reply that lacks result
                	// still clears them.
                	if (event.getRequestOffset() == 0){
                		feedManager.feeds.clear();
                	}
                	
                	rootObj = rootObj.getJSONObject("result");
                	
                	event.setResultOffset(rootObj.optInt("offset"));
                	// Paging ends when the reply's offset is 0 or missing; e.g. offset 20 sets
                	// resultOffset 20 and hasMore true.
                	event.setHasMore(event.getResultOffset() != 0);

                    JSONArray messages = rootObj.optJSONArray("feed_list");
                    // With no entries, data is never set on the event, although ok is still set.
                    if (messages != null && messages.length() > 0) {
                        int len = messages.length();
                        // Sized to the page; it shares its ViewModel objects with the cache.
                        List<ViewModelAble> feeds = new ArrayList<ViewModelAble>(len);

                        for (int i = 0; i < len; i++) {
                        	JSONObject messagePackage = messages.getJSONObject(i);
                        	ViewModel message;
                    		int type = messagePackage.optInt("type");

                    		// Exactly four photos select feed.pic4 and any other positive count
                    		// selects feed.pic; no photos, or a type outside 2, 3 and 4, selects
                    		// feed.text.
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
		                				// Keeps share_photo defined, as an empty string, when the
		                				// reply has no share_info.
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
                        	// Produces e.g. A<font color='#ff5400'>x3</font>,B<font
                        	// color='#ff5400'>x1</font> for ranks {A, 3} and {B, no count}; an
                        	// entry without user_info is named 无名氏 (anonymous).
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
                        	// The server's ctime is in seconds, hence the factor of 1000; a
                        	// missing value becomes 0.
                        	message.setSubTitle(TimeFormatter.prettyDeltaDayTime(messagePackage.optLong("ctime") * 1000));
                        	// These getString calls throw on missing keys, which ends the whole
                        	// page in the catch: earlier entries remain cached, but the event has
                        	// no data and ok is not set.
                        	message.putX("id", messagePackage.getString("feed_id"));
                        	message.putX("uid", messagePackage.getString("uid"));
                        	
                        	// Keyed by feed id, so an id seen twice keeps only the later object in
                        	// the cache, though the page list holds both.
                        	feedManager.feeds.put(message.getX("id"), message);
                        	feeds.add(message);
                        }
                        
                        event.setData(feeds);
                    }
                }
            }
            // Non-200 statuses and non-10000 codes reach here as well, so ok signals only that no
            // exception occurred.
            event.setOk(true);
        } catch (Exception ex) {
            Log.e("FeedManager.tryGetFeedStream error", ex);
        } finally {
            EventBus.getDefault().post(event);
        }
    }
}
