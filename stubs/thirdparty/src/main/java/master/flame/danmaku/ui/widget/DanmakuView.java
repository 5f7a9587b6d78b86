// Stand-in for DanmakuFlameMaster (master.flame.danmaku.ui.widget): keeps the parsed and added danmaku and draws
// each one scrolling right to left across its row when the danmaku clock reaches its time.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    /** Time a danmaku takes to cross the view at speed factor 1. */
    private static final long DURATION = 3800;

    private static final class Item {
        final BaseDanmaku danmaku;
        /** -1 until shown, -2 when dropped for want of a free row. */
        int row = -1;
        float width;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> items = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean started;
    private boolean playing;
    private boolean finished;
    /** The clock at the last start, pause or resume, and when that was. */
    private long clock;
    private long clockSetAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        for (BaseDanmaku danmaku : parser.setTimer(timer).setDisplayer(config.getDisplayer()).getDanmakus().getCollection()) {
            add(danmaku);
        }
        // Here prepared() comes on the main thread, and updateTimer() comes from each onDraw;
        // DanmakuFlameMaster calls both on its own drawing thread.
        handler.post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    private synchronized void add(BaseDanmaku danmaku) {
        danmaku.setTimer(timer);
        int i = items.size();
        while (i > 0 && items.get(i - 1).danmaku.time > danmaku.time) {
            i--;
        }
        items.add(i, new Item(danmaku));
        finished = false;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        add(item);
        postInvalidate();
    }

    @Override
    public void start() {
        started = true;
        clock = 0;
        clockSetAt = SystemClock.elapsedRealtime();
        playing = true;
        invalidate();
    }

    @Override
    public void pause() {
        if (playing) {
            clock = getCurrentTime();
            playing = false;
        }
    }

    @Override
    public void resume() {
        if (started && !playing) {
            clockSetAt = SystemClock.elapsedRealtime();
            playing = true;
            invalidate();
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // This makes the whole view INVISIBLE, which also changes isShown(); in DanmakuFlameMaster
        // the view keeps its visibility and only its danmaku stop being drawn.
        setVisibility(INVISIBLE);
    }

    @Override
    public long getCurrentTime() {
        return playing ? clock + SystemClock.elapsedRealtime() - clockSetAt : clock;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started || config == null) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        // Dividing makes a factor above 1 faster: 1.2 gives 3800 / 1.2 = 3166 ms here. The library
        // multiplies its scroll duration by the factor, so there 1.2 is slower.
        long duration = (long) (DURATION / config.scrollSpeedFactor);
        Integer maxRows = config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        boolean noOverlap = Boolean.TRUE.equals(config.overlappingPrevented.get(BaseDanmaku.TYPE_SCROLL_RL));
        int width = getWidth();
        List<Item> shown = new ArrayList<>();
        boolean pending = false;
        synchronized (this) {
            for (Item item : items) {
                BaseDanmaku d = item.danmaku;
                if (d.time > now) {
                    pending = true;
                    break;
                }
                if (item.row == -2 || now >= d.time + duration) {
                    continue;
                }
                float textSize = d.textSize * config.scaleTextSize;
                paint.setTextSize(textSize);
                if (item.row == -1) {
                    item.width = paint.measureText(text(d)) + 2 * d.padding;
                    item.row = freeRow(shown, width, duration, now, textSize + 2 * d.padding, maxRows, noOverlap);
                }
                if (item.row >= 0) {
                    shown.add(item);
                }
            }
        }
        for (Item item : shown) {
            draw(canvas, item, x(item, width, duration, now));
        }
        if (shown.isEmpty() && !pending && !finished) {
            finished = true;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
        if (playing) {
            postInvalidateOnAnimation();
        }
    }

    private static String text(BaseDanmaku d) {
        return d.text == null ? "" : d.text.toString();
    }

    private static float x(Item item, int width, long duration, long now) {
        return width - (width + item.width) * (now - item.danmaku.time) / duration;
    }

    /** The first row whose last danmaku has fully come in; -2 when none is free and overlapping is prevented. */
    private int freeRow(List<Item> shown, int width, long duration, long now, float rowHeight, Integer maxRows, boolean noOverlap) {
        int rows = Math.max(1, (int) (getHeight() / rowHeight));
        if (maxRows != null) {
            rows = Math.min(rows, maxRows);
        }
        boolean[] busy = new boolean[rows];
        for (Item other : shown) {
            if (other.row < rows && x(other, width, duration, now) + other.width > width) {
                busy[other.row] = true;
            }
        }
        for (int row = 0; row < rows; row++) {
            if (!busy[row]) {
                return row;
            }
        }
        return noOverlap ? -2 : shown.size() % rows;
    }

    private void draw(Canvas canvas, Item item, float x) {
        BaseDanmaku d = item.danmaku;
        float textSize = d.textSize * config.scaleTextSize;
        float rowHeight = textSize + 2 * d.padding;
        float top = item.row * rowHeight;
        String text = text(d);
        paint.setTextSize(textSize);
        float baseline = top + d.padding - paint.ascent();
        if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && config.styleWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.styleWidth);
            paint.setColor(d.textShadowColor);
            canvas.drawText(text, x + d.padding, baseline, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(d.textColor);
        canvas.drawText(text, x + d.padding, baseline, paint);
        if (d.borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(d.borderColor);
            canvas.drawRect(x, top, x + item.width, top + rowHeight, paint);
        }
    }
}
