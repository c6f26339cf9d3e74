/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the chat events of a room, with the members LiveNewActivity implements. A teacher's side raises them;
 * the stand-in Player only keeps the listener.
 */
package com.gensee.player;

import com.gensee.entity.ChatMsg;

public interface OnChatListener {

    void onChatWithPerson(ChatMsg msg);

    void onChatWithPublic(ChatMsg msg);

    void onReconnection();

    void onChatcensor(String type, String id);

    /** This user's chat is forbidden (true) or allowed again (false). */
    void onMute(boolean isMute);

    void onRoomMute(boolean isMute);

    void onChatEnable(boolean enable);

    void onPrivateChatEnable(boolean enable);
}
