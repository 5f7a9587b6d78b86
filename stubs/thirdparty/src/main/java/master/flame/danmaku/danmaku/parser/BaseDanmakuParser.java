// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.parser): turns a source into danmaku.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;

public abstract class BaseDanmakuParser {
    protected float mDispDensity;
    protected DanmakuTimer mTimer;
    private IDanmakus danmakus;

    public BaseDanmakuParser setDisplayer(IDisplayer displayer) {
        // Only the density is kept; the library also keeps the displayer's size.
        mDispDensity = displayer.getDensity();
        return this;
    }

    public BaseDanmakuParser setTimer(DanmakuTimer timer) {
        mTimer = timer;
        return this;
    }

    /** Parses once. */
    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }

    protected abstract IDanmakus parse();
}
