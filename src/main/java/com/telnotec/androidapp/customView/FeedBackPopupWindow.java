/*
 * Builds a post-class rating popup entirely in code: a dimmed full-screen backdrop with a centred
 * white card holding a title row, one or two five-star bars, an optional advice box and a submit
 * button. The class type given to the constructor decides the bars: a live class gets a first and
 * a second bar, any other type gets only the first. Submit reads the stars, dismisses, then
 * reports both scores and the trimmed advice to the listener. The close mark dismisses and reports
 * onClose. show() needs an Activity context that is not finishing.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 课后评价弹窗（视图在代码里搭建）：免费课只评课程一项；直播课评老师和网络两项，外加文字建议。
 * 提交时回调 onSubmit(第一项星级, 第二项星级, 建议)，免费课第二项为 0；点右上角关闭回调 onClose。
 */
public class FeedBackPopupWindow extends PopupWindow {

    /**
     * Only LiveClass is tested below; every other value gets the one-bar layout.
     */
    public enum ClassType {
        FreeClass, LiveClass
    }

    private final Context context;
    private final RatingBar firstRating;
    /**
     * Not final because only the LiveClass branch assigns it; it stays null otherwise, and submit
     * relies on that null to report 0.
     */
    private RatingBar secondRating;
    private final EditText adviceInput;
    /**
     * May stay null; both click handlers check it, so the popup still closes without a listener.
     */
    private FeedbackCallback listener;

    public FeedBackPopupWindow(Context context, ClassType classType) {
        super(context);
        this.context = context;

        FrameLayout root = new FrameLayout(context);
        // Half-transparent black (alpha 0x80) fills the whole window and dims the screen behind
        // the card.
        root.setBackgroundColor(0x80000000);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(dp(20), dp(16), dp(20), dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        panel.setBackground(bg);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text("课程评价", 18);
        // Zero width with weight 1 makes the title take all spare width, which pushes the close
        // mark to the right end.
        titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = text("✕", 18);
        close.setPadding(dp(8), 0, 0, 0);
        close.setOnClickListener(v -> {
            // Dismissing happens before the callback, so the listener sees a closed window. A back
            // press closes the popup through PopupWindow itself and does not reach this onClose
            // call.
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        });
        titleRow.addView(close);
        panel.addView(titleRow);

        // Both branches assign firstRating, which keeps the final field definitely assigned.
        if (classType == ClassType.LiveClass) {
            panel.addView(text("老师讲课", 14));
            firstRating = rating();
            panel.addView(firstRating, wrap());
            panel.addView(text("网络状况", 14));
            secondRating = rating();
            panel.addView(secondRating, wrap());
        } else {
            panel.addView(text("课程质量", 14));
            firstRating = rating();
            panel.addView(firstRating, wrap());
        }

        adviceInput = new EditText(context);
        adviceInput.setHint("说说您的意见和建议（选填）");
        adviceInput.setTextSize(14);
        adviceInput.setMinLines(3);
        adviceInput.setGravity(Gravity.TOP | Gravity.START);
        panel.addView(adviceInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView submit = text("提交", 16);
        submit.setGravity(Gravity.CENTER);
        submit.setTextColor(Color.WHITE);
        GradientDrawable submitBg = new GradientDrawable();
        submitBg.setColor(0xFF3F8CFF);
        submitBg.setCornerRadius(dp(20));
        submit.setBackground(submitBg);
        submit.setOnClickListener(v -> {
            // With step size 1 the rating is a whole number from 0 to 5, so the int cast loses
            // nothing; untouched bars report the preset 5.
            int first = (int) firstRating.getRating();
            // For the one-bar layout the second score is 0, so a receiver can tell "not asked"
            // from a real rating of 1 to 5.
            int second = secondRating == null ? 0 : (int) secondRating.getRating();
            dismiss();
            if (listener != null) {
                // Whitespace is trimmed, so an empty or blank box yields "".
                listener.onSubmit(first, second, adviceInput.getText().toString().trim());
            }
        });
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        submitParams.topMargin = dp(12);
        panel.addView(submit, submitParams);

        // The card fills the width minus 30 dp on each side and is centred vertically by the
        // FrameLayout gravity.
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        panelParams.leftMargin = dp(30);
        panelParams.rightMargin = dp(30);
        root.addView(panel, panelParams);

        // The window covers the whole screen so the dim backdrop is full-screen; focusable lets
        // the EditText take keyboard input.
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    /**
     * Converts dp to pixels and truncates, e.g. dp(20) at density 3.0 is 60 px; it reads context,
     * so it works only after that field is set.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private TextView text(String s, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(Color.BLACK);
        tv.setPadding(0, dp(6), 0, dp(6));
        return tv;
    }

    /**
     * Each bar is five whole stars and starts full, so an unchanged submit sends 5.
     */
    private RatingBar rating() {
        RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        bar.setStepSize(1);
        bar.setRating(5);
        return bar;
    }

    private LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(FeedbackCallback listener) {
        this.listener = listener;
    }

    /**
     * 在当前界面中央弹出。
     */
    public void show() {
        // With a non-Activity context, or an Activity that is finishing, nothing is shown and no
        // callback ever fires; the decor view is only an anchor for the window token.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public interface FeedbackCallback {
        void onClose();

        void onSubmit(int firstScore, int secondScore, String advice);
    }
}
