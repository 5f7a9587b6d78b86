/*
 * Builds the whole home tab from one background request. It parses the response into a
 * HomeTabViewModel that holds an optional banner slider and a flat body list of section headers
 * and rows, then posts it in a HomeTabEvent. Sections are appended in a fixed order: live rooms
 * (or a tip row), popular anchors, then broadcast forecasts. The body list keeps that order. The
 * event is posted from the finally block on every path, and ok is set only when parsing completes.
 * Any getString or getJSONObject on a missing key throws and discards the entire tab, not just
 * that row.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.HomeTabEvent;
import com.ixsatro.chatball.model.HomeTabViewModel;
import com.ixsatro.chatball.model.SlideViewModel;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;
import com.ixsatro.chatball.widgets.VideoController;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeListTask implements Runnable {
    HomeListTask(LiveManager manager) {
    }

    @Override
    public final void run() {
        // Created outside the try so the finally block can always post it, even when the request
        // throws.
        HomeTabEvent ltEv = new HomeTabEvent();
        try {
            HttpRequest request = HttpRequest.get(AppConfig.getHomeListURL());
            Log.d("LiveManager.getHomeListData request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("LiveManager.getHomeListData code:{}", code);
            Log.d("LiveManager.getHomeListData body:{}",  body);
            // A non-200 status becomes an exception, and the event goes out with ok unset and no
            // message.
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            }
            final JSONObject jsonObject = new JSONObject(body);
            int statusCode = jsonObject.getInt("code");
            String message = jsonObject.getString("msg");
            // A business error code shows the server text as a toast; the event is still posted by
            // finally, without data or message.
            if (statusCode != 10000) {
                Toaster.show( message);
                return;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            if (result == null || result.equals("")) {
                // Message meaning no data yet; the event is posted with it and ok unset.
                ltEv.setMessage("暂无数据");
                return;
            }
            //解析数据
            HomeTabViewModel tabModel = new HomeTabViewModel();
            //banner
            JSONArray bannerArray = result.optJSONArray("banner");
            // The banner is attached only for a non-empty array; a missing or empty "banner" key
            // leaves setBanner uncalled.
            if ( bannerArray!= null  && bannerArray.length() > 0) {
                SlideViewModel bannerViewModel = new SlideViewModel();
                bannerViewModel.setHasItems(true);
                for (int i = 0; i < bannerArray.length(); i++) {
                    JSONObject item = bannerArray.getJSONObject(i);
                    ViewModel itemViewModel = new ViewModel();
                    itemViewModel.setImg(item.getString("photo"));
                    itemViewModel.setTitle(item.getString("title"));
                    itemViewModel.setAction(item.getString("restful"));
                    bannerViewModel.getItems().add(itemViewModel);
                }
                tabModel.setBanner(bannerViewModel);
            }
            // The body list is created before any section so that each section below can append to
            // it in turn.
            tabModel.setBody(new LinkedList<ViewModel>());
            //live
            JSONArray liveJsonArray = result.optJSONArray("live");
            if( liveJsonArray !=null &&  liveJsonArray.length() >0){
                // Each section begins with a header row whose action opens the full list for that
                // section.
                ViewModel live = new ViewModel("liveTitle");
                live.setTitle("直播Live");
                live.setSubTitle("点击查看全部直播");
                live.setAction("ixsatro://liveList");
                tabModel.getBody().add(live);
                //parse body start
                int len = liveJsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = liveJsonArray.getJSONObject(i);
                    ViewModel row = new ViewModel("live");
                    row.setTitle(item.getString("room_name"));
                    row.setImg(item.getString("room_photo"));
                    // For example, room_user_count 35 gives a subtitle starting with "35" followed
                    // by the watching text and the host name; a missing count becomes 0.
                    row.setSubTitle(String.format("%s人正在观看直播  %s", item.optInt("room_user_count"), item.getJSONObject("user_info").optString("name")));
                    // The "split_screen" type selects the live2 route; any other value, or a
                    // missing type (empty string from optString), uses the plain live route.
                    if("split_screen".equals(item.optString("type"))){
                        row.setAction("ixsatro://live2?roomId=" + item.getString("room_id"));
                    }else {
                        row.setAction("ixsatro://live?roomId=" + item.getString("room_id"));
                    }
                    tabModel.getBody().add(row);
                }
            }else{//提示作用
                // With no live rooms, this tip row stands in for the live section and links to the
                // forecast list. The body therefore always holds at least one row.
                ViewModel tip = new ViewModel("tip");
                tip.setTitle("暂时没有直播,去看看预告吧");
                tip.setAction("ixsatro://forecastList");
                tabModel.getBody().add(tip);

            }

            //anchor start
            JSONArray anchorJsonArray = result.optJSONArray("anchor");
            if( anchorJsonArray !=null &&  anchorJsonArray.length() >0){
                ViewModel anchorTitle = new ViewModel("anchorTitle");
                anchorTitle.setTitle("人气主播");
                anchorTitle.setSubTitle("点击查看全部主播");
                anchorTitle.setAction("ixsatro://anchorList");
                tabModel.getBody().add(anchorTitle);
                // Anchors are not body rows of their own: one "anchors" container row with
                // hasItems set is added after the header, and each anchor goes into its items. The
                // section therefore takes exactly two body rows however many anchors arrive.
                ViewModel anchor =  new ViewModel("anchors");
                anchor.setHasItems(true);
                tabModel.getBody().add(anchor);
                //parse body start
                int len = anchorJsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = anchorJsonArray.getJSONObject(i);
                    ViewModel row = new ViewModel();
                    row.setTitle(item.getString("name"));
                    // Avatar is optional (optString gives an empty string), while name and id are
                    // required and throw when missing.
                    row.setImg(item.optString("avatar"));
                    // The fans count, 0 when absent, passes through
                    // VideoController.format10WanReadableCounter before the subscribers suffix is
                    // added.
                    row.setSubTitle(String.format("%s人订阅", VideoController.format10WanReadableCounter(item.optInt("fans_count"))));
                    row.setAction("ixsatro://anchorPersonal?anchorId=" + item.getString("id"));
                    anchor.getItems().add(row);
                }
            }

            //collection start
            JSONArray collectionJsonArray = result.optJSONArray("collection");
            if( collectionJsonArray !=null &&  collectionJsonArray.length() >0){
                ViewModel collection = new ViewModel("forecastTitle");
                collection.setTitle("直播预告");
                collection.setSubTitle("点击查看全部预告");
                collection.setAction("ixsatro://forecastList");
                tabModel.getBody().add(collection);

                //parse body start
                int len = collectionJsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = collectionJsonArray.getJSONObject(i);
                    // Forecast rows are built the same way as in AdvanceListTask and are appended
                    // directly to the body after the anchor rows.
                    ViewModel row = new ViewModel("forecast");
                    row.setTitle(item.getString("name"));
                    row.setImg(item.getString("photo"));
                    row.setSubTitle(String.format("开播时间: %s  %s", item.optString("format_start_time"), item.getJSONObject("user_info").optString("name")));
                    row.setAction("ixsatro://collection?collectionId=" + item.getString("collection_id"));
                    tabModel.getBody().add(row);
                }
            }
            // Reached only after all sections parse, so a posted event with ok true always carries
            // a complete tab model.
            ltEv.setData(tabModel);
            ltEv.setOk(true);
        } catch (Exception e) {
            Log.e("LiveManager.run error",e);
        } finally {
            EventBus.getDefault().post(ltEv);
        }
    }
}
