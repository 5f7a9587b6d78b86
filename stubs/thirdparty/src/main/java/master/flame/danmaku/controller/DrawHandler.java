// Stand-in for DanmakuFlameMaster (master.flame.danmaku.controller): the drawing loop's callback type.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        /** The parsed danmaku are loaded; start() may be called. */
        void prepared();

        void updateTimer(DanmakuTimer timer);

        /** The last danmaku has left the screen. */
        void drawingFinished();
    }
}
