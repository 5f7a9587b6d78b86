/*
 * Holds a comment row's extra views. The reply area shares the adapter's click listener, whose
 * comment_view branch routes to a reply using the CommentViewModel tagged on it during binding.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class CommentViewHolder extends ItemViewHolder {
    SimpleDraweeView avatar;
    TextView timeView;
    View replyArea;

    public CommentViewHolder(FeedAdapter2 adapter, View itemView,boolean isMixItemView) {
        super(adapter, itemView,isMixItemView);
        avatar = (SimpleDraweeView) itemView.findViewById(R.id.comment_sub_image);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        replyArea = itemView.findViewById(R.id.comment_view);
        replyArea.setOnClickListener(adapter.clickListener);
    }

}
