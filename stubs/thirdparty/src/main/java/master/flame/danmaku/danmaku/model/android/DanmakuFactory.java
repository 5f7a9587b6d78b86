// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model.android): makes danmaku of a type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

public class DanmakuFactory {
    /** Null for a type this view cannot show (only right-to-left scrolling is shown). */
    public BaseDanmaku createDanmaku(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku(type) : null;
    }

    public BaseDanmaku createDanmaku(int type, IDisplayer displayer, float viewportScale, float scrollSpeedFactor) {
        return createDanmaku(type);
    }
}
