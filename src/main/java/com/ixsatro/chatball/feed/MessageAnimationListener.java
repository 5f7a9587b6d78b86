/*
 * When a chat row's slide-out animation ends, this logs the message text, clears the row's
 * animation and hands a HideViewRunnable to CoreApp. The container then stays invisible instead of
 * snapping back. The start and repeat callbacks do nothing.
 */
package com.ixsatro.chatball.feed;

import android.view.animation.Animation;
import android.widget.TextView;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;

final class MessageAnimationListener implements Animation.AnimationListener {
    /**
     * HideViewRunnable reads this to reach the container.
     */
    final ChatMessageHolder holder;

    MessageAnimationListener(LiveChatAdapter adapter, ChatMessageHolder chatMessageHolder) {
        holder = chatMessageHolder;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        TextView view = (TextView) holder.itemView.findViewById(R.id.message);
        if (view != null) {
            Log.d("LiveChatAdapter.onAnimationEnd {}", view.getText().toString());
        }
        holder.itemView.clearAnimation();
        CoreApp.getInstance().runOnUiTread(new HideViewRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
