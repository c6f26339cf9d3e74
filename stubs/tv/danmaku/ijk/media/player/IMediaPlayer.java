/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java, not served by any registry; its players are
 * native): the player type that media/VideoPlayerView's callback is bound to. The code calls none of its
 * members.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
