/*
 * Handles taps on push notifications that carry a custom action. It makes sure the main tab
 * activity is running and visible, then passes the message's custom string to Router for
 * navigation and records an analytics event.
 */
package com.ixsatro.chatball.managers;

import android.content.Context;
import android.content.Intent;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.activity.ActivityStack;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class PushClickHandler extends UmengNotificationClickHandler{
	PushClickHandler(ALManager aLManager) {
	}

	@Override
	public final void dealWithCustomAction(Context context, UMessage uMsg) {
		// When the main screen is missing or hidden, AppTabBarActivity is started first so the
		// route opens on top of it; NEW_TASK is needed because the start uses the application
		// context.
		if(!ActivityStack.isMainExists()||!ActivityStack.isVisible()){
			Intent intent = new Intent(CoreApp.getInstance(), AppTabBarActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			CoreApp.getInstance().startActivity(intent);
		}
		Router.go(uMsg.custom);
		MobclickAgent.onEvent(CoreApp.getInstance(), "90001");
	}
}
