/*
 * Builds a full-screen popup in code: a dimmed backdrop with a white panel of three 50dp rows at
 * the bottom. Tapping the backdrop or Cancel dismisses it. The online row dismisses the popup and
 * starts LeyuHtmlActivity, and the phone row dismisses it and opens the dialler with the number
 * filled in. show does nothing unless the popup was built with an Activity context.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnotec.androidapp.activity.LeyuHtmlActivity;

/**
 * 客服弹窗：底部弹出“在线客服”“客服电话”“取消”三项。在线客服打开 LeyuHtmlActivity（其默认地址即客服中心），
 * 客服电话打开拨号盘。视图在代码里搭建。
 */
public class CustomerServicePopupWindow extends PopupWindow {
    /** 与直播间中奖提示里的客服电话一致 */
    private static final String SERVICE_PHONE = "400-000-0000";
    /**
     * Kept so item and show can reach resources and the Activity window; each Activity started
     * from a row is started from this context.
     */
    private final Context context;

    public CustomerServicePopupWindow(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        // Black at half alpha (0x80), which dims the screen behind the panel.
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Makes the panel take taps, so a tap on its background does not fall through to the
        // root's dismiss listener.
        panel.setClickable(true);
        panel.addView(item("在线客服", v -> {
            dismiss();
            context.startActivity(new Intent(context, LeyuHtmlActivity.class));
        }));
        panel.addView(item("客服电话 " + SERVICE_PHONE + "（9:00-18:00）", v -> {
            dismiss();
            // ACTION_DIAL only opens the dialler with the number filled in; the user still places
            // the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE));
            context.startActivity(intent);
        }));
        panel.addView(item("取消", v -> dismiss()));
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full height lets the root's backdrop cover the screen, while Gravity.BOTTOM on the root
        // holds the panel at the bottom.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup gets key events and the back key can dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        // 50dp converted to pixels; at density 2.0 this is 100.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        tv.setOnClickListener(listener);
        return tv;
    }

    /**
     * 在当前界面底部弹出。
     */
    public void show() {
        // Without an Activity there is no window to anchor to, so the call returns without showing
        // anything.
        if (!(context instanceof Activity)) {
            return;
        }
        View anchor = ((Activity) context).getWindow().getDecorView();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
