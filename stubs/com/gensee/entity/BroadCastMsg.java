/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * a room broadcast handed to OnPlayListener.onPublicMsg (content, sender id, time in seconds).
 */
package com.gensee.entity;

public class BroadCastMsg {
    private final String content;
    private final long senderId;
    private final long time;

    public BroadCastMsg(String content, long senderId, long time) {
        this.content = content;
        this.senderId = senderId;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public long getSenderId() {
        return senderId;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "BroadCastMsg [content=" + content + ", senderId=" + senderId + ", time=" + time + "]";
    }
}
