/*
 * Opens a feed from the square tab and tests its detail screen, its comment screen and the rules
 * for comment length. openDetail waits for six feeds, then clicks a view in one row. Clicking
 * iconGift opens the comments, and clicking moreTag opens the reward ranking titled "真爱榜". The
 * ranking tests read the user's own reward row at position 2 before and after a reward from the
 * bottom bar. The comment tests post a reply and check the new row, and they check that an empty
 * comment and one over 1000 characters are refused without closing the screen.
 */
package com.ixsatro.chatball.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.activity.CommentFeedActivity;
import com.ixsatro.chatball.activity.FeedDetailActivity;
import com.ixsatro.chatball.fragment.FeedDetailFragment;
import com.ixsatro.chatball.fragment.FeedSquareFragment;
import com.ixsatro.chatball.model.CommentViewModel;
import com.ixsatro.chatball.model.RewardViewModel;
import com.ixsatro.chatball.model.ViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A feed's comments and reward ranking, a comment or reply, and a reward from the detail's
 * bottom bar.
 */
public class FeedDetailTest extends FeedTestCase {

    /** Opens a feed of the square tab through the row's view with the given id. */
    private static FeedDetailActivity openDetail(int row, int viewId) throws Exception {
        AppTabBarActivity main = openFeedTab();
        final ListView list = listOf(main, FeedSquareFragment.class, R.id.abs_listview);
        // The square tab is expected to hold six feeds before any row is tapped.
        waitFor(() -> list.getAdapter().getCount() == 6);
        clickInRow(list, row, viewId);
        return openNext();
    }

    @Test
    public void commentsOfAFeed() throws Exception {
        FeedDetailActivity detail = openDetail(0, R.id.iconGift);
        final ListView rows = listOf(detail, FeedDetailFragment.class, R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() >= 4);
        assertEquals("评论", detail.getTitle());
        // Item 3 must use the view type registered for "feed.comment".
        assertEquals(ViewModel.getViewType("feed.comment"), rows.getAdapter().getItemViewType(3));
    }

    @Test
    public void rewardFromRankingRaisesOwnRow() throws Exception {
        login(newUser(10));
        FeedDetailActivity detail = openDetail(0, R.id.moreTag);
        assertEquals("真爱榜", detail.getTitle());
        final ListView rows = listOf(detail, FeedDetailFragment.class, R.id.listView);
        // the feed, a divider, my own row, a divider, the ranking
        waitFor(() -> rows.getAdapter().getCount() >= 6);
        // Before any reward, the user's own row reads "未上榜".
        assertEquals("未上榜", ((RewardViewModel) rows.getAdapter().getItem(2)).getRank());
        detail.findViewById(R.id.llBottomAction).performClick();
        // A tap on the bottom bar sends one reward, which changes the own row's count to "贡献1金球".
        waitFor(() -> "贡献1金球".equals(((RewardViewModel) rows.getAdapter().getItem(2)).getCount()));
    }

    @Test
    public void ownRowShowsWhenNobodyHasRewarded() throws Exception {
        login(newUser(10));
        // Feed 1 has no rewards, so the own row is still shown, with a count of zero.
        FeedDetailActivity detail = openDetail(1, R.id.moreTag);
        final ListView rows = listOf(detail, FeedDetailFragment.class, R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() >= 4);
        RewardViewModel own = (RewardViewModel) rows.getAdapter().getItem(2);
        assertEquals("未上榜", own.getRank());
        assertEquals("贡献0金球", own.getCount());
    }

    @Test
    public void replyToACommentShowsInDetail() throws Exception {
        login(newUser(0));
        FeedDetailActivity detail = openDetail(0, R.id.iconGift);
        final ListView rows = listOf(detail, FeedDetailFragment.class, R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() >= 4);
        String replied = ((ViewModel) rows.getAdapter().getItem(2)).getTitle();
        // The reply button on comment row 2 opens the comment screen in reply mode, titled "回复评论".
        clickInRow(rows, 2, R.id.reply);
        final CommentFeedActivity comment = openNext();
        assertEquals("回复评论", comment.getTitle());
        ((EditText) comment.findViewById(R.id.edit_comment_content)).setText("说得好");
        comment.findViewById(R.id.btn_comment_submit).performClick();
        waitFor(comment::isFinishing);
        // The new reply takes position 2 in the detail list, and its reply name must equal the
        // replied comment's title.
        waitFor(() -> "说得好".equals(((ViewModel) rows.getAdapter().getItem(2)).getSubTitle()));
        assertEquals(replied, ((CommentViewModel) rows.getAdapter().getItem(2)).getReplyName());
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        // The comment screen is opened directly by route, and its submit is checked before any
        // network call.
        Router.go("ixsatro://commentFeed?id=31");
        CommentFeedActivity comment = openNext();
        comment.findViewById(R.id.btn_comment_submit).performClick();
        waitFor(() -> "评论不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isFinishing());
    }

    @Test
    public void commentOver1000CharactersIsRefused() throws Exception {
        Router.go("ixsatro://commentFeed?id=31");
        CommentFeedActivity comment = openNext();
        ((EditText) comment.findViewById(R.id.edit_comment_content)).setText(new String(new char[1001]).replace('\0', '球'));
        comment.findViewById(R.id.btn_comment_submit).performClick();
        waitFor(() -> "评论最多1000字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isFinishing());
    }
}
