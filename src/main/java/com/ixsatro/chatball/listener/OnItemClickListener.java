/*
 * Callback for a click on a list item, given its view and position.
 */
package com.ixsatro.chatball.listener;

import android.view.View;

public interface OnItemClickListener {
	void OnItemClick(View view, int position);
}
