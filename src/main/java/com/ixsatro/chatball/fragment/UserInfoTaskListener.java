/*
 * Shows a user profile dialog after a profile fetch succeeds. The user_info from the returned bean
 * is put in the arguments bundle under "userInfo", and the dialog is shown on the given activity's
 * support fragment manager, tagged with its class name. Any other result shows a fixed failure
 * toast.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.bean.UserInfoBean;
import com.ixsatro.chatball.task.GetUserProfileTask;

final class UserInfoTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {

    private CoreBaseActivity activity;

    UserInfoTaskListener(GetUserProfileTask task, CoreBaseActivity activity) {
        task.super();
        this.activity = activity;
    }

    @Override
    public void onPostExecute(Message msg) {
        super.onPostExecute(msg);

        if (msg.what == 1) {

            UserProfileDialogFragment dialog = new UserProfileDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", ((UserInfoBean) msg.obj).result.user_info);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());

        } else {
            Toaster.show("获取用户信息失败");
        }
    }

}
