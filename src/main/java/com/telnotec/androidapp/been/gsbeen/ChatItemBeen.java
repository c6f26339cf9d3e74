package com.telnotec.androidapp.been.gsbeen;

import com.telnotec.androidapp.utils.InputValidator;

public class ChatItemBeen {

    private String chatName; // 发消息的人的昵称
    private String chatMessage;  // 内容
    private final int imgUrlStart;
    private final int imgUrlEnd;

    public ChatItemBeen(String name, String msg) {
        this.chatName = name;
        this.chatMessage = msg;
        imgUrlStart = msg.indexOf("#start");
        imgUrlEnd = msg.indexOf("#end");
    }

    public String getChatMessage() {
        // Returns the text after "#end", which is 4 characters long. For example, "#startX#endhi"
        // gives "hi"; without "#end" the whole message is returned.
        return imgUrlEnd == -1 ? chatMessage
                : chatMessage.substring(imgUrlEnd+4,chatMessage.length());
    }

    public String getChatName() {
        return chatName;
    }

    public String getImgUrl() {
        // The URL is read from index 6, after the leading "#start". It is ""
        // when "#end" is absent or the message does not begin with "#start".
        return  imgUrlEnd == -1 || imgUrlStart != 0 ? ""
                : chatMessage.substring( ("#start").length(), imgUrlEnd );
    }

    public int getTouXiang(){
        String gMes = InputValidator.hexDigest(chatName);
        String pic = gMes.substring(0, 1);
        // One hex digit is 0 to 15, so the avatar index is always 0 to 4.
        return Integer.parseInt(pic, 16) % 5;
    }
}
