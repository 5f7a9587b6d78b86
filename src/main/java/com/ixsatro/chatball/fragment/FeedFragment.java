/*
 * Hosts the square and subscribed feed tabs in a ViewPager whose selection is kept in step with a
 * RadioGroup by separate listener classes. It reacts to NoticeBadgeEvent by updating the message
 * badge and comment tip. When asked, it schedules one repeating new-message check through
 * CoreApp's handler. A new-message check is also requested when the view is created. Tab
 * reselection and external calls route scroll-to-top-and-refresh to whichever child fragment the
 * pager shows.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.NoticeBadgeEvent;
import com.ixsatro.chatball.managers.MessageManager;

import de.greenrobot.event.EventBus;

/**
 * 信息流Fragment
 */
public class FeedFragment extends BaseFragment {
    AQuery query;
    int currentPage;
    ViewPager viewPager;
    FeedSquareFragment squareFragment;
    FeedOfSubscribeFragment subscribeFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.feed, container, false);
        query = new AQuery(rootView);
        return rootView;
    }

    /**
     * Created once and reused so removeCallbacks can cancel the very instance that was posted.
     */
    private Runnable checkMessageTask;
    @Override
    public void onDestroyView() {
        // Drops any pending message check so it does not run after the view is gone.
        if (checkMessageTask != null) {
            CoreApp.getInstance().getHandler().removeCallbacks(checkMessageTask);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    public void onEventMainThread() {
    }

    Boolean hasMessageText = false;
    /**
     * An empty or null badge text clears and hides the badge. The isread value "yes" shows the
     * comment tip, and any other value hides it.
     */
    public void onEventMainThread(NoticeBadgeEvent event) {
        if (TextUtils.isEmpty(event.getShowText())) {
            hasMessageText = false;
            query.id(R.id.feed_system_msg_badge).text("").gone();
        } else {
            hasMessageText = true;
            query.id(R.id.feed_system_msg_badge).text(event.getShowText()).visible();
        }
        if(event.getIsread().equals("yes")){
            query.id(R.id.feed_comment_tip).visible();
        }else{
            query.id(R.id.feed_comment_tip).gone();
        }
        // Removing before posting keeps at most one check pending; an event with isCheck set
        // postpones the next check by a fresh 30 * 1000 = 30,000 delay argument.
        if (event.getIsCheck()) {
            if (checkMessageTask == null) {
                checkMessageTask = new Runnable() {
                    @Override
                    public void run() {
                        MessageManager.getInstance().tryCheckNewMessage();
                    }
                };
            }
            CoreApp app = CoreApp.getInstance();
            app.getHandler().removeCallbacks(checkMessageTask);
            app.runOnUiTread(checkMessageTask, 30 * 1000);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The two child fragments are created before the pager adapter and listeners that receive
        // this fragment.
        squareFragment = new FeedSquareFragment();
        subscribeFragment = new FeedOfSubscribeFragment();
        viewPager = (ViewPager) query.id(R.id.viewPager).getView();
        query.id(R.id.feed_msg_entry).clicked(new FeedMessageClickListener(this));
        RadioGroup tabGroup = (RadioGroup) query.id(R.id.tabGroup).getView();
        viewPager.setAdapter(new FeedPagerAdapter(this, getFragmentManager()));
        tabGroup.setOnCheckedChangeListener(new FeedTabCheckListener(this, tabGroup));
        // Records the pager's starting item as the current page before the page-change listener is
        // attached.
        currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new FeedPageChangeListener(this, tabGroup));

        // One reselect listener is shared by both tab buttons, so clicking a tab triggers it each
        // time, not only on the first selection.
        FeedTabReselectListener reselect = new FeedTabReselectListener(this, tabGroup);
        query.id(R.id.rb_standSquare).clicked(reselect);
        query.id(R.id.rb_myself).clicked(reselect);

        // Starts a new-message check immediately, then registers for badge events.
        MessageManager.getInstance().tryCheckNewMessage();
        EventBus.getDefault().register(this);
    }

    /**
     * Pager item 0 is the square tab; any other item goes to the subscribed tab.
     */
    public void scrollToTopAndRefresh(boolean isReselection) {
        if (viewPager.getCurrentItem() == 0) {
            squareFragment.onScrollToTopAndRefresh(isReselection);
        } else {
            subscribeFragment.onScrollToTopAndRefresh(isReselection);
        }
    }
}
