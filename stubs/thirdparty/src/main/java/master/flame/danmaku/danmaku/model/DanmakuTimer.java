// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model): the danmaku clock.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public void update(long curr) {
        currMillisecond = curr;
    }
}
