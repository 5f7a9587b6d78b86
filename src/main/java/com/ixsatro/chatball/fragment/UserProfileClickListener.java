/*
 * Click handler for the profile dialog's complain and blacklist buttons. Signed-out users are sent
 * to login instead. Complaints go through a confirmation and ReportContentRunnable, and
 * blacklisting runs a BlackListTask whose result BlacklistTaskListener handles.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.task.BlackListTask;

final class UserProfileClickListener implements View.OnClickListener {
    final UserProfileDialogFragment dialog;
    final UserInfo userInfo;

    UserProfileClickListener(UserProfileDialogFragment dialog, UserInfo userInfo) {
        this.dialog = dialog;
        this.userInfo = userInfo;
    }

    public final void onClick(View view) {
        if (!AppSecurityManager.isCertificated()) {
            // The next parameter is the url extra of the activity hosting the dialog.
            Router.go("ixsatro://login", "next", this.dialog.getActivity().getIntent().getStringExtra("url"));
        } else if (view.getId() == R.id.btn_complain) {
            UIHelper.confirm(null, "确认举报此内容?", null, new ReportContentRunnable(this), null, null);
        } else if (view.getId() == R.id.btn_blacklist && !IMManager.getInstance().inBlackList(this.userInfo.uid)) {
            BlackListTask task = new BlackListTask();
            task.setAction("add");
            task.setUserInfo(this.userInfo);
            task.setListener(new BlacklistTaskListener(this, task)).doTask(new String[0]);
        }
    }
}
