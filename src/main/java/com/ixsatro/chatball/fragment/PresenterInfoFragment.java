/*
 * Shows the profile of a live room's anchor: avatar, gender icon, name, signature, constellation,
 * address, favourite team and player, and description. onCreateView keeps the inflated view, and
 * onViewCreated binds each field from it before registering as a sticky EventBus subscriber.
 * Because the registration is sticky, a LiveDetailUpdateEvent posted before this view existed is
 * delivered right away. Each successful event passes its result.user_info to setData, which
 * overwrites every field.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreBaseFragment;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorInfo;
import com.ixsatro.chatball.event.LiveDetailUpdateEvent;

import de.greenrobot.event.EventBus;

public class PresenterInfoFragment extends CoreBaseFragment{
    private TextView address_tv; //地址
    private TextView blood_type_tv; //血型
    private TextView constella_tv; //星座
    private TextView introduc_tv; //简介
    private TextView love_player_tv; //最爱的球员
    private TextView love_team_tv; //最爱的球队
    private TextView name_tv; //昵称
    private TextView signature_tv; //个性签名
    private ImageView hend_img; //主播头像
    private ImageView sex_img; //主播性别
    /**
     * The avatar target width, 40dp converted to pixels once when the fragment is constructed.
     */
    private int avatarSize = DeviceManager.getInstance().dp2px(40);
    private View anchorInfoView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_video_presenter_info, container, false);
        return anchorInfoView = view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        hend_img = (ImageView) anchorInfoView.findViewById(R.id.anchor_head_img);
        sex_img = (ImageView) anchorInfoView.findViewById(R.id.anchor_sex_img);
        name_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_name_tv);
        signature_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_signature_tv);
        constella_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_constella_tv);
        blood_type_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_blood_type_tv);
        address_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_address_tv);
        love_team_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_love_team_tv);
        love_player_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_love_player_tv);
        introduc_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_introduc_tv);

        // Registered last because sticky delivery may call setData immediately, and setData needs
        // every field already bound.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void setData(AnchorInfo anchorInfo){
        String gender = anchorInfo.gender;
        AQuery $ = new AQuery(anchorInfoView);
        // Loads the avatar with memory and file caching, downsampled to avatarSize width, and
        // falls back to the default image when it cannot load.
        $.id(hend_img).image(anchorInfo.avatar, true, true, avatarSize, R.drawable.img_default_emp);
        // Only "1" shows the male icon. Any other value, including null, shows the female icon.
        if("1".equals(gender)) { //1为男，2为女
            $.id(sex_img).image(R.drawable.icon_zb_boy);
        }else {
            $.id(sex_img).image(R.drawable.icon_zb_girl);
        }
        name_tv.setText(anchorInfo.name);
        signature_tv.setText(anchorInfo.sign);
        constella_tv.setText(anchorInfo.constellation);
        // Blood type is always cleared, whatever the event holds.
        blood_type_tv.setText("");
        address_tv.setText(anchorInfo.address);
        // A missing home team clears the text, so a previous anchor's team never lingers.
        love_team_tv.setText(anchorInfo.home_team_info != null ? anchorInfo.home_team_info.cn_name : "");
        love_player_tv.setText(anchorInfo.like_player);
        introduc_tv.setText(anchorInfo.description);
    }

    /**
     * 直播间详情更新事件
     * */
    public void onEventMainThread(final LiveDetailUpdateEvent event){
        // Failed updates are ignored, so the last successfully shown data stays on screen.
        if(event.isOk()) {
            setData(event.getData().result.user_info);
        }
    }

}
