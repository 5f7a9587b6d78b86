/*
 * Handles the gift button on a feed detail screen. In comment mode it opens the comment screen for
 * the feed. Otherwise a user without certification is sent to login, and a certificated user sends
 * one reward to the target user through an AddRewardTask. The fields are package-visible so that
 * GiftTaskListener can refresh the fragment and replay the animation on the given image view when
 * the task finishes.
 */
package com.ixsatro.chatball.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.AddRewardTask;

final class GiftClickListener implements View.OnClickListener {

    final FeedDetailFragment fragment;
    final AnimationDrawable drawable;
    final ImageView imageView;

    private String targetUid;

    GiftClickListener(FeedDetailFragment fragment, String targetUid, AnimationDrawable drawable, ImageView imageView) {
        this.fragment = fragment;
        this.targetUid = targetUid;
        this.drawable = drawable;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isCommentMode) {
            Router.go("ixsatro://commentFeed?id=" + fragment.feedId);
        } else {
            if (!AppSecurityManager.isCertificated()) {
                Router.goComponent("login");
            } else {
                AddRewardTask addRewardTask = new AddRewardTask(CoreBaseActivity.getTopActivity());
                addRewardTask.setFeed_id(fragment.feedId);
                // Each click sends exactly one item.
                addRewardTask.setProduct_count(1);
                addRewardTask.setTarget_uid(targetUid);
                final AddRewardTask at = addRewardTask;
                addRewardTask.setListener(new GiftTaskListener(this, at));
                addRewardTask.doTask();
            }
        }
    }

}
