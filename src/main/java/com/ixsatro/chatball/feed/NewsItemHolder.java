/*
 * Holds the views of one message row for ViewModelAdapter, which fills them in onBindViewHolder. A
 * tap on the root layout goes through ItemClickListener2, which reads the position tag the adapter
 * puts on that layout.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

/**
 * 消息条目holder
 */
public final class NewsItemHolder extends BaseViewHolder {
    /**
     * Kept so the click listener can reach clickHandler through the holder.
     */
    final ViewModelAdapter adapter;
    RelativeLayout rootLayout;
    SimpleDraweeView userAvatarView;
    SimpleDraweeView homeTeamView;
    /**
     * The adapter shows either this image or subtitleView, never both, depending on whether the
     * item has an image URL.
     */
    SimpleDraweeView imageView;
    TextView usernameView;
    TextView timeView;
    TextView titleView;
    TextView subtitleView;

    public NewsItemHolder(ViewModelAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        rootLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
        rootLayout.setOnClickListener(new ItemClickListener2(this, adapter));
        userAvatarView = (SimpleDraweeView) view.findViewById(R.id.avatar);
        homeTeamView = (SimpleDraweeView) view.findViewById(R.id.homeTeamView);
        imageView = (SimpleDraweeView) view.findViewById(R.id.imageView);
        usernameView = (TextView) view.findViewById(R.id.username);
        timeView = (TextView) view.findViewById(R.id.time);
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subTitle);
    }
}
