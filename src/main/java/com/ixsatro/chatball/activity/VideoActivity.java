/*
 * Plays one video whose path comes from the route's video parameter, and ties playback to the
 * activity lifecycle: start on resume, pause on pause, stop on destroy.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.widgets.media.IjkVideoView;

/**
 * Plays the feed video given in the "video" parameter.
 */
public class VideoActivity extends ActivityStack {
    private IjkVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("视频");
        setContentView(R.layout.activity_video);
        videoView = (IjkVideoView) aq.id(R.id.video_view).getView();
        // A missing parameter gives an empty path.
        videoView.setVideoPath(getParam("video", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts once prepared, and again after a pause.
        videoView.start();
    }

    @Override
    protected void onPause() {
        // Paused before super, so playback stops as soon as the screen loses the foreground.
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Playback is released before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
