/*
 * Interface requiring getState, and defining five int state constants numbered 0 through 4.
 */
package app.callback;

/**
 * 状态提供者接口
 */
public interface StatusProvider {
    int getState();

    // 状态常量
    int STATE_IDLE = 0;
    int STATE_LOADING = 1;
    int STATE_PLAYING = 2;
    int STATE_PAUSED = 3;
    int STATE_DONE = 4;
}
