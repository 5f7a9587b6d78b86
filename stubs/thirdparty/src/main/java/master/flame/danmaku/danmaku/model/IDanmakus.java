// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model): a set of danmaku ordered by time.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    Collection<BaseDanmaku> getCollection();
}
