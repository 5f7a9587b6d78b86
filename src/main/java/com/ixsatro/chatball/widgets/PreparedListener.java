/*
 * Receives the player's prepared callback and takes no action, so preparation changes no
 * controller state.
 */
package com.ixsatro.chatball.widgets;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    PreparedListener(LiveVideoController controller) {
    }

    public final void onPrepared(IMediaPlayer mediaPlayer) {
    }
}
