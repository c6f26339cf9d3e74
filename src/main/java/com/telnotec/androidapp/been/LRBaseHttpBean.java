package com.telnotec.androidapp.been;

import java.io.Serializable;

/**
 * NewApp.* 返回根基: errCode "0" is success, "100" a session that is no longer valid.
 */
public class LRBaseHttpBean implements Serializable {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
