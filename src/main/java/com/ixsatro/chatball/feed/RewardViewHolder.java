/*
 * Holds a reward row's views: the container background, gift image, count, subtitle, and a rank
 * shown either as a badge icon or as text. On each bind FeedAdapter2 chooses which of rankIcon and
 * rankText is visible, using badges for ranks 1 to 3.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class RewardViewHolder extends ItemViewHolder {
    RelativeLayout container;
    SimpleDraweeView subImage;
    TextView countView;
    TextView subTitleView;

    TextView rankText;
    ImageView rankIcon;

    public RewardViewHolder(FeedAdapter2 adapter2, View itemView, boolean isMixItemView) {
        super(adapter2, itemView, isMixItemView);
        container = (RelativeLayout) itemView.findViewById(R.id.container);
        subImage = (SimpleDraweeView) itemView.findViewById(R.id.gift_image);
        countView = (TextView) itemView.findViewById(R.id.gift_count);
        subTitleView = (TextView) itemView.findViewById(R.id.tv_reward_subtitle);

        rankText = (TextView) itemView.findViewById(R.id.rank_num);
        rankIcon = (ImageView) itemView.findViewById(R.id.rank_icon);
    }
}
