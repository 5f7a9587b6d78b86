/*
 * Shows one anchor's profile above a ListView of live, preview and playback entries. The header
 * holds a cover image, an optional intro video, the avatar, counters, a follow checkbox and info
 * rows. The anchor id comes from the anchorId query parameter of the "url" intent extra, and
 * onCreate asks AnchorManager for the detail. The AnchorDetailEvent handler fills the header and
 * the first list rows, then requests page 1 of playback videos. Their AnchorVideoEvent results are
 * appended below. The header's VideoController receives the pause, resume, destroy and
 * network-change callbacks.
 */
package com.ixsatro.chatball.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.WebHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorDetailBean;
import com.ixsatro.chatball.bean.AnchorVideoBean;
import com.ixsatro.chatball.event.AnchorDetailEvent;
import com.ixsatro.chatball.event.AnchorVideoEvent;
import com.ixsatro.chatball.feed.PlaybackAdapter;
import com.ixsatro.chatball.managers.AnchorManager;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.widgets.VideoController;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

public class AnchorActivity extends BaseActivity {
    String anchorId;
    /**
     * Playback video page number; it starts at 1 and is replaced by the request offset echoed in
     * each video event.
     */
    int page = 1;
    /**
     * Null until a detail event succeeds; once set, later detail events are ignored.
     */
    AnchorDetailBean.AnchorDetail anchor;
    boolean loading ;
    /**
     * Changed through setHasMore so that turning it off also hides the bottom loading view.
     */
    boolean hasMore = true;
    private VideoController header;
    private ListView listView;
    private PlaybackAdapter adapter;
    AQuery headerQuery;
    private View.OnClickListener followListener = new FollowClickListener4(this);

