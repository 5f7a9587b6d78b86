/*
 * Shows an anchor's profile page. onCreate reads anchorId from the "url" extra, registers on
 * EventBus and asks AnchorManager for the anchor's detail data. The AnchorDetailEvent handler
 * fills the list header, then the first page of videos arrives through AnchorVideoEvent and goes
 * to the adapter. Load-more raises video_page, guarded by isLoadingMore, and a failed page rolls
 * the counter back. The subscribe button flips isAttend and runs a SubscribeTask, whose result
 * re-syncs the button and the fan count. Lifecycle callbacks and network changes are forwarded to
 * the video controller, and onDestroy unregisters from EventBus.
 */
package com.ixsatro.chatball.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.WebHelper;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.ProjectApplication;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.adapter.AnchorPersonalAdapter;
import com.ixsatro.chatball.bean.AnchorDetailBean;
import com.ixsatro.chatball.event.AnchorDetailEvent;
import com.ixsatro.chatball.event.AnchorVideoEvent;
import com.ixsatro.chatball.managers.AnchorManager;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.SubscribeTask;
import com.ixsatro.chatball.utils.StringUtil;
import com.ixsatro.chatball.view.XListView;
import com.ixsatro.chatball.widgets.AnchorVideoController;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 主播个人主页
 */
public class AnchorPersonalActivity extends BaseActivity implements XListView.IXListViewListener {

    XListView anchor_personal_list;
    AnchorPersonalAdapter personalAdapter;
    /**
     * Filled only when a detail event succeeds; the collection, live and subscribe handlers all
     * read its result.
     */
    AnchorDetailBean anchorDetailBean;
    private AQuery aQuery;
    /**
     * Held per instance and set by onCreate from the "anchorId" parameter of its "url" extra.
     */
    private String anchorId;
    //是否关注
    private boolean isAttend = false;
    //视频控制器
    AnchorVideoController anchorController;

    SimpleDraweeView video_img, live_img, collcetion_img;

    /**
     * Sent as a string with every video request, so each page holds 5 items.
     */
    private static final String PAGESIZE = "5";

    /**
     * 1-based page index. The detail handler requests the current value, and onLoadMore increments
     * it before requesting.
     */
    private int video_page = 1;
    /**
     * True from the moment onLoadMore sends a request until its AnchorVideoEvent arrives. It
     * blocks duplicate page requests and tells the failure branch whether the page increment must
     * be undone.
     */
    private boolean isLoadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorId = WebHelper.getParameter(getIntent().getStringExtra("url"), "anchorId");
        setTitle("主播详情");
        // BaseActivity.setContentView also runs setupToolbar, which copies the title set just
        // above into the toolbar once the layout exists.
        setContentView(R.layout.activity_anchor_personal);

