// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): a player without decoding. Preparing reads the source's
// duration and size from the platform's MediaMetadataRetriever; while playing, the position follows the clock.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.util.HashMap;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private boolean renderingStarted;
    /** 0 when unknown, as for a live stream. */
    private long duration;
    private int videoWidth;
    private int videoHeight;
    /** The position when playing last started, paused or seeked. */
    private long position;
    private long startedAt;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingUpdateListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (completionListener != null) {
                completionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /** The native libraries are not needed by this player. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public void setDataSource(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("empty data source");
        }
        dataSource = path;
    }

    /** Nothing is drawn without decoding, so the surface stays as its view left it. */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        final String source = dataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                final String[] meta = new String[3];
                RuntimeException failure = null;
                try {
                    if (source.startsWith("http://") || source.startsWith("https://")) {
                        retriever.setDataSource(source, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(source);
                    }
                    meta[0] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    meta[1] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    meta[2] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                } catch (RuntimeException e) {
                    failure = e;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                final boolean failed = failure != null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        if (failed) {
                            if (errorListener != null) {
                                errorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                            }
                            return;
                        }
                        duration = parse(meta[0]);
                        videoWidth = (int) parse(meta[1]);
                        videoHeight = (int) parse(meta[2]);
                        prepared = true;
                        // Buffering is reported once, as 100 percent, and
                        // MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END are never sent,
                        // whereas ijkplayer reports buffering progress as data loads.
                        if (bufferingUpdateListener != null) {
                            bufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                        }
                        if (preparedListener != null) {
                            preparedListener.onPrepared(IjkMediaPlayer.this);
                        }
                    }
                });
            }
        }, "IjkMediaPlayer").start();
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (!prepared || released || playing) {
            return;
        }
        if (duration > 0 && position >= duration) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        scheduleCompletion();
        // Sent on the first start() whether or not a display was set, where ijkplayer sends it
        // once a first video frame has been rendered.
        if (!renderingStarted) {
            renderingStarted = true;
            if (infoListener != null) {
                infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void seekTo(long msec) {
        if (!prepared) {
            return;
        }
        // The seek takes effect at once and nothing reports its end, where ijkplayer seeks in the
        // background and then calls an OnSeekCompleteListener, a type absent here.
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (playing) {
            startedAt = SystemClock.elapsedRealtime();
            scheduleCompletion();
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            handler.postDelayed(completion, duration - position);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + SystemClock.elapsedRealtime() - startedAt;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }
}
