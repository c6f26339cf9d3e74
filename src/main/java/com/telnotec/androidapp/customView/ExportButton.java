/*
 * Shows a label for one of four download states and turns each click into the next state plus a
 * listener callback. Finished opens the file, downloading pauses, and any other state, unknown
 * values included, starts downloading. STATE_FINISHED is reached only through setCurrentState,
 * since no click sets it.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 讲义导出按钮，三种状态循环：未下载（点击开始下载，回调 onStart）→ 下载中（点击暂停，回调 onPause）
 * → 已暂停（点击继续，回调 onStart）；已下载（状态 3）时点击打开文件，回调 onOpen。
 */
public class ExportButton extends AppCompatTextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FINISHED = 3;

    private int currentState = STATE_NORMAL;
    private StateChangeListener stateChangeListener;

    public ExportButton(Context context) {
        this(context, null);
    }

    public ExportButton(Context context, AttributeSet attrs) {
        // Passing the text-view style attribute keeps the platform text appearance when no custom
        // style is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExportButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets the initial 导出 label, replacing any text set in XML attributes.
        updateText();
        setOnClickListener(v -> {
            switch (currentState) {
                // The state does not change on this click, so each tap calls onOpen again.
                case STATE_FINISHED:
                    if (stateChangeListener != null) {
                        stateChangeListener.onOpen();
                    }
                    break;
                case STATE_DOWNLOADING:
                    // The state changes before the callback, so a listener that reads
                    // getCurrentState sees the new state.
                    setCurrentState(STATE_PAUSED);
                    if (stateChangeListener != null) {
                        stateChangeListener.onPause();
                    }
                    break;
                default:
                    setCurrentState(STATE_DOWNLOADING);
                    if (stateChangeListener != null) {
                        stateChangeListener.onStart();
                    }
                    break;
            }
        });
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Accepts any int. Values other than 1 to 3 show 导出 and act as not downloaded when clicked.
     */
    public void setCurrentState(int state) {
        this.currentState = state;
        updateText();
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    private void updateText() {
        switch (currentState) {
            case STATE_DOWNLOADING:
                setText("下载中");
                break;
            case STATE_PAUSED:
                setText("继续");
                break;
            case STATE_FINISHED:
                setText("打开");
                break;
            default:
                setText("导出");
                break;
        }
    }

    public interface StateChangeListener {
        /** 已下载时点击：打开文件 */
        void onOpen();

        /** 未下载或已暂停时点击：开始下载 */
        void onStart();

        /** 下载中点击：暂停 */
        void onPause();
    }
}
