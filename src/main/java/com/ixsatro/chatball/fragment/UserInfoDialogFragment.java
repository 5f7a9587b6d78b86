/*
 * Shows another user's profile in a dialog with report and blacklist actions. The static
 * showDialog fetches the profile with GetUserProfileTask and, when the result's what is 1, passes
 * user_info in the arguments under "userInfo". onViewCreated reads it, fills the views through
 * setData and wires both buttons to one listener. Each action first sends users who are not
 * certificated to the login route; report asks for confirmation before a ComplaintTask, and
 * blacklist skips users already listed before running a BlackListTask. Both buttons are hidden for
 * the current user's own profile.
 */
package com.ixsatro.chatball.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.bean.UserInfoBean;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.task.BlackListTask;
import com.ixsatro.chatball.task.ComplaintTask;
import com.ixsatro.chatball.task.GetUserProfileTask;
import com.ixsatro.chatball.feed.AppUtils;

public class UserInfoDialogFragment extends DialogFragment {

	/**
	 * AQuery over the inflated root; the avatar callback also uses it to set the blurred
	 * background.
	 */
	private AQuery $;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View view = inflater.inflate(R.layout.dialog_userinfo_layout, container, false);
		$ = new AQuery(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Final so the click listener and the task listeners can capture it.
		final UserInfo userInfo = (UserInfo) getArguments().getSerializable("userInfo");
		if(userInfo==null){
			Toaster.show("参数错误");
			dismiss();
			return;
		}
		setData(userInfo);
		// AQuery invokes this fragment's dismiss method by name.
		$.id(R.id.cancel_img).clicked(this,"dismiss");
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login state is checked on each click, not when the buttons are wired.
				if (!AppSecurityManager.isCertificated()) {
					// The hosting activity's "url" intent extra is passed as the "next" parameter
					// of the login route.
					Router.go("ixsatro://login","next",getActivity().getIntent().getStringExtra("url"));
				} else {
					if(v.getId()==R.id.btn_report){
						// The complaint is sent only from the Runnable handed to UIHelper.confirm.
						UIHelper.confirm(null,"确认举报此内容?",null,new Runnable() {
							@Override
							public void run() {
								ComplaintTask task = new ComplaintTask();
								task.setType("0");
								task.setTargetId(userInfo.uid);
								task.setListener(task.new AsyncTaskListener() {
									@Override
									public void onPostExecute(Message result) {
										super.onPostExecute(result);
										// Only what == 1 closes the dialog; any other result
										// leaves it open with no message here.
										if (result.what == 1) {
											UserInfoDialogFragment.this.dismiss();
										}
									}
								});
								task.doTask();
							}
						},null,null);
						
					}else if(v.getId()==R.id.btn_blaklist){
						// A user already in the IM blacklist makes the click do nothing, with no
						// task and no toast.
						if(IMManager.getInstance().inBlackList(userInfo.uid)){
							return;
						}
						BlackListTask task = new BlackListTask();
						task.setAction("add");
						task.setUserInfo(userInfo);
						task.setListener(task.new AsyncTaskListener() {
							@Override
							public void onPostExecute(Message result) {
								super.onPostExecute(result);
								// On success the dialog closes, a toast shows and the label is
								// updated; otherwise result.obj is shown as text, and a null obj
								// appears as "null".
								if (result.what == 1) {
									UserInfoDialogFragment.this.dismiss();
									Toaster.ok("已拉黑");
									UserInfoDialogFragment.this.setButtons(userInfo);
								} else {
									Toaster.error(result.obj + "");
								}
							}
						}).doTask();
					}
				}
			}
		};
		$.id(R.id.btn_report).clicked(onClickListener);
		$.id(R.id.btn_blaklist).clicked(onClickListener);
		// isCertificated is tested first, so getCurrentUser is only reached when a user is logged
		// in.
		if(AppSecurityManager.isCertificated() && userInfo.uid.equals(AppSecurityManager.getCurrentUser().uid)){
			$.id(R.id.btn_report).gone();
			$.id(R.id.btn_blaklist).gone();
		}
		// Runs even when the buttons are hidden, so the label matches the blacklist state.
		setButtons(userInfo);
	}
	
	/**
	 * Only changes the label when the uid is listed; it never sets it back.
	 */
	private void setButtons(UserInfo userInfo){
		if(IMManager.getInstance().inBlackList(userInfo.uid)){
			$.id(R.id.btn_blaklist).text("已拉黑");
		}
	}

	private void setData(UserInfo userinfo) {
		String gender = userinfo.gender;
		$.id(R.id.dialog_user_address_tv).text(userinfo.address);
		$.id(R.id.dialog_username_tv).text(userinfo.name);
		$.id(R.id.dialog_constella_tv).text(userinfo.constellation);
		// TextUtils.isEmpty covers both null and "", so either one shows the fallback signature.
		$.id(R.id.dialog_signature_tv).text(TextUtils.isEmpty(userinfo.sign) ? "TA光看球了，签名都没写呢~~~" : userinfo.sign);
		// Without home_team_info, the team text and icon keep whatever the layout defines.
		if(userinfo.home_team_info!=null){
			$.id(R.id.dialog_home_team_tv).text(userinfo.home_team_info.cn_name);
			// Memory and file caching are on, the target width is 50dp in pixels, and
			// img_default_emp is the fallback.
			$.id(R.id.dialog_home_team_img).image(userinfo.home_team_info.icon, true, true, DeviceManager.getInstance().dp2px(50), R.drawable.img_default_emp);
		}
		$.id(R.id.dialog_user_head_img).image(userinfo.avatar, true, true, DeviceManager.getInstance().dp2px(79), R.drawable.img_default_ren, new BitmapAjaxCallback() {
			@Override
			protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
				super.callback(url, iv, bm, status);
				// The background is blurred only when the load was not a network error and a
				// bitmap arrived.
				if(status.getCode()!=AjaxStatus.NETWORK_ERROR && bm!=null){
					Bitmap bitmaps = AppUtils.doBlur(bm, 17, false);
					$.id(R.id.dialog_userinfo_rl).getView().setBackground(new BitmapDrawable(bitmaps));
				}
			}
		});
		// A gender of "2" picks the girl icon; any other value, including null, picks the boy
		// icon.
		$.id(R.id.dialog_user_gender_img).image("2".equals(gender) ? R.drawable.icon_zb_girl : R.drawable.icon_zb_boy);
	}
	
	public static void showDialog(String uid){
		final CoreBaseActivity context = CoreBaseActivity.getTopActivity();
		// With no top activity, nothing is fetched and no dialog is shown.
		if(context!=null){
			GetUserProfileTask task = new GetUserProfileTask(context);
			task.setUid(uid);
			task.setListener(task.new AsyncTaskListener() {
				@Override
				public void onPostExecute(Message result) {
					super.onPostExecute(result);
					if (result.what == 1) {
						UserInfoDialogFragment dialog = new UserInfoDialogFragment();
						Bundle bundle = new Bundle();
						// On success result.obj is cast to UserInfoBean, and its nested user_info
						// becomes the dialog argument.
						bundle.putSerializable("userInfo", ((UserInfoBean)result.obj).result.user_info);
						dialog.setArguments(bundle);
						dialog.show(context.getSupportFragmentManager(),dialog.getClass().getName());
					} else {
						Toaster.show("获取用户信息失败");
					}
				}
			}).doTask();
		}
	}
}
