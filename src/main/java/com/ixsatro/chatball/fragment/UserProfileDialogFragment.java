/*
 * Profile card dialog for another user. showDialog fetches the profile for a uid with
 * GetUserProfileTask and hands the result to UserInfoTaskListener, while the fragment reads the
 * profile from its userInfo argument. onViewCreated fills the card and loads the avatar through
 * BlurBitmapCallback. It then gives both action buttons one shared UserProfileClickListener.
 */
package com.ixsatro.chatball.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.task.GetUserProfileTask;

import java.util.Objects;

public final class UserProfileDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and used by onViewCreated, refreshBlacklistLabel and BlurBitmapCallback,
     * so it must exist before any of them runs.
     */
    AQuery query;

    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = layoutInflater.inflate(R.layout.fragment_user_profile, viewGroup, false);
        this.query = new AQuery(inflate);
        return inflate;
    }

    public final void onViewCreated(View view, Bundle bundle) {
        final UserInfo userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        // A missing profile shows an error toast and closes the dialog.
        if (userInfo == null) {
            Toaster.show("参数错误");
            dismiss();
            return;
        }
        String gender = userInfo.gender;
        this.query.id(R.id.myselfteam).text(userInfo.address);
        this.query.id(R.id.username).text(userInfo.name);
        this.query.id(R.id.constellation).text(userInfo.constellation);
        // An empty signature is replaced with a fixed placeholder text.
        this.query.id(R.id.tvSignature).text(TextUtils.isEmpty(userInfo.sign) ? "TA光看球了，签名都没写呢~~~" : userInfo.sign);
        if (userInfo.home_team_info != null) {
            this.query.id(R.id.tvTeamName).text(userInfo.home_team_info.cn_name);
            this.query.id(R.id.ivMyTeam).image(userInfo.home_team_info.icon, true, true);
        }
        // The avatar is cached in memory and on disk at a width of 79 dp converted to pixels, with
        // user_center_avatar as the fallback.
        this.query.id(R.id.bg).image(userInfo.avatar, true, true, DeviceManager.getInstance().dp2px(79.0f), R.drawable.user_center_avatar, new BlurBitmapCallback(this));
        // Only gender 2 shows the female icon; any other value, null included, shows the male one.
        this.query.id(R.id.gender).image(Objects.equals("2", gender) ? R.drawable.u_sex_female : R.drawable.u_sex_male);
        this.query.id(R.id.dismiss).clicked(this, "dismiss");
        UserProfileClickListener clickListener = new UserProfileClickListener(this, userInfo);
        this.query.id(R.id.btn_complain).clicked(clickListener);
        this.query.id(R.id.btn_blacklist).clicked(clickListener);
        if (AppSecurityManager.isCertificated()) {
            // The actions are hidden on the signed-in user's own profile; signed-out viewers keep
            // them and are sent to login on tap.
            if (userInfo.uid.equals(AppSecurityManager.getCurrentUser().uid)) {
                this.query.id(R.id.btn_complain).gone();
                this.query.id(R.id.btn_blacklist).gone();
            }
        }
        refreshBlacklistLabel(userInfo);
    }

    /**
     * Only ever switches the label to the blacklisted text; for users not in the blacklist the
     * label stays as it is.
     */
    void refreshBlacklistLabel(UserInfo userInfo) {
        if (IMManager.getInstance().inBlackList(userInfo.uid)) {
            this.query.id(R.id.btn_blacklist).text("已拉黑");
        }
    }

    public static void showDialog(String uid) {
        CoreBaseActivity topActivity = CoreBaseActivity.getTopActivity();
        // Without a top activity no request is made.
        if (topActivity != null) {
            GetUserProfileTask task = new GetUserProfileTask(topActivity);
            task.setUid(uid);
            task.setListener(new UserInfoTaskListener(task, topActivity)).doTask(new String[0]);
        }
    }
}
