/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java, not served by any registry; its players are
 * native): only the static profiling switch the player screens call when they stop. No native library is
 * loaded and nothing is profiled, so ending the profile has nothing to end.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer implements IMediaPlayer {

    public static void native_profileEnd() {
    }
}
