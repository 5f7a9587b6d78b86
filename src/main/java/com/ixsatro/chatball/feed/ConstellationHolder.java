/*
 * Caches one constellation row's name text and check icon, stored as the row view's tag.
 */
package com.ixsatro.chatball.feed;

import android.widget.ImageView;
import android.widget.TextView;

final class ConstellationHolder {
  TextView nameText;
  ImageView checkIcon;

  ConstellationHolder(ConstellationAdapter adapter) {
  }
}
