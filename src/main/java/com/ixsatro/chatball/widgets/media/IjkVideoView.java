/*
 * Wraps one IjkMediaPlayer at a time on this SurfaceView, keeping currentState (what the player is
 * doing) apart from targetState (what callers asked for). setVideoPath releases any previous
 * player, builds a new one and prepares it asynchronously, and onPrepared then applies a start()
 * requested meanwhile. The surface callbacks attach or detach the display as the surface comes and
 * goes. onMeasure fits the view to the video when aspectRatio is 0. Player events are passed on to
 * the listeners set by the owner.
 */
package com.ixsatro.chatball.widgets.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.github.valrolio.giraffe.core.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one video path through IjkMediaPlayer on its own surface. start() before the player is
 * prepared starts it once prepared. getCurrentState: -1 error, 0 idle, 1 preparing, 2 prepared,
 * 3 playing, 4 paused, 5 completed.
 */
public class IjkVideoView extends SurfaceView implements SurfaceHolder.Callback, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private IjkMediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private int bufferPercentage;
    /**
     * 0 fits the whole video inside the view, keeping its shape; 1 fills the view.
     */
    private int aspectRatio = 1;

    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        release();
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        // The info listener is set on each player because every setVideoPath builds a new one;
        // setOnInfoListener also reaches a player already built.
        player.setOnInfoListener(infoListener);
        bufferPercentage = 0;
        try {
            player.setDataSource(path);
            // With no surface yet, surfaceCreated attaches the display later.
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
            // Set only after prepareAsync returns; a failure goes to onError instead, which leaves
            // the state at -1.
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            Log.e("IjkVideoView.setVideoPath error", e);
            onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        // Measures again for the new player; onMeasure fits the video only once the player reports
        // a nonzero video size.
        requestLayout();
    }

    public void start() {
        // In states 2, 4 and 5 the player starts at once; in 0, 1 or -1 only targetState changes.
        if (isInPlaybackState()) {
            player.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // A pause while preparing cancels a pending start, since onPrepared starts the player only
        // when targetState is 3.
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    /**
     * A seek outside the playback states is dropped, not deferred.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            player.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    public int getCurrentPosition() {
        // Position and duration read 0 until the player is prepared, and after an error or a
        // release.
        return isInPlaybackState() ? (int) player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? (int) player.getDuration() : 0;
    }

    public int getBufferPercentage() {
        return player != null ? bufferPercentage : 0;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void stopPlayback() {
        // Resetting targetState means a later setVideoPath does not play until start() is called.
        release();
        targetState = STATE_IDLE;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
        if (player != null) {
            player.setOnInfoListener(listener);
        }
    }

    private boolean isInPlaybackState() {
        // States 2 to 5 count as playback states, and every call that reaches the player is
        // guarded by this.
        return player != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentState = STATE_IDLE;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        currentState = STATE_PREPARED;
        requestLayout();
        // The owner's listener runs before the deferred start, so it sees state 2.
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
        // A start() that came while preparing takes effect now.
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        currentState = STATE_COMPLETED;
        // Completion clears the pending-play request; a start() from the listener sets it again.
        targetState = STATE_COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        // Also called from setVideoPath when setup throws, so the owner hears of both kinds of
        // failure. Returns whether its listener handled the error, and false when there is none.
        return errorListener != null && errorListener.onError(mp, what, extra);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        bufferPercentage = percent;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
            // Only the display is detached; the player is not released, and surfaceCreated
            // attaches the next surface.
            player.setDisplay(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Before a player exists or reports a size, both read 0 and the view takes the size its
        // parent offers.
        int videoWidth = player != null ? player.getVideoWidth() : 0;
        int videoHeight = player != null ? player.getVideoHeight() : 0;
        // Fitting shrinks the side that is too long for the video's shape, e.g. a 16:9 video in
        // a 1080x1080 view gives 1080x607.
        if (aspectRatio == 0 && videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