    /**
     * Inflates with the parent so the row gets the container's layout params, but leaves it
     * unattached; the caller adds it.
     */
    private View createInfoRow(String text, ViewGroup parent) {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_anchor_info_row, parent, false);
        textView.setText(text);
        return textView;
    }

    private void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (!hasMore) {
            aq.id(R.id.more_loading).gone();
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_anchor);
        setTitle("主播详情");
        anchorId = WebHelper.getParameter(getIntent().getStringExtra("url"),"anchorId");
        // Without an anchor id the screen closes before any view, listener, controller or EventBus
        // registration is created, so header stays null. That is why onDestroy, onPause, onResume
        // and the network handler check it.
        if(TextUtils.isEmpty(anchorId)){
            Toaster.show("参数错误");
            finish();
            return;
        }

        listView = (ListView) findViewById(R.id.playbackList);
        listView.setOnScrollListener(new AnchorScrollListener(this));
        // The header is inflated without a parent and added before setAdapter, as older ListView
        // versions require, so it scrolls with the rows.
        View headerView = LayoutInflater.from(this).inflate(R.layout.anchor_header, null);
        headerQuery = new  AQuery(headerView);
        listView.addHeaderView(headerView);
        adapter = new PlaybackAdapter();
        listView.setAdapter(adapter);
        setHasMore(true);

        header = new VideoController(headerView);
        // EventBus registration comes before the request so the detail event has a subscriber when
        // it is posted.
        EventBus.getDefault().register(this);
        AnchorManager.getInstance().tryGetAnchorDetialInfoData(anchorId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (header != null) {
            header.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DeviceNetworkChangeEvent e) {
        if (header != null) {
            header.onNetworkChanged(e);
        }
    }

    public void onEventMainThread(AnchorDetailEvent e) {
        // Each screen requests its detail once, so a later detail event belongs to another screen.
        if (anchor != null) {
            return;
        }
        // Only a successful event sets anchor, so after a failure a later detail event can still
        // fill the header.
        if (e.isOk()) {
            anchor = e.getData().result;
            AnchorDetailBean.AnchorDetail a= anchor;
            // Gender "2" selects the girl placeholder as the failure image and any other value the
            // boy one; the avatar below repeats the same test.
            boolean isGirl = a.gender.equals("2");
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) headerQuery.id(R.id.anchor_cover).getView();
            simpleDraweeView.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirl? R.drawable.host_placeholder_history_girl : R.drawable.host_placeholder_history_boy));
            // The cover loads avatar_max, with tap-to-retry enabled only when that URL is
            // non-empty; passing the old controller lets Fresco reuse the view's current one.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(a.avatar_max))
                    .setTapToRetryEnabled(!TextUtils.isEmpty(a.avatar_max))
                    .setOldController(simpleDraweeView.getController()).build();
            simpleDraweeView.setController(controller);
            // The video holder is shown and playback started only when the anchor has a video URL;
            // otherwise the holder is hidden.
            if(!TextUtils.isEmpty(a.video)){
                headerQuery.id(R.id.video_holder).visible();
                header.play(a.video);
            }
            else {
                headerQuery.id(R.id.video_holder).gone();
            }

            boolean isGirl2 = a.gender.equals("2");
            SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) headerQuery.id(R.id.avatar).getView();
            simpleDraweeView2.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirl2? R.drawable.host_placeholder_history_girl :  R.drawable.host_placeholder_history_boy));
            DraweeController controller2 = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(a.avatar))
                    .setOldController(simpleDraweeView2.getController()).build();
            simpleDraweeView2.setController(controller2);

            headerQuery.id(R.id.name_text).text(a.name);
            setTitle(a.name);
            // The team icon is set only when home_team_info exists; the favourite-team row below
            // makes the same null check and falls back to 暂无.
            if(a.home_team_info!=null){
                SimpleDraweeView simpleDraweeView3 = (SimpleDraweeView) headerQuery.id(R.id.team_avatar).getView();
                simpleDraweeView3.setImageURI(Uri.parse(a.home_team_info.icon));
            }
            headerQuery.id(R.id.follow_count_text).text(VideoController.format10WanReadableCounter(a.fans_count)+"订阅");
            headerQuery.id(R.id.like_count_text).text(VideoController.format10WanReadableCounter(a.like_num)+"赞");
            headerQuery.id(R.id.coin_count_text).text( VideoController.format10WanReadableCounter(a.gift.golden_ball)+"金球");

            //------------------设置关注-----------------------
            CheckBox followBtn = headerQuery.id(R.id.follow_btn).clicked(followListener).getCheckBox();
            // is_follow equal to 1 means followed, shown as a checked box labelled 已订阅; any other
            // value unchecks it and shows 订阅.
            if(a.is_follow==1){
                followBtn.setText("已订阅");
                followBtn.setChecked(true);
            }
            else {
                followBtn.setChecked(false);
                followBtn.setText("订阅");
            }

            //-----------------------设置扩展信息----------------------------
            ViewGroup infoContainer = (ViewGroup) headerQuery.id(R.id.info_container).getView();
            // These rows are appended to the container, not replaced; the guard at the top of the
            // handler keeps them from being added twice. An empty field shows 暂无.
            infoContainer.addView(createInfoRow("现居: "+(TextUtils.isEmpty(a.address)? "暂无" : a.address),infoContainer));
            infoContainer.addView(createInfoRow("星座: "+(TextUtils.isEmpty(a.constellation)? "暂无" : a.constellation),infoContainer));
            infoContainer.addView(createInfoRow("喜欢的球员: "+(TextUtils.isEmpty(a.like_player) ? "暂无" : a.like_player),infoContainer));
            infoContainer.addView(createInfoRow("喜欢的球队: "+ (a.home_team_info==null || TextUtils.isEmpty(a.home_team_info.cn_name) ? "暂无" : a.home_team_info.cn_name),infoContainer));
            //-----------------------设置签名--------------------------------
            headerQuery.id(R.id.sign_text).text(TextUtils.isEmpty(a.sign) ? "TA光看球了，签名都没写呢~~~" : a.sign);
            //-------------------设置直播信息---------------------------
            List<ViewModel> list = new LinkedList<>();
            if (a.live != null && !TextUtils.isEmpty(a.live.room_id)) {
                ViewModel vModel = new ViewModel("liveTitle");
                vModel.setTitle("直播Live");
                list.add(vModel);
                ViewModel vm = new ViewModel("live");
                vm.setTitle(a.live.room_name);
                vm.setImg(a.live.room_photo);
                vm.setSubTitle(String.format("%s人正在观看直播  %s",a.live.room_user_count,a.name));
                vm.setAction("ixsatro://live?roomId=" + a.live.room_id);
                list.add(vm);
            }

            // The preview section follows the same pattern, keyed on collection_id, with the
            // formatted start time in the subtitle.
            if (a.collection != null && !TextUtils.isEmpty(a.collection.collection_id)) {
                ViewModel vModel = new ViewModel("forecastTitle");
                vModel.setTitle("直播预告");
                list.add(vModel);
                ViewModel vm = new ViewModel("forecast");
                vm.setTitle(a.collection.name);
                vm.setImg(a.collection.photo);

                vm.setSubTitle(String.format("开播时间: %s  %s",a.collection.format_start_time,a.name));
                vm.setAction("ixsatro://collection?collectionId=" + a.collection.collection_id);
                list.add(vm);
            }
            // The live and preview rows are set before the first video page is requested, so the
            // video results are appended after them.
            adapter.setData(list);
            AnchorManager.getInstance().tryGetAnchorVideoData(anchorId,page,"10");
        }
        else {
            Toaster.error(e.getMessage());
        }

    }


    public void onEventMainThread(AnchorVideoEvent e) {
        aq.id(R.id.more_loading).gone();
        loading = false;
        if (e.isOk()) {
            List<AnchorVideoBean.AnchorVideo> items = e.getData().result;
            // page follows the offset the request carried, not a count of pages received.
            page = e.getRequestOffset();
            // An empty page ends paging only when the list already has rows: the loading view is
            // hidden and a 没有更多了 tip row is appended. With an empty list, an empty result falls
            // into the else branch and adds no rows.
            if(items.size()==0 && adapter.getCount()>0){
                //没有内容了
                setHasMore(false);
                ViewModel vm = new ViewModel("tip2");
                vm.setTitle("没有更多了");
                adapter.appendData(vm);
            }
            else {
                // The 直播回放 title row is added only for page 1 when it has videos. For example, a
                // first page of 10 videos yields the title row followed by 10 video rows.
                if(e.getRequestOffset()==1 && e.getData().result.size()>0){
                    ViewModel playbackTitle = new ViewModel("playbackTitle");
                    playbackTitle.setTitle("直播回放");
                    adapter.appendData(playbackTitle);
                    setHasMore(true);
                }
                adapter.appendData(items);
            }
        } else {
            Toaster.show(e.getMessage());
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (header != null) {
            header.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records an analytics event through MobclickAgent on every resume, then resumes the
        // header's video controller.
        MobclickAgent.onEvent(CoreApp.getInstance(), "140001");
        if (header != null) {
            header.onResume();
        }
    }
}
