/*
 * The first profile step, for the avatar and nickname, with PhotoHelper picking, cropping and
 * compressing the avatar. PhotoHelper is built from savedInstanceState and receives the forwarded
 * onActivityResult and onSaveInstanceState, so its state survives the trip to the picker. The
 * submit button saves the name through ModifyUserInfoTask and PerfectInfoStepOneListener. A later
 * RESULT_OK on request 1 opens the main component and closes this screen.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.valrolio.giraffe.helper.PhotoHelper;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.ModifyUserInfoTask;

/**
 * 完善资料第一步：头像和昵称。The avatar uploads as soon as it is picked; the nickname is saved by
 * "下一步", which then opens the league step.
 */
public class PerfectInfoActivity1 extends ActivityStack implements View.OnClickListener {

    ImageView avatarView;
    private EditText nicknameEdit;
    private PhotoHelper photoHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info1);
        setTitle("完善资料");
        // Picked photos are rotated upright, cropped, saved at quality 80 and kept to at most 300
        // KB, and AvatarPhotoCallback receives the result.
        photoHelper = new PhotoHelper(this, savedInstanceState)
                .autoRotate(true)
                .quality(80)
                .cropping(true)
                .maxFileSizeKB(300)
                .callback(new AvatarPhotoCallback(this));

        avatarView = (ImageView) findViewById(R.id.head_img);
        nicknameEdit = (EditText) findViewById(R.id.nickname_et);
        // Prefilled from the current user, so submitting without edits keeps the existing name.
        nicknameEdit.setText(AppSecurityManager.getCurrentUser().name);
        avatarView.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.head_img) {
            photoHelper.choosePhoto();
        } else {
            // Only the avatar and submit views use this listener, so any other id here is the
            // submit button.
            ModifyUserInfoTask task = new ModifyUserInfoTask(this);
            // Spaces around the name are trimmed before it is sent.
            task.setName(nicknameEdit.getText().toString().trim());
            task.setListener(new PerfectInfoStepOneListener(this, task)).doTask();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to PhotoHelper, which needs the picker's reply.
        photoHelper.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the league and team steps; once they are done the main screen opens.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Router.goComponent("main");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // PhotoHelper's state is saved before the activity's own state.
        photoHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
