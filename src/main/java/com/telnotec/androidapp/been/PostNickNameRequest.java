/*
 * Request holder pairing an int UserId with a NickName. It is filled by the constructor and can
 * still be changed through its setters.
 */
package com.telnotec.androidapp.been;

/**
 * 描述：更新昵称request
 */

public class PostNickNameRequest {
    private int UserId;
    private String NickName;

    /**
     * Takes the values in the order userId then name, with no check on either.
     */
    public PostNickNameRequest(int userId,String NickName) {
        this.UserId = userId;
        this.NickName = NickName;
    }
    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }
}
