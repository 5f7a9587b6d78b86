/*
 * Holds a user or comment row and sends taps on its avatar and reply view to the adapter's
 * itemClickListener2.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class UserFeedHolder extends ItemViewHolder {
    SimpleDraweeView avatarView;
    SimpleDraweeView iconView;
    TextView nameView;
    View clickView;

    public UserFeedHolder(FeedAdapter adapter, View view, boolean showedBottomShadow) {
        super(adapter, view, showedBottomShadow);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.userAvatar);
        iconView = (SimpleDraweeView) view.findViewById(R.id.level);
        nameView = (TextView) view.findViewById(R.id.nickName);
        // In FeedClickListener, the reply id opens the comment composer aimed at this comment, and
        // userAvatar opens a profile dialog. Both expect a CommentViewModel tag.
        clickView=view.findViewById(R.id.reply);
        clickView.setOnClickListener(adapter.itemClickListener2);
        avatarView.setOnClickListener(adapter.itemClickListener2);
    }
}
