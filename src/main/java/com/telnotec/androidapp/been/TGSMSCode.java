/*
 * Read-only holder for an SMS code response: status strings, Code and JiaoYanMa. It has getters
 * only, so values can be set only by writing the fields directly.
 */
package com.telnotec.androidapp.been;

public class TGSMSCode {

    /**
     * Result : true
     * errMsg :
     * errCode :
     * Code : 824958
     */

    private String Result;
    private String errMsg;
    private String errCode;
    private String Code;

    private String JiaoYanMa;

    public String getResult() {
        return Result;
    }

    /**
     * The errMsg field is exposed as getMessage, not as geterrMsg the way TGLogin names it.
     */
    public String getMessage() {
        return errMsg;
    }

    public String geterrCode() {
        return errCode;
    }

    public String getCode() {
        return Code;
    }

    public String getJiaoYanMa() {
        return JiaoYanMa;
    }



    @Override
    public String toString() {
        // Values are printed without quotes, and JiaoYanMa is left out.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", Code=" + Code +
                '}';
    }

}
