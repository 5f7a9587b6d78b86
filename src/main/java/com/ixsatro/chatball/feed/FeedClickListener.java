/*
 * Handles taps on feed rows by reading the ViewModel stored as the view's tag and branching on the
 * view id. Most branches build an app route and pass it to Router. One branch toggles text
 * expansion and rebinds the adapter, and another starts a reward purchase whose result
 * BalanceCheckListener handles. Views with no tag do nothing, and the userAvatar and reply
 * branches expect a CommentViewModel tag.
 */
package com.ixsatro.chatball.feed;

import android.text.TextUtils;
import android.view.View;

import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.WebHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.fragment.UserProfileDialogFragment;
import com.ixsatro.chatball.model.CommentViewModel;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.task.AddRewardTask;

/**
 * 列表项点事事情回调类
 */
final class FeedClickListener implements View.OnClickListener {
    private FeedAdapter adapter;

    FeedClickListener(FeedAdapter adapter1) {
        adapter = adapter1;
    }

    @Override
    final public void onClick(View v) {
        final ViewModel vm = (ViewModel) v.getTag();
        if (vm != null) {
            if (v.getId() == R.id.anchorAvatar) {
                Router.goComponent("anchorPersonal?anchorId=" + vm.getX("uid"));
            } else if (v.getId() == R.id.userAvatar) {
                String uid = ((CommentViewModel) v.getTag()).getUid();
                if (!TextUtils.isEmpty(uid)) UserProfileDialogFragment.showDialog(uid);
            } else if (v.getId() == R.id.feedItemTextContainer) {

                Router.go("ixsatro://viewContent", "text", vm.getX("content"));

            } else if (v.getId() == R.id.viewMoreContent) {
                // Toggles a string flag: "true" becomes "false", and anything else, including an
                // absent value, becomes "true". The whole list is then rebound so the row picks up
                // the change.
                vm.putX("showFull", "true".equals(vm.getX("showFull"))?"false":"true");
                adapter.notifyDataSetChanged();
            }
            else if (v.getId() == R.id.iconGift) {
                String comment_total = vm.getX("comment_total");
                // With no comments yet (empty or "0"), this opens the comment composer; otherwise
                // it opens the detail page at index 0.
                if (TextUtils.isEmpty(comment_total) || comment_total.equals("0")) {
                    Router.go("ixsatro://commentFeed?id=" + vm.getX("id"));
                } else {
                    Router.go(WebHelper.appendParameter("ixsatro://feedDetail", "id", vm.getX("id"), "index", "0"));
                }
            } else if (v.getId() == R.id.iconForward) {
                //打赏普通文章
                AddRewardTask task = new AddRewardTask(CoreBaseActivity.getTopActivity());
                task.setFeed_id(vm.getX("id"));
                task.setProduct_count(1);
                task.setTarget_uid(vm.getX("uid"));
                // Sends one gift to the feed's author; the listener is bound to this task and
                // reacts to the balance result.
                task.setListener(new BalanceCheckListener(this, task)).doTask();
            } else if (v.getId() == R.id.itemContent) {
                Router.go(vm.getX("share_url"));
            } else if (v.getId() == R.id.videoView) {
                Router.go(WebHelper.appendParameter("ixsatro://video", "video", vm.getX("video_url")));
            } else if (v.getId() == R.id.moreTag) {
                // Opens the same detail page as the comment case, but at index 1 and with the
                // author uid.
                Router.go(WebHelper.appendParameter("ixsatro://feedDetail", "id", vm.getX("id"), "index", "1", "uid", vm.getX("uid")));
            } else if (v.getId() == R.id.reply) {
                CommentViewModel commentViewModel = (CommentViewModel) v.getTag();
                Router.go(WebHelper.appendParameter("ixsatro://commentFeed", "id", commentViewModel.getX("feedid"),
                        "replyId", commentViewModel.getId(), "repalyname",
                        commentViewModel.getTitle()));
            } else if (v.getId() == R.id.imageContainer) {
                // Joins each child item's original URL with commas, so items a, b and c give
                // "a,b,c". It also passes along the tapped index from tag_idx.
                StringBuilder urls = new StringBuilder();
                int l = vm.getItems().size();
                for (int j = 0; j < l; j++) {
                    if (j != 0 && j < l)
                        urls.append(",");
                    urls.append(vm.getItems().get(j).getX("original"));
                }
                Router.go(WebHelper.appendParameter("ixsatro://maxImage", "index", "" + v.getTag(R.id.tag_idx), "images", urls.toString()));

            }
        }
    }
}
