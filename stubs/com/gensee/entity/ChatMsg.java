/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * a chat message handed to OnChatListener (LiveNewActivity reads its getters; the sender name is shown).
 */
package com.gensee.entity;

public class ChatMsg {
    private final String chatId;
    private final String content;
    private final String richText;
    private final long receiverId;
    private final String sender;
    private final long senderId;
    private final long time;

    public ChatMsg(String chatId, String content, String richText, long receiverId,
                   String sender, long senderId, long time) {
        this.chatId = chatId;
        this.content = content;
        this.richText = richText;
        this.receiverId = receiverId;
        this.sender = sender;
        this.senderId = senderId;
        this.time = time;
    }

    public String getChatId() {
        return chatId;
    }

    public String getContent() {
        return content;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public String getRichText() {
        return richText;
    }

    public String getSender() {
        return sender;
    }

    public long getSenderId() {
        return senderId;
    }

    public long getTime() {
        return time;
    }
}
