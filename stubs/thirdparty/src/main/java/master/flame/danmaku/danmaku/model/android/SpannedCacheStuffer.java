// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model.android): draws a danmaku's (spanned) text.
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer {
}
