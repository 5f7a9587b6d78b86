/*
 * Holds the views of one comment row so that CommentAdapter can rebind a recycled row without
 * searching the view tree again.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

final class CommentViewHolder2 {
    SimpleDraweeView avatarView;
    TextView contentView;
    SimpleDraweeView imageView;
    View replyButton;
    TextView timeView;
    TextView titleView;
    View userArea;

    CommentViewHolder2(CommentAdapter adapter) {
    }
}
