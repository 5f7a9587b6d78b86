/*
 * Callback for an item click, given the clicked view and its position.
 */
package com.ixsatro.chatball.listener;

import android.view.View;

public interface RecyclerItemClickListener {

	void OnItemClick(View view, int position);
}
