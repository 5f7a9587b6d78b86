// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model.android): how danmaku are shown.
package master.flame.danmaku.danmaku.model.android;

import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.IDisplayer;

public class DanmakuContext {
    public DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public int danmakuStyle;
    public float styleWidth;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    /** Rows per danmaku type. */
    public Map<Integer, Integer> maximumLines = new HashMap<>();
    /** Types whose danmaku wait for a free row instead of overlapping. */
    public Map<Integer, Boolean> overlappingPrevented = new HashMap<>();
    private final IDisplayer displayer = () -> Resources.getSystem().getDisplayMetrics().density;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public IDisplayer getDisplayer() {
        return displayer;
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        styleWidth = values.length > 0 ? values[0] : 0;
        return this;
    }

    /** Identical danmaku are always drawn each on their own here. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** Text is drawn as plain text whatever the stuffer. */
    public DanmakuContext setCacheStuffer(SpannedCacheStuffer stuffer) {
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines = lines;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevented) {
        overlappingPrevented = prevented;
        return this;
    }
}
