/*
 * Holds the avatar, title and subtitle views of a "labelImageText" row, which MultiTypeAdapter
 * fills with an optional avatar URL, a gender-based failure image and two texts.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

final class LabelImageTextViewHolder extends BaseViewHolder {
    SimpleDraweeView avatar;
    TextView subtitleText;
    TextView titleText;

    public LabelImageTextViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.avatar = (SimpleDraweeView) itemView.findViewById(R.id.live_user_avatar);
        this.titleText = (TextView) itemView.findViewById(R.id.live_user_name);
        this.subtitleText = (TextView) itemView.findViewById(R.id.title_text);
    }
}
