/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the question-and-answer events of a room, with the members LiveNewActivity implements. A teacher's
 * side raises them; the stand-in Player only keeps the listener.
 */
package com.gensee.player;

public interface OnQaListener {

    void onQa(String qaId, String senderId, String senderName, String receiverId, String receiverName,
              String content, int isPublic, int question, long time, boolean quiz);

    /** Questions forbidden for the whole room. */
    void onRoomMute(boolean isMute);

    /** Questions forbidden for this user. */
    void onQaMute(boolean isMute);
}
