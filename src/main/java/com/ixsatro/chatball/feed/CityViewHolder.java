/*
 * Caches the name and check-mark views of one city row for CityAdapter.
 */
package com.ixsatro.chatball.feed;

import android.widget.ImageView;
import android.widget.TextView;

final class CityViewHolder
{
    TextView nameView;
    ImageView checkView;

    CityViewHolder(CityAdapter adapter) {}
}
