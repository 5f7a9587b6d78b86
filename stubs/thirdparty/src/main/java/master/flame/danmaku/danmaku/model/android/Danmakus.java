// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model.android): a set of danmaku ordered by time.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        int i = items.size();
        while (i > 0 && items.get(i - 1).time > item.time) {
            i--;
        }
        items.add(i, item);
        return true;
    }

    @Override
    public synchronized Collection<BaseDanmaku> getCollection() {
        // Returns a copy of the list, unlike the library, which hands back its live collection.
        return new ArrayList<>(items);
    }
}
