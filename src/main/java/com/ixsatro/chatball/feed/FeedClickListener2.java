/*
 * Handles every click inside FeedAdapter2's cards. It reads the view model tagged on the clicked
 * view, picks an action by view id and mostly routes to another screen with values taken from the
 * model. The expand branch instead flips the model's showFull flag and refreshes the adapter, and
 * bindViewHolder reads that flag to decide how many lines to show. The gift branch starts an
 * AddRewardTask.
 */
package com.ixsatro.chatball.feed;

import android.text.TextUtils;
import android.view.View;

import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.WebHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.model.CommentViewModel;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.task.AddRewardTask;

final class FeedClickListener2 implements View.OnClickListener {
	private FeedAdapter2 adapter;

	FeedClickListener2(FeedAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		ViewModel viewModel = (ViewModel) v.getTag();
		// Views that carry no tagged model are ignored.
		if (viewModel == null) {
			return;
		}
		if (v.getId() == R.id.atavar_view) {
			Router.goComponent("anchorPersonal?anchorId=" + viewModel.getX("uid"));
		}else if (v.getId() == R.id.tv_content) {
			Router.go("ixsatro://viewContent", "text", viewModel.getX("content"));
		} else if (v.getId() == R.id.tv_expand) {
			// A missing flag counts as false, so the first tap sets "true" and the next sets
			// "false".
			boolean isShowFull = "true".equals(viewModel.getX("showFull"));
			viewModel.putX("showFull", isShowFull ? "false":"true");
			adapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.comment_button) {
			String comment_total = viewModel.getX("comment_total");

			// With no comments yet, the commentFeed route opens directly; otherwise the feed
			// detail opens with index 0, while the detail button uses index 1.
			if (TextUtils.isEmpty(comment_total) || comment_total.equals("0")) {
				Router.go("ixsatro://commentFeed?id=" + viewModel.getX("id"));
			} else {
				Router.go(WebHelper.appendParameter("ixsatro://feedDetail", "id", viewModel.getX("id"),"index","0"));
			}

		} else if (v.getId() == R.id.gift_button) {
			AddRewardTask addRewardTask = new AddRewardTask(CoreBaseActivity.getTopActivity());
			addRewardTask.setFeed_id(viewModel.getX("id"));
			addRewardTask.setProduct_count(1);
			addRewardTask.setTarget_uid(viewModel.getX("uid"));
			addRewardTask.setListener(new GiftTaskListener(this, addRewardTask)).doTask();
		} else if (v.getId() == R.id.share_view) {
			Router.go(viewModel.getX("share_url"));
		} else if (v.getId() == R.id.video_view) {
			Router.go(WebHelper.appendParameter("ixsatro://video", "video",viewModel.getX("video_url")));
		} else if (v.getId() == R.id.detail_button) {
			Router.go(WebHelper.appendParameter("ixsatro://feedDetail", "id", viewModel.getX("id"), "index", "1", "uid", viewModel.getX("uid")));
		} else if (v.getId() == R.id.comment_view) {
			// The reply area is tagged with a CommentViewModel during binding, so this cast holds
			// for it.
			CommentViewModel commentViewModel = (CommentViewModel) v.getTag();
			Router.go(WebHelper.appendParameter("ixsatro://commentFeed", "id", commentViewModel.getX("feedid"), "replyId",
					commentViewModel.getId(), "repalyname", commentViewModel.getTitle()));
		} else if (v.getId() == R.id.pic_item) {
			// Joins every picture's "original" value with commas; e.g. three pictures and a tap on
			// the second give index "1" and images "a,b,c".
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < viewModel.getItems().size(); i++) {
				if (i != 0) {
					builder.append(",");
				}
				builder.append(((ViewModel) viewModel.getItems().get(i)).getX("original"));
			}
			Router.go(WebHelper.appendParameter("ixsatro://maxImage", "index", v.getTag(R.id.img_position) + "", "images", builder.toString()));
		}
	}
}
