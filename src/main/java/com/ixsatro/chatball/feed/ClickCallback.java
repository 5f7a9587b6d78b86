/*
 * Single-method tap callback; MoreClickListener calls it with the tapped more-text view.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

public interface ClickCallback {
    public void click(View view);
}
