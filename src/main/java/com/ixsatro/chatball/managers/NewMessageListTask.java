/*
 * Fetches the newest message entries and turns them into "mine.message" ViewModels in a
 * PagedListEvent marked new. The mapping of feed_info, user_info and comment fields matches
 * HistoryMessageListTask. This request takes no room id, and a trailing "mine.message.more" row is
 * appended unless min_time is "0". Posting happens in finally, so each run posts the list event
 * even after a failure.
 */
package com.ixsatro.chatball.managers;

import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.PagedListEvent;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewMessageListTask implements Runnable {


    /**
     * No state is kept; the request needs no parameters.
     */
    NewMessageListTask(MessageManager MessageManager) {
    }

    @Override
    public final void run() {
        PagedListEvent ev = new PagedListEvent();


        try {
            HttpRequest request = HttpRequest.get(AppConfig.getApiURL("notice/getNewList"));
            Log.d("MessageManager.tryGetNewMessageList request:{}", request);
            int code = request.code();

            String body = request.body();

            Log.d("MessageManager.tryGetNewMessageList code:{}", code);
            Log.d("MessageManager.tryGetNewMessageList body:{}", body);

            if (code == HttpURLConnection.HTTP_OK) {

                JSONObject jsonObject = new JSONObject(body);
                int resultCode = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (resultCode == 10000) {

                    JSONObject result = jsonObject.optJSONObject("result");
                    String min_time = result.optString("min_time");
                    // min_time is stored before the list check, so it is reported even when no
                    // entries come back.
                    ev.setMin_time(min_time);
                    JSONArray jsonArray = result.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {

                        int count = jsonArray.length();
                        List<ViewModelAble> viewModels = new ArrayList<>(count);
                        for (int i = 0; i < count; i++) {
                            ViewModel viewModel = new ViewModel("mine.message");

                            // A missing feed_info throws and drops the whole page, including
                            // entries already mapped, because setData runs only after the loop.
                            JSONObject feedObject = jsonArray.getJSONObject(i).getJSONObject("feed_info");
                            int feedType = feedObject.optInt("type");
                            // Image choice by feed type: 2 takes the first photo's thumbnail, else
                            // its original; 3 takes video_photo; 4 takes share_photo; other types
                            // set no image.
                            if (feedType == 2) {

                                JSONArray imgArray = feedObject.optJSONArray("photo_info");
                                //显示第一张缩略图
                                if (imgArray != null && imgArray.length() != 0) {
                                    String imageThumbnail = imgArray.getJSONObject(0).optString("thumbnail");
                                    String imageOri = imgArray.getJSONObject(0).optString("original");

                                    // An empty thumbnail falls back to the original URL; with both
                                    // empty, the image stays unset.
                                    if (!TextUtils.isEmpty(imageThumbnail)) {
                                        viewModel.setImg(imageThumbnail);
                                    } else {
                                        if (!TextUtils.isEmpty(imageOri)) {
                                            viewModel.setImg(imageOri);
                                        }
                                    }
                                }
                            } else if (feedType == 3) {
                                JSONObject videoObject = feedObject.optJSONObject("video_info");
                                if (videoObject != null) {
                                    viewModel.setImg(videoObject.optString("video_photo"));
                                }
                            } else if (feedType == 4) {
                                JSONObject shareInfoObject = feedObject.optJSONObject("share_info");
                                if (shareInfoObject != null) {
                                    viewModel.setImg(shareInfoObject.optString("share_photo"));
                                }
                            }

                            String create_time = jsonArray.getJSONObject(i).optString("create_time");
                            String content = jsonArray.getJSONObject(i).optString("content");
                            String feedcontent = feedObject.optString("content");
                            // If user_info is missing this is null and the setGender call below
                            // throws, losing the page.
                            JSONObject userInfoObject = jsonArray.getJSONObject(i).optJSONObject("user_info");
                            viewModel.setTitle(content);
                            viewModel.setSubTitle(feedcontent);

                            viewModel.setGender(userInfoObject.optString("gender"));
                            viewModel.putX("comment_id", jsonArray.getJSONObject(i).optString("comment_id"));
                            viewModel.putX("create_time", create_time);
                            viewModel.putX("id", feedObject.optString("feed_id"));
                            viewModel.putX("username", userInfoObject.optString("name"));
                            viewModel.putX("userid", userInfoObject.optString("uid"));
                            viewModel.putX("user_img", userInfoObject.optString("avatar"));
                            viewModel.putX("home_team_img", userInfoObject.optString("home_team_icon"));
                            // This is the entry's own type, not the feed_info type that chose the
                            // image.
                            viewModel.putX("comment_type", jsonArray.getJSONObject(i).optString("type")); //comment_info type
                            viewModels.add(viewModel);

                        }
                        // optString gives "" when min_time is missing, and "" is not "0", so the
                        // row is added then too; e.g. "12345" adds the row and "0" does not. The
                        // row appears only for a non-empty list because this check sits inside
                        // that branch.
                        if (!min_time.equals("0")) {
                            ViewModel loadMoreModel = new ViewModel("mine.message.more");
                            // The title is the prompt text shown on the load-more row.
                            loadMoreModel.setTitle("点击查看更早的消息");
                            viewModels.add(loadMoreModel);
                        }
                        // true marks this as the newest page, distinguishing it from
                        // HistoryMessageListTask's events.
                        ev.setNew(true);
                        ev.setData(viewModels);
                    }

                } else if (resultCode == -6) {
                    EventBus.getDefault().post(StatusCodeEvent.conflict());
                } else {
                    Toaster.show(msg);
                }
            }

        } catch (Exception e) {
            Log.e("MessageManager.tryGetNewMessageList error:{}", e);
        } finally {
            EventBus.getDefault().post(ev);
        }
    }

}
