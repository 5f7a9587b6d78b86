/*
 * Holds a profile-style feed row: a container, avatar, name, time, content text and a trailing
 * arrow image. It extends ItemViewHolder directly rather than BaseFeedHolder, so none of the
 * shared feed views apply, and this holder attaches no click listeners to its views.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class ProfileFeedHolder extends ItemViewHolder {
    RelativeLayout rootLayout;
    SimpleDraweeView avatarView;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    ImageView arrowView;

    public ProfileFeedHolder(FeedAdapter adapter, View view, boolean showedBottomShadow) {
        super(adapter, view, showedBottomShadow);
        rootLayout=(RelativeLayout)view.findViewById(R.id.feedItemUserContainer);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.profileAvatar);
        nameView = (TextView) view.findViewById(R.id.profileNickName);
        timeView = (TextView) view.findViewById(R.id.txtTime);
        contentView = (TextView) view.findViewById(R.id.profileContent);
        arrowView = (ImageView) view.findViewById(R.id.imgRight);
    }
}
