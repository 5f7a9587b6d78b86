/*
 * Profile screen that lists the current user's avatar, nickname, gender, region, home team,
 * constellation and signature as rows, each tagged with an action string for
 * ProfileItemClickListener. Results coming back under request codes 1001–1003 are sent to the
 * server with ModifyUserInfoTask. PhotoHelper handles picking an avatar: rotated, cropped, quality
 * 80 and capped at 300 KB. A UserInfoEvent for the current user rebuilds the rows.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.github.valrolio.giraffe.helper.PhotoHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.feed.MultiTypeAdapter;
import com.ixsatro.chatball.feed.OnItemClickListener2;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.event.UserInfoEvent;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.UserManager;
import com.ixsatro.chatball.model.DividerViewModel;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.task.ModifyUserInfoTask;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

public class UserPersonalActivity extends BaseActivity {

	private MultiTypeAdapter adapter;
	private OnItemClickListener2 itemClickListener = new ProfileItemClickListener(this);
	@NonNull
	private static ViewModel buildItem(String type, int imgId, String title, String subtitle, String action, UserInfo userInfo) {
		ViewModel userInfoSettingModel1 = new ViewModel(type);
		userInfoSettingModel1.setTitle(title);
		userInfoSettingModel1.setImg("" + imgId);
		userInfoSettingModel1.setSubTitle(subtitle);
		userInfoSettingModel1.setAction(action);
		userInfoSettingModel1.putX("gender", userInfo.gender);
		return userInfoSettingModel1;
	}

	private static String orEmpty(String str) {
		return str == null ? "" : str;
	}

	/**
	 * Rebuilds the whole list each time: a divider followed by seven rows, with null fields shown
	 * as "".
	 */
	void showUserInfo(UserInfo userInfo) {
		List<ViewModel> items = new LinkedList<>();
		items.add(new DividerViewModel());
		items.add(buildItem("labelImage", R.drawable.person_info_image, "头像", orEmpty(userInfo.avatar), "choosePhoto", userInfo));
		items.add(buildItem("label", R.drawable.person_info_nickname, "昵称", orEmpty(userInfo.name), "setName", userInfo));
		// Only "2" shows "女"; any other value, including null, shows "男".
		items.add(buildItem("label", R.drawable.person_info_sex, "性别", "2".equals(userInfo.gender) ? "女" : "男", "setSex", userInfo));
		items.add(buildItem("label", R.drawable.person_info_region, "居住地", orEmpty(userInfo.address), "setAddress", userInfo));
		// With no home team info the row shows an empty subtitle.
		items.add(buildItem("label", R.drawable.person_info_team, "主队", userInfo.home_team_info != null ? orEmpty(userInfo.home_team_info.cn_name) : "", "setLiveTeam", userInfo));
		items.add(buildItem("label", R.drawable.person_info_constella, "星座", orEmpty(userInfo.constellation), "setConstellation", userInfo));
		items.add(buildItem("label", R.drawable.person_info_sign, "签名", orEmpty(userInfo.sign), "setSign", userInfo));
		adapter.setData(items);
	}

	PhotoHelper photoHelper;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PhotoHelper sees every result first; a null data intent, such as from a screen closed
		// without a result, then skips the profile update.
		photoHelper.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			ModifyUserInfoTask task = new ModifyUserInfoTask(this);
			// 1001 reads "city" as ProvinceActivity returns it, 1002 reads "signature" from
			// SignatureActivity, and 1003 reads "constella"; any other code sends no task.
			switch (requestCode){
				case 1001:
					task.setAddress(data.getStringExtra("city"));
					task.doTask();
					break;
				case 1002:
					task.setSign(data.getStringExtra("signature"));
					task.doTask();
					break;
				case 1003:
					task.setConstellation(data.getStringExtra("constella"));
					task.doTask();
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		setTitle("个人信息");


		// savedInstanceState is passed in so PhotoHelper can restore what onSaveInstanceState
		// stored.
		photoHelper = new PhotoHelper(this, savedInstanceState)
				.autoRotate(true)
				.quality(80)
				.cropping(true)
				.maxFileSizeKB(300)
				.callback(new AvatarPhotoCallback2(this));

		ListView listView = aq.id(R.id.listview).getListView();
		adapter = new MultiTypeAdapter();
		adapter.setOnItemClickListener(itemClickListener);

		listView.setAdapter(adapter);

		// The cached current user is shown at once, and tryFetchUserInfo below asks for fresh
		// data.
		showUserInfo(AppSecurityManager.getCurrentUser());

		EventBus.getDefault().register(this);
		UserManager.getInstance().tryFetchUserInfo();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(UserInfoEvent event) {
		UserInfo userInfo = event.getUserInfo();
		// Events about other users are ignored, so only the logged-in user's rows are redrawn.
		if (userInfo.getUserId().equals(AppSecurityManager.getCurrentUserId())) {
			showUserInfo(userInfo);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(photoHelper != null){
			// PhotoHelper's state goes into the same bundle that onCreate later hands back to its
			// constructor.
			photoHelper.onSaveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}
}
