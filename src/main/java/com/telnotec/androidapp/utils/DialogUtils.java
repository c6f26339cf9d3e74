/*
 * Shows a countdown on a TextView once the caller starts it. Each tick disables clicks and shows
 * the whole seconds left; onFinish re-enables clicks and restores the plain label.
 */
package com.telnotec.androidapp.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * "重新发送"倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复可点。
 */
public class DialogUtils extends CountDownTimer {

    private final TextView textView;

    public DialogUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59,900 ms left shows as "59s".
        textView.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText("重新发送");
    }
}
