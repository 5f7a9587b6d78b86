/*
 * Callback for a match child row's Aclock views, given the group position and game id.
 */
package com.ixsatro.chatball.listener;

import android.widget.Button;
import android.widget.ImageView;

public interface MatchChildButtonListener {

	void onAclockClickListener(ImageView AclockImageView, Button AclockButton, int grPosition, int gameId);

}
