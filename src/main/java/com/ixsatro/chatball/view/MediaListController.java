/*
 * Declares the calls a list-hosted media control takes: show and hide with an optional timeout,
 * play and pause, binding to a MediaController.MediaPlayerControl and an anchor view, refresh and
 * load-more, and per-group click status and header state. Three int constants name pinned-header
 * states 0, 1 and 2.
 */
package com.ixsatro.chatball.view;

import android.view.View;
import android.widget.MediaController;

public interface MediaListController {

    int PINNED_HEADER_GONE = 0;
    int PINNED_HEADER_VISIBLE = 1;
    int PINNED_HEADER_PUSHED_UP = 2;

    public void hide();

    public boolean isShowing();
    public void onRefresh();
    public void onLoadMore();
    public void pause();
    public void play();

    public void setAnchorView(View view);

    public void setEnabled(boolean enabled);

    public void setMediaPlayer(MediaController.MediaPlayerControl player);

    public void setGroupClickStatus(int groupPosition, int status);

    public int getGroupClickStatus(int groupPosition);

    public void show();

    public void show(int timeout);

    public void showOnce(View view);

    public void configureQQHeader(View headerView, int groupPosition,
                         int alpha, int groupClickStatus);

    public int getQQHeaderState(int groupPosition, int childPosition);
}
