package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsatro.chatball.R;

/**
 * Holds the icon, title and subtitle views of a "label" row. The class is not final because
 * LabelImageViewHolder extends it, and MultiTypeAdapter relies on that when it orders its
 * instanceof checks.
 */
class LabelViewHolder extends BaseViewHolder {
    ImageView icon;
    TextView subtitleText;
    TextView titleText;

    public LabelViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.thumb_image);
        this.titleText = (TextView) itemView.findViewById(R.id.title_text);
        this.subtitleText = (TextView) itemView.findViewById(R.id.sub_title_text);
    }
}
