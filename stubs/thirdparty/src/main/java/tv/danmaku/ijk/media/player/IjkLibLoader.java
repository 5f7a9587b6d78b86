// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): loader of the player's native libraries (none are needed here).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
