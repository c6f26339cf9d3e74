/*
 * Swaps emoji for bracketed names and back by matching positions in the two parallel arrays, with
 * NAMES[i] standing for EMOJIS[i]. encode runs before sending. convertMessage strips a leading
 * avatar block, then turns the names back into emoji.
 */
package com.telnotec.androidapp.customView.EmotionKeyBoard;

import android.text.TextUtils;

/**
 * 聊天表情的编码：发送前把表情字符换成 "[名称]" 文字码（直播聊天只传普通文字），
 * 显示前把收到的文字码换回表情，并去掉发送方附带的 "#start头像地址#end" 前缀。
 */
public class EmotionHelper {
    /** 表情名称，与 EMOJIS 一一对应 */
    static final String[] NAMES = {"微笑", "大笑", "眨眼", "害羞", "爱心眼", "酷", "思考", "惊讶",
            "流泪", "大哭", "生气", "再见", "鼓掌", "点赞", "握手", "玫瑰", "爱心", "OK", "加油", "疑问"};
    static final String[] EMOJIS = {"🙂", "😀", "😉", "😊",
            "😍", "😎", "🤔", "😮", "😢", "😭",
            "😠", "👋", "👏", "👍", "🤝", "🌹",
            "❤️", "👌", "💪", "❓"};

    private static final String AVATAR_START = "#start";
    private static final String AVATAR_END = "#end";

    private EmotionHelper() {
    }

    /**
     * 表情字符 → "[名称]"。
     */
    public static String encode(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String result = content;
        for (int i = 0; i < EMOJIS.length; i++) {
            // A plain replace over the whole text, so 👍 becomes [点赞] wherever it appears.
            result = result.replace(EMOJIS[i], "[" + NAMES[i] + "]");
        }
        return result;
    }

    /**
     * 收到的聊天文字 → 显示文字：去掉头像前缀，"[名称]" → 表情字符。
     */
    public static String convertMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        String result = message;
        // The prefix is removed only when the text starts with the start marker and an end marker
        // is found; otherwise the text is kept whole.
        if (result.startsWith(AVATAR_START)) {
            int end = result.indexOf(AVATAR_END);
            if (end >= 0) {
                result = result.substring(end + AVATAR_END.length());
            }
        }
        for (int i = 0; i < NAMES.length; i++) {
            // Text a user typed as a bracketed name, such as [微笑], also turns into its emoji.
            result = result.replace("[" + NAMES[i] + "]", EMOJIS[i]);
        }
        return result;
    }
}
