/*
 * Shows one feed item followed by its comments or its reward list, chosen by the "index" argument.
 * The first page is requested with a dialog and later pages load without one when the list is
 * scrolled to the end while idle. loadingMore blocks overlapping loads until onLoadComplete clears
 * it. New comments arrive as CommentModelEvent on the main thread and are inserted directly under
 * the feed. The adapter layout keeps the feed at position 0, a divider at 1 and comments from 2.
 */
package com.ixsatro.chatball.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.CommentModelEvent;
import com.ixsatro.chatball.feed.FeedAdapter;
import com.ixsatro.chatball.feed.ViewModelAdapter2;
import com.ixsatro.chatball.managers.FeedManager;
import com.ixsatro.chatball.model.DividerViewModel;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;
import com.ixsatro.chatball.task.GetFeedCommentTask;
import com.ixsatro.chatball.task.GetFeedRewardListTask;

import de.greenrobot.event.EventBus;

public class FeedDetailFragment extends BaseFragment {
    /**
     * True when the "index" argument is "0" or absent; selects comment requests and labels over
     * reward ones.
     */
    boolean isCommentMode;
    String feedId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.feed_detail, container, false);
        query = new AQuery(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no comment event reaches a destroyed
        // ListView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    public void onEventMainThread(CommentModelEvent event) {
        // Position 1 holding the empty-comments placeholder means no real comments yet. The list
        // is rebuilt as feed plus divider so the new comment lands at position 2 and the
        // placeholder disappears.
        if (adapter.getItemViewType(1) == ViewModel.getViewType("feed.comment.empty")) {
            adapter.clear();
            adapter.appendData(FeedManager.getInstance().getFeed(feedId));
            adapter.appendData(new DividerViewModel());
        }
       adapter.appendData(2, event.getModel());
        listView.setSelection(2);
    }

    boolean loadingMore = false;
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                if (!loadingMore) {
                    View v = view.getChildAt(view.getChildCount() - 1);
                    if (v != null) {
                        // Loads more when the last child's bottom reaches the inner bottom edge;
                        // for example height 1000, paddingBottom 20 and bottom 980 give distance 0
                        // and trigger a load.
                        int distance = v.getBottom() - view.getHeight() + view.getPaddingBottom();
                        if (distance <= 0) {
                            // Set before loadData so further idle scroll events do nothing until
                            // onLoadComplete clears it; without that reset, scrolling never loads
                            // again.
                            loadingMore = true;
                            query.id(R.id.progressView).visible();
                            loadData();
                        }
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };
    /**
     * Passing false detaches the scroll listener, so reaching the end of the list no longer
     * triggers loads.
     */
    protected final void setLoadMoreEnabled(boolean enable) {
        ListView listView = query.id(R.id.listView).getListView();
        if (listView != null) {
            if (enable) {
                listView.setOnScrollListener(scrollListener);
            } else {
                listView.setOnScrollListener(null);
            }
        }
    }
    protected final void onLoadComplete() {
        loadingMore = false;
        query.id(R.id.progressView).gone();
    }
    /**
     * Sent unchanged by both request methods; nothing in this class changes it.
     */
    int offset = -1; //每次请求传的页数
    public boolean isLoadingMore() {
        return loadingMore;
    }
    /**
     * Scroll-triggered page loads run without a progress dialog, choosing comments or rewards by
     * the current mode.
     */
    protected final void loadData() {
        if (isCommentMode) {
            requestFeedComments(false);
        } else {
            requestFeedDetail(false);
        }
    }

    /**
     * Reads the feed id from the arguments again rather than feedId. The listener gets both this
     * fragment and the task it reports on.
     */
    private void requestFeedComments(boolean showDlg) {
        GetFeedCommentTask task = new GetFeedCommentTask();
        task.setFeedId(getArguments().getString("id"));
        task.setShowDialog(showDlg);
        task.setOffset(offset);
        task.setListener(new CommentListTaskListener(this, task)).doTask();
    }
    final void requestFeedDetail(boolean showDlg) {
        GetFeedRewardListTask task = new GetFeedRewardListTask();
        task.setFeedId(getArguments().getString("id"));
        task.setShowDialog(showDlg);
        task.setOffset(offset);
        task.setListener(new RewardListTaskListener(this, task)).doTask();
    }

    AQuery query;
    ViewModelAdapter2 adapter;
    private ListView listView;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = query.id(R.id.ivBarrage).getImageView();
        // The ivBarrage background must be an AnimationDrawable or this cast throws; it is passed
        // to GiftClickListener with the image view.
        AnimationDrawable ad = (AnimationDrawable) imageView.getBackground();
        listView = query.id(R.id.listView).getListView();
        adapter = new FeedAdapter(true);
        listView.setAdapter(adapter);
        String id = getArguments().getString("id");
        feedId = id;
        // Missing arguments default to index "0" (comment mode) and empty uid and type strings, so
        // the equals call below never sees a null type.
        String item_index = getArguments().getString("index", "0");
        String target_id = getArguments().getString("uid", "");
        String intent_type = getArguments().getString("type", "");
        ViewModelAble feed = FeedManager.getInstance().getFeed(id);
        // Feed detail is fetched when opened from a message or when FeedManager has no cached copy
        // of the feed.
        if(intent_type.equals("message") || feed == null){
            FeedManager.getInstance().getFeedDetailInfo(id);
        }
        isCommentMode = "0".equals(item_index);
        query.id(R.id.tvAddComment).text(isCommentMode ? "发表评论" : "送TA金球");
        query.id(R.id.tvGiveReward).background(isCommentMode ? R.drawable.write_comment_bg : R.drawable.add_btn_selector);

        // The bottom action bar opens the gift flow for the uid from the arguments, whatever the
        // mode.
        query.id(R.id.llBottomAction).clicked(new GiftClickListener(this, target_id, ad, imageView));
        if (isCommentMode) {
            requestFeedComments(true);
        } else {
            requestFeedDetail(true);
        }
        // Registered last, after the adapter exists, since the comment handler uses adapter and
        // listView.
        EventBus.getDefault().register(this);
    }

}
