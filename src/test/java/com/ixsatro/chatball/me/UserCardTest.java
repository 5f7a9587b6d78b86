/*
 * Covers the user card dialog and the blacklist screen. The card's report and blacklist buttons
 * are used from the mine tab. showCard opens the card by uid through a static call and then looks
 * it up by its class-name tag in the given activity's fragment manager. confirm always presses OK
 * on the most recent dialog, so it must follow directly the action that raised the confirm prompt.
 * The blacklist test checks three places after adding a user: the IM manager, the local database
 * table, and the list screen. It then removes the user from the list screen.
 */
package com.ixsatro.chatball.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.valrolio.giraffe.db.DBManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.activity.MineBlackListActivity;
import com.ixsatro.chatball.fragment.UserProfileDialogFragment;
import com.ixsatro.chatball.managers.IMManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A user's card (report, add to the blacklist) and the blacklist screen.
 */
public class UserCardTest extends MeTestCase {

    private static DialogFragment showCard(FragmentActivity activity, String uid) throws Exception {
        UserProfileDialogFragment.showDialog(uid);
        String tag = UserProfileDialogFragment.class.getName();
        // The card is added asynchronously, so the tag lookup is polled before the fragment is
        // returned.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    // Taps the confirm button of the app's confirm dialog.
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void cardShowsTheUserAndReportIsSent() throws Exception {
        login(0);
        AppTabBarActivity main = openMineTab();
        // Uid 1002 is expected to be the stub server's user named 老K, as the assertion below
        // shows.
        DialogFragment card = showCard(main, "1002");
        assertEquals("老K", ((TextView) card.getView().findViewById(R.id.username)).getText().toString());
        card.getView().findViewById(R.id.btn_complain).performClick();
        confirm();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful report the card is expected to close; a dialog that is null or hidden
        // both count.
        waitFor(() -> card.getDialog() == null || !card.getDialog().isShowing());
    }

    @Test
    public void blacklistedUserIsListedThenRemoved() throws Exception {
        login(0);
        AppTabBarActivity main = openMineTab();
        DialogFragment card = showCard(main, "1003");
        // Adding to the blacklist takes effect at once, with no confirm step, unlike removal
        // below.
        card.getView().findViewById(R.id.btn_blacklist).performClick();
        waitFor(() -> "已拉黑".equals(ShadowToast.getTextOfLatestToast()));
        // the chat hides the messages of whoever is on this list
        assertTrue(IMManager.getInstance().inBlackList("1003"));
        // Exactly one row must be in the local black-list table, so the add writes through to the
        // database.
        assertEquals(1, DBManager.getInstance().getDaoSession().getBlackListDao().loadAll().size());

        MineBlackListActivity blacklist = openRow(main, R.id.mine_listview, "黑名单");
        RecyclerView list = ((SuperRecyclerView) blacklist.findViewById(R.id.blacklist_recycler_view)).getRecyclerView();
        // The list loads through a refresh; counting rows before it ends could see an empty
        // adapter.
        waitFor(() -> !((SuperRecyclerView) blacklist.findViewById(R.id.blacklist_recycler_view)).getSwipeToRefresh().isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount());
        // The row is created and bound through the adapter by hand, so its remove button can be
        // clicked without depending on layout.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.romve_black_but).performClick();
        confirm();
        // Removal is confirmed and then reloads the list; an empty adapter means the server and
        // the list agree.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(IMManager.getInstance().inBlackList("1003"));
    }
}
