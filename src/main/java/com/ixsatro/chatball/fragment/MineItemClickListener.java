/*
 * Handles item clicks in the mine list. Users who are not certificated go to the login component;
 * for others, the item's action decides what happens.
 */
package com.ixsatro.chatball.fragment;

import android.text.TextUtils;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.feed.OnItemClickListener2;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.model.ViewModelAble;

final class MineItemClickListener implements OnItemClickListener2 {
	final MineFragment fragment;
	MineItemClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(ViewModelAble data) {
		if (!AppSecurityManager.isCertificated()) {
			Router.goComponent("login");
		} else {
			String action = data.getAction();
			if (!TextUtils.isEmpty(action)) {
				// Actions with the app scheme are routed as links. "toBeAnchor" shows an alert
				// with a contact mail, and "logout" asks for confirmation before LogoutRunnable
				// runs. Empty or other actions do nothing.
				if (action.startsWith("ixsatro://")) {
					Router.go(action);
				} else if ("toBeAnchor".equals(action)) {
					DialogUtils.alert("申请主播简历发邮箱", "contact@mail.example", "确定", null);
				} else if ("logout".equals(action)) {
					DialogUtils.confirm("确认", "确定退出登录?", "确认退出", new LogoutRunnable(this), "取消", null);
				}
			}
		}
	}
}
