/*
 * Shows the signed-in user's profile page and lets them edit their nickname, gender, avatar,
 * address, signature, constellation and favourite team. Each edit ends in a ModifyUserInfoTask,
 * SetUserAvatarTask or TryChooseHomeTeamTask. Every row that edits the profile checks
 * AppSecurityManager.isCertificated() first and routes to "login" when it fails. Address,
 * signature and constellation are picked in separate activities, and their results come back
 * through onActivityResult under request codes 1001 to 1003. Avatar photos flow through
 * PhotoHelper, which needs both onActivityResult and onSaveInstanceState forwarded to it. The page
 * is filled from AppSecurityManager.getCurrentUser() in onCreateView and again whenever an
 * EventBus UserInfoUpdateEvent arrives for the current user.
 */
package com.ixsatro.chatball.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.PhotoHelper;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.galrario.struts.util.Util;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AboutActivity;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.activity.ConstellaActivity;
import com.ixsatro.chatball.activity.ProvinceActivity;
import com.ixsatro.chatball.activity.SignatureActivity;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.event.UserInfoUpdateEvent;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.managers.UserManager;
import com.ixsatro.chatball.task.ModifyUserInfoTask;
import com.ixsatro.chatball.task.SetUserAvatarTask;
import com.ixsatro.chatball.task.TryChooseHomeTeamTask;
import com.ixsatro.chatball.utils.XDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

public class PersonalFragment extends BaseFragment implements View.OnClickListener{
	private View personal_view;
	private View popViewForNickName;
	private View popViewForGener;
	private TextView sure_nickname_but;
	private TextView canel_nickname_but;
	private EditText nickname_et;
	private ImageView delet_img;
	private RelativeLayout boy_rl;
	private RelativeLayout girl_rl;
	private Dialog dialogForNickName; //昵称弹窗
	private Dialog dialogForGener; //性别弹窗
	private TextView user_head_tv; //头像
	private TextView user_nickname_tv; //昵称
	private TextView user_sex_tv; //性别
	private TextView user_constella_tv; //星座
    private TextView user_address_tv; //地址
    private TextView user_love_team_tv; //喜爱的球队
    private TextView user_signature_tv; //个性签名
    private SimpleDraweeView user_head_img; //头像展示
    private RelativeLayout user_exit_rl;
    private PhotoHelper photoHelper;
    private AQuery $;
    /**
     * Time of the last profile fetch started from setUserVisibleHint. It starts at 0, so the first
     * visible call always passes the 2000 ms throttle.
     */
    private long lastUpdateTime;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        personal_view = inflater.inflate(R.layout.fragment_personal_layout, null);
        $=new AQuery(personal_view);
        // The helper auto-rotates photos, crops them, saves at quality 80 and caps files at 100
        // KB. It receives savedInstanceState so a pick in progress can resume after the process is
        // killed. The result is delivered to done() or error().
        photoHelper=new PhotoHelper(this,savedInstanceState).autoRotate(true).quality(80).cropping(true).maxFileSizeKB(100).callback(new PhotoHelper.CallBack() {
			@Override
			public void done(final File imageFile) {
				SetUserAvatarTask task=new SetUserAvatarTask(PersonalFragment.this);
				task.setAvatarFile(imageFile);
				// The new avatar is shown from the local file only when the task reports msg.what
				// == 1. Any other result leaves the previous image in place.
				task.setListener(task.new AsyncTaskListener(){
					@Override
					public void onPostExecute(Message msg) {
						super.onPostExecute(msg);
						if(msg.what==1){
							user_head_img.setImageURI(Uri.fromFile(imageFile));
						}
					}}).doTask();
			}
			
			@Override
			public void error(Exception e) {
				Toaster.show(e.getMessage());
			}
		});
        initView();
        setUserInfoData();
        
