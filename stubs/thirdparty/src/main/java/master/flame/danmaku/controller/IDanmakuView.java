// Stand-in for DanmakuFlameMaster (master.flame.danmaku.controller): a view that shows danmaku.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void setCallback(DrawHandler.Callback callback);

    void start();

    void pause();

    void resume();

    void show();

    void hide();

    boolean isShown();

    /** Milliseconds since start(), not counting pauses. */
    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);
}
