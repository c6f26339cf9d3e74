/*
 * Builds a thank-you popup in code: a dimmed full-screen backdrop with a centred white card
 * showing a message and an OK label. Tapping OK or any part of the backdrop outside the card
 * dismisses it; it reports nothing back to a caller.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 评价提交后的致谢弹窗（视图在代码里搭建），点“确定”或空白处关闭。
 */
public class FeedBackResultPopupWindow extends PopupWindow {
    private final Context context;

    public FeedBackResultPopupWindow(Context context) {
        super(context);
        this.context = context;

        FrameLayout root = new FrameLayout(context);
        // Half-transparent black backdrop covering the whole screen.
        root.setBackgroundColor(0x80000000);
        // Any tap reaching the backdrop closes the popup.
        root.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(dp(20), dp(20), dp(20), dp(16));
        // Making the card clickable consumes taps on it, so taps inside the card do not fall
        // through to the backdrop's dismiss.
        panel.setClickable(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        panel.setBackground(bg);

        TextView message = new TextView(context);
        message.setText("感谢您的评价！\n我们会根据您的反馈不断改进课程。");
        message.setTextSize(16);
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        panel.addView(message);

        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setTextSize(16);
        ok.setTextColor(0xFF3F8CFF);
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(dp(20), dp(14), dp(20), 0);
        ok.setOnClickListener(v -> dismiss());
        panel.addView(ok);

        // Card width is the screen width minus 40 dp per side, centred both ways.
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        panelParams.leftMargin = dp(40);
        panelParams.rightMargin = dp(40);
        root.addView(panel, panelParams);

        // Full-screen size keeps the backdrop, and with it the tap-to-close area, over the whole
        // screen.
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    /**
     * dp to pixels, truncated; e.g. 40 dp at density 2.0 gives 80 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * 在当前界面中央弹出。
     */
    public void show() {
        // Shows only for an Activity context that is not finishing; otherwise the call does
        // nothing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
