/*
 * Builds a chat input bar in code: an emoji toggle, a single-line input and a send button, above a
 * seven-column emoji grid that starts hidden. Every show or hide of the grid goes through
 * setEmotionPanelVisible, which tells the listener only about real changes. Focusing or tapping
 * the input hides the grid, and opening the grid hides the soft keyboard first. With a bound list,
 * focusing the input or opening the grid scrolls the list to its last row. Send passes the text to
 * the listener and always clears the input.
 */
package com.telnotec.androidapp.customView.EmotionKeyBoard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 直播聊天输入栏（视图在代码里搭建）：表情开关、输入框、发送按钮，下方是可展开的表情面板。
 * 点表情把表情字符插入输入框；发送时把输入内容交给 EmotionEditTextListener.onSend 并清空输入框。
 */
public class EmotionEditText extends LinearLayout {
    private EditText editText;
    private GridLayout emotionPanel;
    /**
     * Optional; while null, scrollListToBottom does nothing.
     */
    private AbsListView boundList;
    /**
     * Optional; each callback is skipped while it is null.
     */
    private EmotionEditTextListener listener;

    public EmotionEditText(Context context) {
        this(context, null);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Converts dp to pixels for the current display; dp(8) is 16 pixels at density 2.0.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(dp(8), dp(4), dp(8), dp(4));

        TextView emotionToggle = new TextView(context);
        // The first emoji also serves as the toggle's icon.
        emotionToggle.setText(EmotionHelper.EMOJIS[0]);
        emotionToggle.setTextSize(22);
        emotionToggle.setPadding(0, 0, dp(8), 0);
        emotionToggle.setOnClickListener(v -> toggleEmotionPanel());
        inputRow.addView(emotionToggle);

        editText = new EditText(context);
        editText.setHint("说点什么吧");
        editText.setTextSize(14);
        editText.setSingleLine(true);
        // Runs on both gaining and losing focus. Hiding the grid and scrolling happen only on
        // gain, but the listener hears both.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setEmotionPanelVisible(false);
                scrollListToBottom();
            }
            if (listener != null) {
                listener.onInputFocusChanged(hasFocus);
            }
        });
        // Tapping an input that already has focus fires no focus change, so this click handler
        // also hides the grid.
        editText.setOnClickListener(v -> setEmotionPanelVisible(false));
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextSize(14);
        send.setTextColor(Color.WHITE);
        send.setBackgroundColor(0xFF3F8CFF);
        send.setPadding(dp(12), dp(6), dp(12), dp(6));
        // Sends whatever is in the input, including an empty string, and clears the input even
        // when there is no listener.
        send.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSend(editText.getText().toString());
            }
            editText.setText("");
        });
        LayoutParams sendParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sendParams.leftMargin = dp(8);
        inputRow.addView(send, sendParams);
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        emotionPanel = new GridLayout(context);
        // Seven columns, so the 20 emoji fill two rows of 7 and a third row of 6.
        emotionPanel.setColumnCount(7);
        emotionPanel.setPadding(dp(8), dp(4), dp(8), dp(8));
        for (final String emoji : EmotionHelper.EMOJIS) {
            TextView item = new TextView(context);
            item.setText(emoji);
            item.setTextSize(24);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(6), dp(6), dp(6), dp(6));
            item.setOnClickListener(v -> {
                // getSelectionStart is -1 when there is no cursor, so it is raised to 0 and the
                // emoji goes at the front. Otherwise the emoji goes at the cursor, and any
                // selected text is kept, not replaced.
                int start = Math.max(editText.getSelectionStart(), 0);
                editText.getText().insert(start, emoji);
            });
            emotionPanel.addView(item);
        }
        // Starts hidden. setEmotionPanelVisible compares against this state, so the initial hide
        // fires no callback.
        emotionPanel.setVisibility(GONE);
        addView(emotionPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 绑定聊天列表：输入框获得焦点或打开表情面板时滚到列表底部。
     */
    public void bindList(AbsListView list) {
        this.boundList = list;
    }

    public void setEmotionEditTextListerner(EmotionEditTextListener listener) {
        this.listener = listener;
    }

    /**
     * 收起软键盘和表情面板，输入框失去焦点。
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // If the input had focus, this fires the focus listener with false, so the listener also
        // hears onInputFocusChanged(false).
        editText.clearFocus();
        setEmotionPanelVisible(false);
    }

    /**
     * 返回键：表情面板开着时收起面板并返回 true，否则返回 false。
     */
    public boolean consumeBackPress() {
        if (emotionPanel.getVisibility() == VISIBLE) {
            setEmotionPanelVisible(false);
            return true;
        }
        return false;
    }

    private void toggleEmotionPanel() {
        // Decided from the current visibility, so each tap flips the grid.
        boolean show = emotionPanel.getVisibility() != VISIBLE;
        if (show) {
            // The keyboard goes down before the grid shows, so the two are not open at once.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
        setEmotionPanelVisible(show);
        if (show) {
            scrollListToBottom();
        }
    }

    private void setEmotionPanelVisible(boolean visible) {
        boolean current = emotionPanel.getVisibility() == VISIBLE;
        // The early return stops onEmotionToggled from firing for a state that is already in
        // place, such as hiding a grid that is already hidden.
        if (current == visible) {
            return;
        }
        emotionPanel.setVisibility(visible ? VISIBLE : GONE);
        if (listener != null) {
            listener.onEmotionToggled(visible);
        }
    }

    private void scrollListToBottom() {
        if (boundList != null && boundList.getAdapter() != null && boundList.getAdapter().getCount() > 0) {
            final int last = boundList.getAdapter().getCount() - 1;
            // Posted so the selection runs after pending layout. The index is read now, so rows
            // added before the post runs are not reached.
            boundList.post(() -> boundList.setSelection(last));
        }
    }

    public interface EmotionEditTextListener {
        void onSend(String content);

        void onInputFocusChanged(boolean hasFocus);

        /**
         * @param status true 表示表情面板打开
         */
        void onEmotionToggled(boolean status);
    }
}
