/*
 * Callback for a button in a list row, given its position, two image views and text.
 */
package com.ixsatro.chatball.listener;

import android.widget.ImageView;
import android.widget.TextView;

public interface ListItemButtonListener {

	void ItemButtonClick(int position, ImageView button, ImageView COImg, TextView text);

}
