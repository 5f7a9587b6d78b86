/*
 * Dispatches taps on the user's profile rows by the action string of the tapped model, and sends
 * signed-out users to login before any action is read. Actions starting with the app scheme are
 * routed directly. The rest pick a photo, open the nickname or gender dialog, or run a task for
 * the home team. Address, signature and constellation start picker activities with distinct
 * request codes. Dialog results are handled by companion listeners, which reach the activity
 * through this object's field.
 */
package com.ixsatro.chatball.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.feed.OnItemClickListener2;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.model.ViewModelAble;
import com.ixsatro.chatball.task.TryChooseHomeTeamTask;

final class ProfileItemClickListener implements OnItemClickListener2 {
    /**
     * Read by GenderChoiceListener and NicknameConfirmListener to build their tasks.
     */
    final UserPersonalActivity activity;

    ProfileItemClickListener(final UserPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final ViewModelAble modelAble) {
        if (!AppSecurityManager.isCertificated()) {
            Router.goComponent("login");
            return;
        }
        final String action = modelAble.getAction();
        // A null, empty or unrecognised action does nothing.
        if (!TextUtils.isEmpty(action)) {
            if (action.startsWith("ixsatro://")) {
                Router.go(action);
            }
            else if ("choosePhoto".equals(action)) {
                activity.photoHelper.choosePhoto();
            }
            else if ("setName".equals(action)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("编辑昵称");
                final View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_input_with_clear_button, null);
                final EditText editText = (EditText)inflate.findViewById(R.id.ed_content);
                // Prefills the field with the current name, so the user edits it rather than
                // retyping it.
                editText.setText(AppSecurityManager.getCurrentUser().name);
                inflate.setOnClickListener(new ClearTextListener(this, editText));
                builder.setView(inflate);
                builder.setCancelable(true);
                builder.setNegativeButton("\u53d6\u6d88", new HideInputCancelListener(this, editText));
                builder.setPositiveButton("\u786e\u5b9a", new NicknameConfirmListener(this, editText));
                builder.create().show();
                // Shows the keyboard right after the dialog so the field can be typed in at once;
                // the cancel listener hides it again.
                UIHelper.showInputMethod(editText);
            }
            else if ("setSex".equals(action)) {
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                builder2.setTitle("\u4fee\u6539\u4e2a\u4eba\u4fe1\u606f");
                String[] items = new String[2];
                items[0] = "\u7537";
                items[1] = "\u5973";
                // Preselects the second item only when the stored gender is exactly "2"; any other
                // value, including null, selects the first.
                builder2.setSingleChoiceItems(items, ("2".equals(AppSecurityManager.getCurrentUser().gender) ? 1 : 0), new GenderChoiceListener(this));
                // The negative button has no listener. Picking an item closes the dialog through
                // GenderChoiceListener.
                builder2.setNegativeButton("取消", null).create().show();
            }
            else if ("setAddress".equals(action)) {
                final Intent intent = new Intent(activity, ProvinceActivity.class);
                // Request codes 1001, 1002 and 1003 let the activity tell the three picker results
                // apart when they return.
                activity.startActivityForResult(intent, 1001);
            }
            else if ("setSign".equals(action)) {
                final Intent intent3 = new Intent(activity, SignatureActivity.class);
                // Passes the current signature so the editor opens with it.
                intent3.putExtra("signature", AppSecurityManager.getCurrentUser().sign);
                activity.startActivityForResult(intent3, 1002);
            }
            else if ("setConstellation".equals(action)) {
                final Intent intent4 = new Intent(activity, ConstellaActivity.class);
                activity.startActivityForResult(intent4, 1003);
            }
            else if ("setLiveTeam".equals(action)) {
                new TryChooseHomeTeamTask(activity).doTask(new String[0]);
            }
        }
    }
}