        initView();
        // Registered before the detail request below so its AnchorDetailEvent is delivered here.
        // initView ran first, so aQuery and the views already exist when the handlers use them.
        EventBus.getDefault().register(this);
        // 获取主播详情数据
        AnchorManager.getInstance().tryGetAnchorDetialInfoData(anchorId);
    }

    public void initView() {
        aQuery = new AQuery(this);
        View headerview = LayoutInflater.from(this).inflate(R.layout.anchor_personl_header_layout, null);

        anchor_personal_list = (XListView) findViewById(R.id.anchor_listview);
        // Only loading more is enabled, which is why onRefresh has an empty body.
        anchor_personal_list.setPullRefreshEnable(false);
        anchor_personal_list.setPullLoadEnable(true);
        anchor_personal_list.setXListViewListener(this);
        anchor_personal_list.setOnItemClickListener(itemClickListener);
        // The header is added before setAdapter, so the profile block scrolls above the video
        // rows.
        anchor_personal_list.addHeaderView(headerview);

        personalAdapter = new AnchorPersonalAdapter(this);
        anchor_personal_list.setAdapter(personalAdapter);

        video_img = (SimpleDraweeView) headerview.findViewById(R.id.anchor_video_img);
        live_img = (SimpleDraweeView) headerview.findViewById(R.id.anchor_live_bg);
        collcetion_img = (SimpleDraweeView) headerview.findViewById(R.id.anchor_personal_adv_bg);

        // The controller is built on the header view; onPause, onResume, onDestroy and network
        // changes are forwarded to it.
        anchorController = new AnchorVideoController(headerview);

        //直播和广告设置
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ProjectApplication.SCREEN_WIDTH);

        // The live block and the video block share params that are full width and as tall as the
        // screen is wide, so both are square.
        aQuery.id(R.id.anchor_personal_live_rl).getView().setLayoutParams(lp);
        aQuery.id(R.id.anchor_personal_video_rl).getView().setLayoutParams(lp);

        // One listener serves the subscribe button, both blocks and the retry image, and it
        // switches on the view id.
        aQuery.id(R.id.personal_attend_but).clicked(onClickListener);
        aQuery.id(R.id.anchor_personal_video_rl).clicked(onClickListener);
        aQuery.id(R.id.anchor_personal_live_rl).clicked(onClickListener);
    }

    // 获取数据
    public void onEventMainThread(AnchorDetailEvent event) {
        // 刷新主播视频
        AnchorManager.getInstance().tryGetAnchorVideoData(anchorId, video_page, PAGESIZE);

        // The video request above was already sent before this check, so it goes out whether or
        // not the detail load succeeded. This includes retries started from the empty image.
        if (event.isOk()) {
            // Kept so the click handlers and attendAnchor can read the loaded detail later.
            anchorDetailBean = event.getData();
            aQuery.id(R.id.anchor_listview).visible();
            aQuery.id(R.id.anchor_detail_empty_img).gone();
            AnchorDetailBean.AnchorDetail anchorDetail = anchorDetailBean.result;

            // Any gender value other than "2" gets the boy images and icon.
            boolean isGirl = anchorDetail.gender.equals("2");
            video_img.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirl ? R.drawable.chx_login_girl : R.drawable.chx_login_boy));

            //设置视频封面
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(anchorDetail.avatar_max))
                    //加载失败或网络错误的时候是否重新加载
                    .setTapToRetryEnabled(!TextUtils.isEmpty(anchorDetail.avatar_max))
                    //设置原有Controler
                    .setOldController(video_img.getController())
                    //构建
                    .build();
            //设置Controller
            video_img.setController(controller);

            // 是否显示
            aQuery.id(video_img).visible();

            // The video area is shown and playback starts only when a video URL is present.
            if (!TextUtils.isEmpty(anchorDetail.video)) {
                aQuery.id(R.id.video_black_rl).visible();
                anchorController.play(anchorDetail.video);
            } else {
                aQuery.id(R.id.video_black_rl).gone();
            }

            // 性别
            if (isGirl) {
                aQuery.id(R.id.anchor_sex_img).image(R.drawable.icon_zb_girl);
            } else {
                aQuery.id(R.id.anchor_sex_img).image(R.drawable.icon_zb_boy);
            }

            //是否关注
            if (anchorDetail.is_follow == 1) {
                // isAttend mirrors is_follow, and the button style follows it: grey "已订阅" when
                // following, white "订阅" otherwise.
                isAttend = true;
                aQuery.id(R.id.personal_attend_but).background(R.drawable.btn_guanzhu_s).text("已订阅").textColor(Color.parseColor("#a9a9a9"));
            } else {
                isAttend = false;
                aQuery.id(R.id.personal_attend_but).background(R.drawable.btn_guanzhu_n).text("订阅").textColor(Color.parseColor("#ffffff"));
            }

            // 主播头像
            ((SimpleDraweeView) aQuery.id(R.id.anchor_img).getView()).setImageURI(Uri.parse(anchorDetail.avatar));
            ((SimpleDraweeView) aQuery.id(R.id.anchor_img).getView()).getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirl ? R.drawable.chx_login_girl : R.drawable.chx_login_boy));

            String constellation = anchorDetail.constellation;
            String address = anchorDetail.address;
            String like_player = anchorDetail.like_player;
            aQuery.id(R.id.anchor_username_tv).text(anchorDetail.name);
            aQuery.id(R.id.attend_count_tv).text(StringUtil.format10WanReadableCounter(anchorDetail.fans_count) + "订阅");
            aQuery.id(R.id.zan_count_tv).text(StringUtil.format10WanReadableCounter(anchorDetail.like_num) + "赞");
            aQuery.id(R.id.jinqiu_count_tv).text(StringUtil.format10WanReadableCounter(anchorDetail.gift.golden_ball) + "金球");

            // An empty field shows the "暂无" placeholder instead of the value.
            aQuery.id(R.id.anchor_personal_constellation_tv).text(constellation.equals("") ? "星座：暂无" : "星座: " + constellation);
            aQuery.id(R.id.anchor_personal_address_tv).text(address.equals("") ? "居住：暂无" : "居住：" + anchorDetail.address);
            aQuery.id(R.id.anchor_personal_love_palyer_tv).text(like_player.equals("") ? "喜欢的球员：暂无" : "喜欢的球员：" + anchorDetail.like_player);

            // Without home_team_info, the team icon is hidden and the placeholder text is shown.
            if (anchorDetail.home_team_info != null) {
                aQuery.id(R.id.anchor_love_team_img).visible();
                ((SimpleDraweeView) aQuery.id(R.id.anchor_love_team_img).getView()).setImageURI(Uri.parse(anchorDetail.home_team_info.icon));
                aQuery.id(R.id.anchor_personal_love_team_tv).text("支持的球队：" + anchorDetail.home_team_info.cn_name);
            } else {
                aQuery.id(R.id.anchor_love_team_img).gone();
                aQuery.id(R.id.anchor_personal_love_team_tv).text("支持的球队：暂无");
            }

            // "".equals is used here, so an empty signature shows the default line.
            if ("".equals(anchorDetail.sign)) {
                aQuery.id(R.id.anchor_introduc_tv).text("TA光看球了，签名都没写呢");
            } else {
                aQuery.id(R.id.anchor_introduc_tv).text(anchorDetail.sign);
            }

            //是否显示直播
            if (anchorDetail.live.room_id == null) {
                // A null room_id hides the whole live block.
                aQuery.id(R.id.anchor_live_rl).gone();
            } else {
                // The indicator's background is set, read back as an AnimationDrawable, and
                // started so it animates.
                aQuery.id(R.id.anchor_live_sign_img).background(R.anim.playing);
                AnimationDrawable wifiAnimation = (AnimationDrawable) aQuery.id(R.id.anchor_live_sign_img).getView().getBackground();
                wifiAnimation.start();

                ((SimpleDraweeView) aQuery.id(R.id.anchor_live_bg).getView()).setImageURI(Uri.parse(anchorDetail.live.room_photo));
                aQuery.id(R.id.anchor_live_theme_tv).text(anchorDetail.live.room_name);
                aQuery.id(R.id.anchor_live_count_tv).text(anchorDetail.live.room_user_count + "人正在观看直播");
            }

            //是否显示广告
            if (anchorDetail.collection.collection_id == null) {
                // A null collection_id hides the collection block; otherwise its photo, name and
                // start time fill it.
                aQuery.id(R.id.anchor_collcetion_rl).gone();
            } else {
                ((SimpleDraweeView) aQuery.id(R.id.anchor_personal_adv_bg).getView()).setImageURI(Uri.parse(anchorDetail.collection.photo));
                aQuery.id(R.id.anchor_personal_adv_theme_tv).text(anchorDetail.collection.name);
                aQuery.id(R.id.anchor_personal_adv_count_tv).text(anchorDetail.collection.format_start_time);
            }

        } else {

            // On failure the list is hidden. The empty image shows a data error when the device
            // has a network and a network error otherwise, and a click on it retries the detail
            // request.
            aQuery.id(R.id.anchor_listview).gone();
            //没网或系统错误
            aQuery.id(R.id.anchor_detail_empty_img).image(DeviceManager.getInstance().hasNetwork() ? R.drawable.img_shuju_lose : R.drawable.img_network_lose).visible();
            aQuery.id(R.id.anchor_detail_empty_img).clicked(onClickListener);
            Toaster.show(event.getMessage());
        }

        // 关闭Loading
        aQuery.id(R.id.home_loading_rl).gone();
    }

    // 获取视频数据
    public void onEventMainThread(AnchorVideoEvent event) {
        if (event.isOk()) {
            // Success clears the flag and stops the footer, whether or not the page has items.
            isLoadingMore = false;

            anchor_personal_list.stopLoadMore();
            // An empty first page hides the video title row. An empty later page only shows a
            // toast and leaves video_page as it is: if page 3 comes back empty, the next pull asks
            // for page 4.
            if (event.getData().result.size() == 0) {
                if (video_page != 1) {
                    Toaster.show("没有更多内容了");
                } else {
                    aQuery.id(R.id.anchor_video_title_rl).gone();
                }
            } else {
                personalAdapter.setData(event);
            }
        } else {
            // Only a load-more request undoes its increment. The first page is sent from the
            // detail handler with the flag false, so it stays 1. Example: page 2 fails, video_page
            // drops back to 1, and the next pull asks for page 2 again.
            if (isLoadingMore) {
                video_page--;
            }
            isLoadingMore = false;
            anchor_personal_list.stopLoadMore();
            Toaster.show(event.getMessage());
        }
    }

    /**
     * 点击监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 返回
                case R.id.title_left_but:
                    finish();
                    break;
                //关注、取消关注
                case R.id.personal_attend_but:
                    // A user who is not logged in is sent to login, with this page's url passed as
                    // "next".
                    if (!AppSecurityManager.isCertificated()) {
                        Router.go("ixsatro://login", "next", getIntent().getStringExtra("url"));
                    } else {
                        // isAttend is flipped before the request. onPostExecute sets it again from
                        // the result, and on failure it is restored from the unchanged is_follow.
                        if (isAttend) {
                            isAttend = false;
                            attendAnchor(anchorDetailBean, isAttend);
                        } else {
                            isAttend = true;
                            attendAnchor(anchorDetailBean, isAttend);
                        }
                        // 友盟统计
                        MobclickAgent.onEvent(CoreApp.getInstance(), "140006");
                    }
                    break;
                //跳转合集
                case R.id.anchor_personal_video_rl:
                    // 友盟统计
                    MobclickAgent.onEvent(CoreApp.getInstance(), "140004");
                    // The collection route is built from the loaded detail, so it needs a
                    // successful detail event first.
                    Router.go("ixsatro://collection?collectionId=" + anchorDetailBean.result.collection.collection_id);
                    break;
                case R.id.anchor_personal_live_rl:
                    // 友盟统计
                    MobclickAgent.onEvent(CoreApp.getInstance(), "140003");
                    String componentName = "live?roomId=" + anchorDetailBean.result.live.room_id;
                    Router.goComponent(componentName);
                    break;

                //重新获取数据
                case R.id.anchor_detail_empty_img:
                    // The reply goes back through the detail handler, which also requests videos
                    // again at the current video_page.
                    AnchorManager.getInstance().tryGetAnchorDetialInfoData(anchorId);
                    break;
            }
        }
    };

    /**
     * 视频列表条目监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // 友盟统计
            MobclickAgent.onEvent(CoreApp.getInstance(), "140005");
            // Two is subtracted from the list position before indexing the adapter, to skip the
            // rows ahead of the first video, which include the header added in initView.
            Router.go("ixsatro://playback?collectionId=" + personalAdapter.getItem(position - 2).id);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (anchorController != null) {
            anchorController.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(CoreApp.getInstance(), "140001");
        if (anchorController != null) {
            anchorController.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (anchorController != null) {
            anchorController.onDestroy();
        }
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订阅主播
     *
     * @param issubscribe 是否订阅
     */
    private void attendAnchor(AnchorDetailBean anchorDetailBean, boolean issubscribe) {
        // A new task is built for each click; issubscribe is the state being requested, not the
        // current one.
        final SubscribeTask task = new SubscribeTask(this);
        final AnchorDetailBean.AnchorDetail anchorDetail = anchorDetailBean.result;
        task.setSubscribe(issubscribe);
        task.setAnchorUID(anchorDetail.uid);
        task.setListener(task.new AsyncTaskListener() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The button stays disabled until onPostExecute, so it cannot be toggled again
                // while the request is running.
                aQuery.id(R.id.personal_attend_but).enabled(false);
            }

            @Override
            public void onPostExecute(Message msg) {
                super.onPostExecute(msg);
                aQuery.id(R.id.personal_attend_but).enabled(true);
                // A what of 1 is treated as success: is_follow takes the requested state and the
                // button is restyled to match.
                if (msg.what == 1) {
                    anchorDetail.is_follow = task.isSubscribe() ? 1 : 0;
                    //订阅样式
                    if (anchorDetail.is_follow == 1) {
                        isAttend = true;
                        aQuery.id(R.id.personal_attend_but).background(R.drawable.btn_guanzhu_s).text("已订阅").textColor(Color.parseColor("#a9a9a9"));
                    } else {
                        isAttend = false;
                        aQuery.id(R.id.personal_attend_but).background(R.drawable.btn_guanzhu_n).text("订阅").textColor(Color.parseColor("#ffffff"));
                    }

                    JSONObject jb = (JSONObject) msg.obj;
                    //刷新XX人订阅
                    anchorDetail.fans_count = jb.optInt("follower", anchorDetail.fans_count);
                    aQuery.id(R.id.attend_count_tv).text(StringUtil.format10WanReadableCounter(anchorDetail.fans_count) + "订阅");
                } else {
                    // The button style was never changed before the request, so restoring isAttend
                    // is enough to bring the state back in line.
                    isAttend = anchorDetail.is_follow == 1;
                    Toaster.error(msg.obj + "");
                }
            }
        }).doTask();

    }

    /**
     * 网络变化时通知视频控制器
     */
    public void onEventMainThread(DeviceNetworkChangeEvent event) {
        if (anchorController != null) {
            anchorController.onNetworkChanged(event);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Ignores pulls while a page is in flight, so at most one load-more request is pending at
        // a time.
        if (!isLoadingMore) {
            video_page++;
            // 获取主播视频列表数据
            AnchorManager.getInstance().tryGetAnchorVideoData(anchorId, video_page, PAGESIZE);
            isLoadingMore = true;
        }
    }

}
