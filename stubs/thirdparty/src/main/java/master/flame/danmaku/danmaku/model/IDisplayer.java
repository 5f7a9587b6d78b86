// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model): the screen danmaku are drawn on.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    /** Text drawn with an outline (of the danmaku's shadow colour). */
    int DANMAKU_STYLE_STROKEN = 1;

    float getDensity();
}
