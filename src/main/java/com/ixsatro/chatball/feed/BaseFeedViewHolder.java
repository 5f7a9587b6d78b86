/*
 * Holds the views shared by every feed card (text, picture, video and link posts). Taps on the
 * expand, comment, gift and detail views and on the image all go to the adapter's single
 * FeedClickListener2. FeedAdapter2.bindViewHolder fills these views and tags the clickable ones
 * with the item's view model, which the listener reads back.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public class BaseFeedViewHolder extends ItemViewHolder {
    TextView contentView;
    public SimpleDraweeView image2;
    TextView expandButton;
    TextView commentCount;
    TextView rewardCount;
    ViewGroup commentButton;
    ViewGroup giftButton;
    ViewGroup detailButton;
    ViewGroup rewardContainer;
    TextView rewardRank;

    public BaseFeedViewHolder(FeedAdapter2 adapter, View v,boolean isMixItemView) {
        super(adapter, v,isMixItemView);
        contentView = (TextView) v.findViewById(R.id.tv_content);
        image2 = (SimpleDraweeView) v.findViewById(R.id.image2);
        expandButton = (TextView) v.findViewById(R.id.tv_expand);
        commentCount = (TextView) v.findViewById(R.id.tv_comment_count);
        rewardCount = (TextView) v.findViewById(R.id.tv_gift_count);
        commentButton = (ViewGroup) v.findViewById(R.id.comment_button);
        giftButton = (ViewGroup) v.findViewById(R.id.gift_button);
        detailButton = (ViewGroup) v.findViewById(R.id.detail_button);
        rewardContainer = (ViewGroup) v.findViewById(R.id.reward_container);
        rewardRank = (TextView) v.findViewById(R.id.rank);

        // Every layout used with this holder must contain tv_expand, comment_button, gift_button
        // and detail_button; a missing id leaves a null field and these calls throw.
        expandButton.setOnClickListener(adapter.clickListener);
        commentButton.setOnClickListener(adapter.clickListener);
        giftButton.setOnClickListener(adapter.clickListener);
        detailButton.setOnClickListener(adapter.clickListener);
        image.setOnClickListener(adapter.clickListener);
    }
}
