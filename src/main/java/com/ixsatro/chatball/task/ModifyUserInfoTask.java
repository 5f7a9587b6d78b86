/*
 * Sends profile edits to the server as a multipart POST and, on success, copies the same edits
 * into the cached current user. Callers set only the fields they want changed through the setters
 * and then execute the task. doInBackground runs updateUserInfo, whose Message has what set to 1
 * on success; otherwise obj holds an error text. An empty string or a null team leaves that field
 * out of both the request and the local update, so this task can change a field but cannot clear
 * it.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.event.UserInfoEvent;
import com.ixsatro.chatball.bean.AllianceTeamBean;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public final class ModifyUserInfoTask extends BaseAsyncTask {

    /**
     * Each field stays null until its setter runs. A null or empty value means the field is
     * neither sent nor updated.
     */
    private String name;
    private String gender;
    private String address;
    private String description;
    private AllianceTeamBean.AllianceTeam homeTeam;
    private String sign;
    private String constellation;


    public ModifyUserInfoTask(FragmentActivity activity) {
        super(activity);
        setShowDialog(true);
    }

    public ModifyUserInfoTask(Fragment fragment) {
        super(fragment);
        setShowDialog(true);
    }

    private Message updateUserInfo() {
        Message msg = new Message();
        // Default failure text. It stays in place after an exception, or after a non-success reply
        // that has no "msg" field.
        msg.obj = "修改信息失败,请稍后再试";
        try {
            if ("add".equals(null) && (TextUtils.isEmpty(name) || TextUtils.isEmpty(gender))) {
                msg.obj = "昵称,性别不能为空";
                return msg;
            }
            HttpRequest request = HttpRequest.post(AppConfig.getModifyUserInfoURL());
            if (!TextUtils.isEmpty(name)) {
                request.part("name", name);
            }
            if (!TextUtils.isEmpty(gender)) {
                request.part("gender", gender);
            }
            if (!TextUtils.isEmpty(address)) {
                request.part("address", address);
            }
            // Only the team's team_id is sent. The full object is used again below to rebuild the
            // cached team info.
            if (homeTeam != null) {
                request.part("home_team", homeTeam.team_id);
            }
            if (!TextUtils.isEmpty(description)) {
                request.part("description", description);
            }
            if (!TextUtils.isEmpty(sign)) {
                request.part("sign", sign);
            }
            if (!TextUtils.isEmpty(null)) {
                request.part("type", (String) null);
            }
            if (!TextUtils.isEmpty(constellation)) {
                request.part("constellation", constellation);
            }
            com.github.valrolio.giraffe.core.Log.d("ModifyUserInfoTask request:{}", request);
            int code = request.code();
            String body = request.body();
            com.github.valrolio.giraffe.core.Log.d("ModifyUserInfoTask code:{}", code);
            com.github.valrolio.giraffe.core.Log.d("ModifyUserInfoTask body:{}", body);
            // A non-200 response is turned into an exception, so it shares the catch block's
            // logging and keeps the default failure text.
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(body);
                int status = jsonObject.getInt("code");
                if (status == 10000) {
                    // Edits the user object returned by getCurrentUser, then passes it to
                    // onUserLogin and posts a UserInfoEvent carrying it.
                    UserInfo userInfo = AppSecurityManager.getCurrentUser();
                    if (!TextUtils.isEmpty(this.name)) {
                        userInfo.name = this.name;
                    }
                    if (!TextUtils.isEmpty(this.gender)) {
                        userInfo.gender = this.gender;
                    }
                    if (!TextUtils.isEmpty(this.address)) {
                        userInfo.address = this.address;
                    }

                    if (homeTeam != null) {
                        userInfo.home_team = homeTeam.team_id;
                        // LoveTeam is an inner class, so it is created through the userInfo
                        // instance. Both team_id and id take the chosen team's team_id.
                        UserInfo.LoveTeam loveTeam = userInfo.new LoveTeam();
                        loveTeam.cn_name = homeTeam.cn_name;
                        loveTeam.en_name = homeTeam.en_name;
                        loveTeam.team_id = homeTeam.team_id;
                        loveTeam.icon = homeTeam.icon;
                        loveTeam.id = homeTeam.team_id;

                        userInfo.home_team_info = loveTeam;
                    }

                    if (!TextUtils.isEmpty(this.description)) {
                        userInfo.description = this.description;
                    }
                    if (!TextUtils.isEmpty(this.sign)) {
                        userInfo.sign = this.sign;
                    }

                    if (!TextUtils.isEmpty(this.constellation)) {
                        userInfo.constellation = this.constellation;
                    }

                    AppSecurityManager.getInstance().onUserLogin(userInfo);
                    EventBus.getDefault().post(new UserInfoEvent(userInfo));
                    msg.what = 1;
                } else {
                    // Status -6 posts the conflict event and keeps the default failure text
                    // instead of the server's message.
                    if (status == -6) {
                        EventBus.getDefault().post(StatusCodeEvent.conflict());
                    } else {
                        msg.obj = jsonObject.optString("msg", (String) msg.obj);
                    }
                }
            } else {
                throw new RuntimeException("code error:" + code);
            }
        } catch (Exception e) {
            com.github.valrolio.giraffe.core.Log.e("ModifyUserInfoTask error", e);
        }
        return msg;
    }


    @Override
    protected Object doInBackground(Object... params) {
        return updateUserInfo();
    }

    @Override
    protected void onPostExecute(Object obj) {
        // The cast holds because doInBackground always returns the Message built by
        // updateUserInfo.
        Message message = (Message) obj;
        super.onPostExecute(message);
        // When a listener is attached, no toast is shown here.
        if (listener == null) {
            if (message.what == 1) {
                Toaster.ok("个人信息修改成功");
            } else {
                Toaster.error("" + message.obj);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // Hides the soft keyboard before the request starts.
        UIHelper.hideInputMethod();
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHomeTeam(AllianceTeamBean.AllianceTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSign(String sign) {
        // The signature goes through IMManager's filter before it is stored, so the filtered text
        // is both sent and cached.
        this.sign = IMManager.getInstance().filter(sign);
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }
}
