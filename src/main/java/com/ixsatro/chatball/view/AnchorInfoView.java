/*
 * Inflates an anchor profile card once in the constructor and caches references to its avatar,
 * gender icon and text fields. setData later fills those cached views from an AnchorInfo. getView
 * returns the same inflated root every time, so the caller places that one view and can call
 * setData again to refill it.
 */
package com.ixsatro.chatball.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnchorInfoView {
	private Context context;
	private LayoutInflater inflater;	
	private View anchorInfoView;
private CircleImageView hend_img;//主播头像
private ImageView sex_img;//性别
private TextView name_tv;//主播名字
private TextView signature_tv;//签名
private TextView constella_tv;//星座
private TextView blood_type_tv;//血型
private TextView address_tv;//归属地
private TextView love_team_tv;//主播所在某项
private TextView love_player_tv;//主播喜欢的某项
private TextView introduc_tv;//主播简介
private AnchorInfo anchorInfo;
	public AnchorInfoView(Context context) {
		super();
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
	}	
	public View getView() {
		return anchorInfoView;
	}
	/**
	 * Avatar target size in pixels, converted from 60dp by the device manager. As a field
	 * initializer it runs before the constructor body, so it is set before any call to setData.
	 */
	private int avatarSize = DeviceManager.getInstance().dp2px(60.0F);
    private void initView(){
    	anchorInfoView = inflater.inflate(R.layout.viewpager_anchor_info_item_layout, null);
    	hend_img = (CircleImageView) anchorInfoView.findViewById(R.id.anchor_head_img);
    	sex_img = (ImageView) anchorInfoView.findViewById(R.id.anchor_sex_img);
    	name_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_name_tv);
    	signature_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_signature_tv);
    	constella_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_constella_tv);
    	blood_type_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_blood_type_tv);
    	address_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_address_tv);
		love_team_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_love_team_tv);
		love_player_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_love_player_tv);
		introduc_tv = (TextView) anchorInfoView.findViewById(R.id.anchor_introduc_tv);
    }
   /**
    * gender must be non-null because equals is called on it directly. "1" selects the boy icon and
    * "2" the girl icon. Any other value leaves the gender image as it was, which on a reused card
    * may be the icon from an earlier call. The avatar loads from anchorInfo.avatar with memory and
    * file caching on, is downsampled to avatarSize and shows the default drawable as its fallback.
    */
   public void setData(AnchorInfo anchorInfo){
	   this.anchorInfo = anchorInfo;
	   String gender = anchorInfo.gender;
    	AQuery aq = new AQuery(anchorInfoView);
    	aq.id(hend_img).image(anchorInfo.avatar,true, true, avatarSize, R.drawable.img_default_emp);
    	if(gender.equals("1")){//boy
    		aq.id(sex_img).image(R.drawable.icon_zb_boy);
    	}else if(gender.equals("2")){//girl
    		aq.id(sex_img).image(R.drawable.icon_zb_girl);
    	}
    	name_tv.setText(anchorInfo.name);
    	signature_tv.setText(anchorInfo.sign);
    	constella_tv.setText(anchorInfo.constellation);
    	blood_type_tv.setText("");
    	address_tv.setText(anchorInfo.address);
		love_team_tv.setText(anchorInfo.home_team);
		love_player_tv.setText(anchorInfo.like_player);
		introduc_tv.setText(anchorInfo.description);
    }

}
