package com.telnotec.androidapp.been;

/**
 * 通用返回: MsgCode/ErrMsg for the api/* replies, Result for the APIService.aspx replies, Info as text
 * (for example "true"). Subclasses add their own fields and must not declare these names again.
 */
public class BaseResult {
    private String MsgCode;
    private String ErrMsg;
    private String Result;
    private String Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public String getResult() {
        return Result;
    }

    public String getInfo() {
        return Info;
    }
}
