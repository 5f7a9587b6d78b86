/*
 * Caches the logo, name and check-mark views of one team row, so AllianceTeamAdapter looks them up
 * only when the row is inflated.
 */
package com.ixsatro.chatball.feed;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

final class AllianceTeamViewHolder
{
    SimpleDraweeView logoView;
    TextView nameView;
    ImageView checkView;

    AllianceTeamViewHolder(AllianceTeamAdapter adapter) {}
}
