/*
 * Comment composer for the item given by the id parameter. With no id it shows an error and
 * closes; a reply name switches the title and input hint to reply mode. Sending is handled by
 * CommentSendClickListener, which is given this activity and the id.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.text.SpannedString;
import android.text.TextUtils;

import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;

public class CommentFeedActivity extends ActivityStack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_feed);

        String id = getParam("id", "");
        String replyName = getParam("repalyname", "");
        if (TextUtils.isEmpty(id)) {
            Toaster.show("参数错误");
            finish();
            // The return stops the submit listener from being wired up with an empty id after
            // finish.
            return;
        }

        // An empty reply name means a new comment; otherwise the hint names the person being
        // replied to.
        if (!TextUtils.isEmpty(replyName)) {
            setTitle("回复评论");
            aq.id(R.id.edit_comment_content).getEditText().setHint(new SpannedString("回复" + replyName));

        }else{
            setTitle("评论");
        }


        aq.id(R.id.btn_comment_submit).clicked(new CommentSendClickListener(this,id));


    }
}
