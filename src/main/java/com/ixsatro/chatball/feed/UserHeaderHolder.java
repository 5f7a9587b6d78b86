/*
 * Holds the header row of a playback list: the anchor avatar, name, creation time and two further
 * text views. It is built through ItemViewHolder's constructor that takes a PlaybackAdapter and a
 * View, and this holder attaches no listeners.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

final class UserHeaderHolder extends ItemViewHolder {
    SimpleDraweeView avatarView;
    TextView nameView;
    TextView timeView;
    TextView detailView;
    TextView extraView;

    public UserHeaderHolder(PlaybackAdapter adapter, View view) {
        super(adapter, view);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.anchorAvatar);
        nameView = (TextView) view.findViewById(R.id.text1);
        timeView = (TextView) view.findViewById(R.id.createTime);
        detailView = (TextView) view.findViewById(R.id.fansCount);
        extraView = (TextView) view.findViewById(R.id.rmFans);
    }
}
