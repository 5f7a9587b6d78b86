/*
 * Opens the rankings tab from main and checks that a row in both the fans ranking and the likes
 * ranking opens anchor 1002's page. row() waits until the adapter has more items than the
 * requested position, then creates and binds a holder, so a row can be clicked without the list
 * being laid out. The likes list is read only after its tab button has been tapped.
 */
package com.ixsatro.chatball.discovery;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;

/**
 * The rankings tab with its fans, likes and spenders lists.
 */
public class RankingTest extends DiscoveryTestCase {

    private static RecyclerView.ViewHolder row(final RecyclerView list, int position) throws Exception {
        // The count must be greater than position, so the index is valid before the holder is
        // bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row;
    }

    @Test
    public void fansRankingAndLikesRankingOpenTheAnchorPage() throws Exception {
        AppTabBarActivity main = openMain();
        main.findViewById(R.id.tab_live).performClick();
        RecyclerView fans = ((SuperRecyclerView) main.findViewById(R.id.superRecyclerView)).getRecyclerView();
        // Position 1 is the second-ranked anchor, expected to be "老K" with anchor id 1002.
        RecyclerView.ViewHolder second = row(fans, 1);
        assertEquals("老K", ((TextView) second.itemView.findViewById(R.id.anchor_name)).getText().toString());
        second.itemView.findViewById(R.id.root_layout).performClick();
        assertEquals("ixsatro://anchorPersonal?anchorId=1002", nextUrl());
        // This tab switch is what fills zan_list_view, so it has to happen before that list is
        // read.
        main.findViewById(R.id.md_zan).performClick();
        RecyclerView likes = ((SuperRecyclerView) main.findViewById(R.id.zan_list_view)).getRecyclerView();
        row(likes, 1).itemView.findViewById(R.id.root_layout).performClick();
        assertEquals("ixsatro://anchorPersonal?anchorId=1002", nextUrl());
    }
}
