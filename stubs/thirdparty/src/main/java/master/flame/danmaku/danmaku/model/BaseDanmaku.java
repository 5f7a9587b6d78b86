// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model): one danmaku (a comment flying over the video).
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    /** Milliseconds on the danmaku clock at which it enters. */
    public long time;
    public CharSequence text;
    public int index;
    public float textSize;
    public int padding;
    public int textColor;
    public int textShadowColor;
    /** Non-zero draws a frame of this colour around it. */
    public int borderColor;
    public byte priority;
    public boolean isLive;
    public DanmakuTimer timer;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTimer(DanmakuTimer timer) {
        this.timer = timer;
    }
}
