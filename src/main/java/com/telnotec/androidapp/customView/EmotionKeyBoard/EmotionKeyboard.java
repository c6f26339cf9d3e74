/*
 * Adds a global layout listener to the Activity's decor view. After each layout pass it compares
 * the visible frame's bottom with the root height, and calls the listener once when the gap rises
 * above a quarter of that height and once when it falls back.
 */
package com.telnotec.androidapp.customView.EmotionKeyBoard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘高度监听：观察 Activity 根视图的可见区域，可见区域底部与屏幕底部之差超过屏幕高度的 1/4 时视为键盘弹出。
 */
public class EmotionKeyboard {

    private EmotionKeyboard() {
    }

    public static void setKeyboardHeightListener(Activity activity, final KeyboardHeightListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // State held per listener, so each show or hide is reported once, not on every layout
            // pass.
            private boolean shown = false;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = decorView.getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is
                // above 500, so the keyboard counts as shown. A gap of 100 stays below the
                // threshold.
                if (keyboardHeight > screenHeight / 4) {
                    if (!shown) {
                        shown = true;
                        listener.onKeyboardShown(keyboardHeight);
                    }
                } else if (shown) {
                    shown = false;
                    // The value passed here is the gap after hiding, not the keyboard's former
                    // height.
                    listener.onKeyboardHidden(keyboardHeight);
                }
            }
        });
    }

    public interface KeyboardHeightListener {
        /**
         * @param heightBetweenScreenAndRoot 键盘高度（屏幕底部到可见区域底部的距离）
         */
        void onKeyboardShown(int heightBetweenScreenAndRoot);

        void onKeyboardHidden(int keyboardHeight);
    }
}