        // Registration pairs with the unregister in onDestroyView, so every recreated view
        // registers again exactly once. It comes after setUserInfoData, so an event cannot refill
        // views that are not yet bound.
        EventBus.getDefault().register(this);
        return personal_view;
    }

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Fetches only when visible and signed in, at most once per 2000 ms. Example: a fetch at
		// t=10000 followed by a visit at 11500 is skipped (1500 ≤ 2000), while a visit at 12500
		// fetches and moves lastUpdateTime to 12500.
		if (isVisibleToUser && AppSecurityManager.isCertificated() && (System.currentTimeMillis() - lastUpdateTime) > 2000) {
			lastUpdateTime = System.currentTimeMillis();
			UserManager.getInstance().tryFetchUserInfo();
		}
	}

	/**
	 * Binds the page's views and makes this fragment the click listener for every profile row. The
	 * dialog buttons handled in onClick are attached later, when each dialog is first built.
	 */
	private void initView() {
		//init head item
		($.id(R.id.toolbar_title_center)).text("我的");
		user_exit_rl = (RelativeLayout) $.id(R.id.user_exit_rl).getView();
		//init main item
		user_head_tv = (TextView) personal_view.findViewById(R.id.user_head_tv);
		user_nickname_tv = (TextView) personal_view.findViewById(R.id.user_nickname_tv);
        user_constella_tv = (TextView) personal_view.findViewById(R.id.user_constella_tv);
        user_sex_tv = (TextView) personal_view.findViewById(R.id.user_sex_tv);
        user_address_tv = (TextView) personal_view.findViewById(R.id.user_address_tv);
        user_love_team_tv = (TextView) personal_view.findViewById(R.id.user_love_team_tv);
        user_signature_tv = (TextView) personal_view.findViewById(R.id.user_signature_tv);
        user_head_img =  (SimpleDraweeView) personal_view.findViewById(R.id.user_head_img);
        
        $.id(R.id.user_head_rl).clicked(this);
        $.id(R.id.user_nickname_rl).clicked(this);
        $.id(R.id.user_sex_rl).clicked(this);
        $.id(R.id.user_address_rl).clicked(this);
        $.id(R.id.user_love_team_rl).clicked(this);
        $.id(R.id.user_constella_rl).clicked(this);
        $.id(R.id.user_signature_rl).clicked(this);
        $.id(R.id.user_apply_anchor_rl).clicked(this);
        $.id(R.id.user_attend_anchor_rl).clicked(this);
        $.id(R.id.user_about_rl).clicked(this);
        user_exit_rl.setOnClickListener(this);
        $.id(R.id.user_recharge).clicked(this);
        $.id(R.id.user_blacklist).clicked(this);
    }
    
	/**
	 * When signed out, only the avatar label and the exit row change, and any other text already
	 * shown stays. When signed in, every field is refilled from the cached current user.
	 */
	private void setUserInfoData(){
    	//判断是否登录显示不同ui
		if(!AppSecurityManager.isCertificated()){
			user_head_tv.setText("未登录");
			user_exit_rl.setVisibility(View.GONE);
			
		}else{
			user_exit_rl.setVisibility(View.VISIBLE);
			user_head_tv.setText("头像");
		
		
        UserInfo userInfo=AppSecurityManager.getCurrentUser();
        if(userInfo!=null){
            // Any gender other than "2", including null, is shown as male.
            if("2".equals(userInfo.gender)) { //女性  1-男性 2-女性
                user_sex_tv.setText("女");
            }else {
                user_sex_tv.setText("男");
            }
            user_nickname_tv.setText(userInfo.name);
            user_address_tv.setText(userInfo.address);
            // With no home team, the previous team text is left unchanged rather than cleared.
            if(userInfo.home_team_info!=null) {
                user_love_team_tv.setText(userInfo.home_team_info.cn_name);
            }
            user_signature_tv.setText(userInfo.sign);
            user_constella_tv.setText(userInfo.constellation);
            user_head_img.setImageURI(Uri.parse(userInfo.avatar));
            user_exit_rl.setVisibility(View.VISIBLE);
			//显示金球数量
            ($.id(R.id.user_amount)).text(Html.fromHtml(String.format("<font color='#ec5e50'>%s</font>金球",userInfo.property.golden_ball)));
        }
        }
    }

    // 点击事件
    @Override
	public void onClick(View v) {
		// One listener serves both the page rows and the buttons inside the nickname and gender
		// dialogs, so their ids share this switch.
		switch (v.getId()) {
		// 清空昵称
		case R.id.delet_img:
			nickname_et.setText("");
			break;
		// 点击x号关闭弹框
		case R.id.cancel_but:
			UIHelper.hideInputMethod(nickname_et);
			dialogForNickName.dismiss();
			break;
		// 点击确定关闭弹框并进行修改操作
		case R.id.sure_but:
			// Checks run in order and stop at the first failure: blank after trim, then more than
			// 16 characters, then Util.patterString returning true, then a keyword hit. Length
			// counts the untrimmed text, so "  abcdefghijklmno" (17 chars) is rejected. Only a
			// name that passes every check closes the dialog and is sent.
			String nickname = nickname_et.getText().toString();
			if(TextUtils.isEmpty(nickname.trim())){
				Toaster.error("昵称不能为空");
			}else if(nickname.length() > 16){
				Toaster.error("昵称不能超过16个字");
			}else if(Util.patterString(nickname)){
				Toaster.error("昵称不能包含特殊符号");
			}else if(IMManager.getInstance().hasKeywords(nickname)){
				Toaster.error("昵称不能包含敏感词");
			}else{
				UIHelper.hideInputMethod(nickname_et);
				dialogForNickName.dismiss();
				ModifyUserInfoTask task=new ModifyUserInfoTask(this);
				task.setName(nickname);
				task.doTask();
			}
			break;
		// 选男
		case R.id.select_gener_man:
			// Closes whichever dialog is open, then sends the gender code. The page text is not
			// changed here; it is refreshed later by setUserInfoData.
			dismissDialogs();
			ModifyUserInfoTask task=new ModifyUserInfoTask(this);
			task.setGender("1");
			task.doTask();

			break;
		// 选女
		case R.id.select_gener_woman:
			dismissDialogs();
			ModifyUserInfoTask task2=new ModifyUserInfoTask(this);
			task2.setGender("2");
			task2.doTask();
			break;
        case R.id.dialog_get_pic_btn_start_camera://直接启动照相功能
            photoHelper.takePhoto();
            break;
        case R.id.dialog_get_pic_btn_select://选择相册中的图片
            photoHelper.choosePhoto();
            break;
        case R.id.user_head_rl:
			// Signed-out users are sent to login instead of the album picker.
			if(!AppSecurityManager.isCertificated()){
				Router.goComponent("login");
				return;
			}
			// The chosen image comes back through onActivityResult to photoHelper, which then
			// calls done() with the processed file.
			photoHelper.choosePhoto();
			break;
        case R.id.user_nickname_rl:
			if(AppSecurityManager.isCertificated()){
				showDialogForNick();
			}else{
				Router.goComponent("login");
			}
        	break;
        case R.id.user_sex_rl:
			if(AppSecurityManager.isCertificated()){
				showDialogForGener();
			}else{
				Router.goComponent("login");
			}
        	break;
        case R.id.user_address_rl:
			if(AppSecurityManager.isCertificated()){
				//选择城市
				Intent intent=new Intent(getActivity(), ProvinceActivity.class);
				// Request code 1001 is matched in onActivityResult and sent as the address.
				startActivityForResult(intent, 1001);
			}else{
				Router.goComponent("login");
			}
        	break;
        case R.id.user_love_team_rl:
			if(AppSecurityManager.isCertificated()){
				//选择喜爱的球队
				TryChooseHomeTeamTask tryChooseHomeTeamTask=new TryChooseHomeTeamTask(this);
				tryChooseHomeTeamTask.doTask();
			}else{
				Router.goComponent("login");
			}
        	break;
        case R.id.user_constella_rl:
			if(AppSecurityManager.isCertificated()){
				//选择星座
				Intent intent=new Intent(getActivity(), ConstellaActivity.class);
				startActivityForResult(intent, 1003);
			}else{
				Router.goComponent("login");
			}
        	break;
        case R.id.user_signature_rl:
			if(AppSecurityManager.isCertificated()){
				//个性签名
				Intent intent_sign = new Intent(getActivity(), SignatureActivity.class);
				// The editor is seeded with the signature currently on screen. Its result returns
				// under code 1002.
				intent_sign.putExtra("signature", user_signature_tv.getText().toString());
				startActivityForResult(intent_sign, 1002);
			}else{
				Router.goComponent("login");
			}
        	break;
        case R.id.user_attend_anchor_rl:
            //关注主播
            Router.goComponent("mineAnchor");
            break;
        case R.id.user_recharge:
            // Records an analytics event before routing to the recharge screen.
            MobclickAgent.onEvent(CoreApp.getInstance(), "150002");
            Router.goComponent("recharge");
            break;
        case R.id.user_blacklist:
            //黑名单
            Router.goComponent("blacklist");
            break;
		case R.id.user_apply_anchor_rl:
			//申请主播
			XDialog.alert("申请主播简历发邮箱","contact@mail.example","确定",null);
			break;
		case R.id.user_about_rl:
			//关于
			Util.openActivityR2L(getActivity(),AboutActivity.class);
			break;

			//确认退出登录
		case R.id.user_exit_rl:
			// On confirm, the code logs out, finishes every activity, then opens "main" on its
			// last tab. For example, with 4 tabs the tabIndex is 3. Cancel does nothing.
			XDialog.confirm("确认","确定退出登录?","确认退出", new Runnable() {
				@Override
				public void run() {
					AppSecurityManager.getInstance().logout();
						//finish()所有堆栈页面，跳转至首页
					CoreBaseActivity.finishAll();
					Router.goComponent("main", "tabIndex", ((AppTabBarActivity)getActivity()).getTabCount() - 1);
				}
			},"取消",null);
        	break;
			default:
			break;
			}
	}

    /**
     * Both dialogs are created lazily, so each may still be null here.
     */
    private void dismissDialogs() {
		if (dialogForGener != null && dialogForGener.isShowing()) {
			dialogForGener.dismiss();
		}

		if (dialogForNickName != null && dialogForNickName.isShowing()) {
			dialogForNickName.dismiss();
		}
	}

    /**
     * 杀进程后保存状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // photoHelper can be null if state is saved before onCreateView has run.
        if (photoHelper != null)
            photoHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		//照片返回
        photoHelper.onActivityResult(requestCode, resultCode, data);
		//其他项信息返回
		if(data!=null){
			ModifyUserInfoTask task=new ModifyUserInfoTask(PersonalFragment.this);
			switch(requestCode){
				case 1001: //返回地址
					String city = data.getStringExtra("city");
					task.setAddress(city);
					task.doTask();
					break;
				case 1002: //个性签名
					String signature = data.getStringExtra("signature");
					task.setSign(signature);
					task.doTask();
					break;
				case 1003: //星座
					String constella = data.getStringExtra("constella");
					task.setConstellation(constella);
					task.doTask();
					break;
				default:
					break;
			}
		}
    }

    //性别选择弹出框
	private void showDialogForGener(){
		// The dialog is built once and reused. Later calls only refresh the highlight and show it
		// again.
		if (dialogForGener == null) {
			popViewForGener = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_sex_layout, null);
			boy_rl = (RelativeLayout) popViewForGener.findViewById(R.id.select_gener_man);
			girl_rl = (RelativeLayout) popViewForGener.findViewById(R.id.select_gener_woman);
			
			boy_rl.setOnClickListener(this);
			girl_rl.setOnClickListener(this);
			
			dialogForGener = new Dialog(getActivity(), R.style.CustomDialog);
			dialogForGener.setCanceledOnTouchOutside(true);
			dialogForGener.setContentView(popViewForGener);
			Window window = dialogForGener.getWindow();
			window.setWindowAnimations(R.style.AnimationBottonInBottomOut);
			LayoutParams params = window.getAttributes();
			params.gravity = Gravity.CENTER;
		}
		//设置选中性别的背景色
		if("1".equals(AppSecurityManager.getCurrentUser().gender)){
			boy_rl.setBackgroundColor(getResources().getColor(R.color.expand_group));
			girl_rl.setBackgroundResource(R.drawable.personal_item_click_bg);
		}else{
			boy_rl.setBackgroundResource(R.drawable.personal_item_click_bg);
			girl_rl.setBackgroundColor(getResources().getColor(R.color.expand_group));
		}
		dialogForGener.show();
	}
	
	//昵称弹出框
	private void showDialogForNick(){
		if(dialogForNickName == null){
			popViewForNickName = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_nickname_layout, null);
			sure_nickname_but = (TextView) popViewForNickName.findViewById(R.id.sure_but);
			canel_nickname_but = (TextView) popViewForNickName.findViewById(R.id.cancel_but);
			nickname_et = (EditText) popViewForNickName.findViewById(R.id.dialog_edit_nickname_et);
			delet_img = (ImageView) popViewForNickName.findViewById(R.id.delet_img);

			sure_nickname_but.setOnClickListener(this);
			canel_nickname_but.setOnClickListener(this);
			delet_img.setOnClickListener(this);

			dialogForNickName = new Dialog(getActivity(), R.style.CustomDialog);
			// Hides the keyboard however the dialog closes, including a touch outside it, which
			// the cancel button alone would not cover.
			dialogForNickName.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					UIHelper.hideInputMethod(nickname_et);
				}
			});
			dialogForNickName.setCanceledOnTouchOutside(true);
			dialogForNickName.setContentView(popViewForNickName);
			Window window = dialogForNickName.getWindow();
			window.setWindowAnimations(R.style.AnimationBottonInBottomOut);
			LayoutParams params = window.getAttributes();
			params.gravity = Gravity.CENTER;
		}
		//显示当前用户的昵称并全选
		nickname_et.setText(AppSecurityManager.getCurrentUser().name);
		if(nickname_et.length()>0)nickname_et.selectAll();
		dialogForNickName.show();
		UIHelper.showInputMethod(nickname_et);
	}

	/**
	 * 用户信息更新事件
	 * */
	public void onEventMainThread(final UserInfoUpdateEvent event){
        // 判断userId
        if(event.getUserInfo().getUserId().equals(AppSecurityManager.getCurrentUserId())) {
            setUserInfoData();
        }
	}
}
