/*
 * Handles the result of a feed-comment fetch for a FeedDetailFragment by clearing its loading-more
 * flag and footer and then filling its adapter. A negative fragment offset marks the first page.
 * In that case the feed itself is appended first, followed by a divider and the comments, or by a
 * placeholder row when there are none. Later pages call onLoadComplete and append only the new
 * comments. On success the fragment offset becomes the result offset, so the next request
 * continues from there. Any other message code shows the message object as an error toast.
 */
package com.ixsatro.chatball.fragment;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.PagedEvent;
import com.ixsatro.chatball.managers.FeedManager;
import com.ixsatro.chatball.model.DividerViewModel;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.task.GetFeedCommentTask;

final class CommentListTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {

    private FeedDetailFragment fragment;

    CommentListTaskListener(FeedDetailFragment fragment, GetFeedCommentTask task) {
        // AsyncTaskListener is an inner class of the task, so this qualified super call binds the
        // listener to the given task instance.
        task.super();
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(Message msg) {
        super.onPostExecute(msg);
        fragment.loadingMore = false;
        fragment.query.id(R.id.load_more).gone();
        if (msg.what == 1) {
            final PagedEvent pagedEvent = (PagedEvent) msg.obj;
            fragment.setLoadMoreEnabled(pagedEvent.hasMore());
            if (fragment.offset < 0) {
                fragment.adapter.appendData(FeedManager.getInstance().getFeed(fragment.feedId));
                if (pagedEvent.getData().size() > 0) {
                    DividerViewModel lineModel = new DividerViewModel();
                    // The divider goes at index 0 so that it sits between the feed row appended
                    // above and the first comment.
                    pagedEvent.getData().add(0, lineModel);
                    fragment.adapter.appendData(pagedEvent.getData());
                } else {
                    ViewModel tv = new ViewModel();
                    tv.setTitle("还没有评论，快来抢沙发");
                    tv.setType("feed.comment.empty");
                    fragment.adapter.appendData(1, tv);
                }
            } else {
                fragment.onLoadComplete();
                if (pagedEvent.getData().size() > 0) {
                    fragment.adapter.appendData(pagedEvent.getData());
                }
            }

            // This runs after the offset check, so once the offset is set to a non-negative value,
            // later results take the append branch.
            fragment.offset = pagedEvent.getResultOffset();
        } else {
            Toaster.error(msg.obj + "");
        }

    }
}
