/*
 * Holds a login response: status strings (Result, errMsg, errCode), account and display fields,
 * paired site protocol and value strings, VIP and expiry data, and two lists of LikeClassBean.
 * Every field is reached through a getter and setter, with two exceptions: ExpireClass has only a
 * getter, and LikeClass is a public field with no accessors. Nothing is computed or checked here,
 * so callers read values only after the object has been filled.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class TGLogin {


    /**
     * Result : true
     * errMsg :
     * errCode :
     * UserTableId :
     * SiteTypeValue : -2
     * SiteDownTypeValue : -4
     * AuthKey :
     * SiteBoFangProtocol : http
     * SiteBoFangValue :
     * SiteDownProtocol : http
     * SiteDownValue :
     * CloseDown : false
     * NicName :
     * ImgUrl :
     * IsVIP : false
     * ExpireClass : []
     */

    private String Result;
    /**
     * The status fields are strings even where the sample shows booleans (Result true), so success
     * checks compare text. A field that was never set is null, not an empty string.
     */
    private String errMsg;
    private String errCode;
    private String UserTableId;
    /**
     * In the sample these two strings hold negative numbers (-2 and -4). Turning them into ints,
     * with the parse failure that brings on empty text, is left to the caller.
     */
    private String SiteTypeValue;
    private String SiteDownTypeValue;
    private String AuthKey;
    /**
     * The BoFang group and the Down group each pair a protocol string (http in the sample) with a
     * value string. Read each protocol together with the value of its own group.
     */
    private String SiteBoFangProtocol;
    private String SiteBoFangValue;
    private String SiteDownProtocol;
    private String SiteDownValue;
    private String CloseDown;
    private String NicName;
    private String ImgUrl;
    /**
     * IsVIP and CloseDown are strings although the sample shows false. A check must compare the
     * text, and null, which means never set, is a third case besides "true" and "false".
     */
    private String IsVIP;
    /**
     * Has a getter but no setter, so nothing in this class fills it. It stays null until written
     * by other means, and toString then prints null.
     */
    private List<Integer> ExpireClass;
    /**
     * UserClassList and the public LikeClass field hold the same element type, LikeClassBean, but
     * they are separate lists. Nothing here copies one into the other.
     */
    private List<LikeClassBean> UserClassList;
    /**
     * An int, so it reads 0 when never set. Callers cannot tell an absent value from a real 0.
     */
    private int IsQianDingXieYi;

    public int getIsQianDingXieYi() {
        return IsQianDingXieYi;
    }

    public void setIsQianDingXieYi(int isQianDingXieYi) {
        IsQianDingXieYi = isQianDingXieYi;
    }

    /**
     * Public and without accessors, so other code reads and writes it directly. toString leaves it
     * out.
     */
    public List<LikeClassBean> LikeClass;




    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * The accessors for errMsg and errCode use a lowercase e after get and set, unlike the other
     * accessors. Callers must use these exact spellings.
     */
    public String geterrMsg() {
        return errMsg;
    }

    public void seterrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String geterrCode() {
        return errCode;
    }

    public void seterrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getUserTableId() {
        return UserTableId;
    }

    public void setUserTableId(String UserTableId) {
        this.UserTableId = UserTableId;
    }

    public String getSiteTypeValue() {
        return SiteTypeValue;
    }

    public void setSiteTypeValue(String SiteTypeValue) {
        this.SiteTypeValue = SiteTypeValue;
    }

    public String getSiteDownTypeValue() {
        return SiteDownTypeValue;
    }

    public void setSiteDownTypeValue(String SiteDownTypeValue) {
        this.SiteDownTypeValue = SiteDownTypeValue;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String AuthKey) {
        this.AuthKey = AuthKey;
    }

    public String getSiteBoFangProtocol() {
        return SiteBoFangProtocol;
    }

    public void setSiteBoFangProtocol(String SiteBoFangProtocol) {
        this.SiteBoFangProtocol = SiteBoFangProtocol;
    }

    public String getSiteBoFangValue() {
        return SiteBoFangValue;
    }

    public void setSiteBoFangValue(String SiteBoFangValue) {
        this.SiteBoFangValue = SiteBoFangValue;
    }

    public String getSiteDownProtocol() {
        return SiteDownProtocol;
    }

    public void setSiteDownProtocol(String SiteDownProtocol) {
        this.SiteDownProtocol = SiteDownProtocol;
    }

    public String getSiteDownValue() {
        return SiteDownValue;
    }

    public void setSiteDownValue(String SiteDownValue) {
        this.SiteDownValue = SiteDownValue;
    }

    public String getCloseDown() {
        return CloseDown;
    }

    public void setCloseDown(String CloseDown) {
        this.CloseDown = CloseDown;
    }

    public String getNicName() {
        return NicName;
    }

    public void setNicName(String NicName) {
        this.NicName = NicName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getIsVIP() {
        return IsVIP;
    }

    public void setIsVIP(String IsVIP) {
        this.IsVIP = IsVIP;
    }

    public List<Integer>getExpireClass() {
        return ExpireClass;
    }

    public List<LikeClassBean> getUserClassList() {
        return UserClassList;
    }

    public void setUserClassList(List<LikeClassBean> userClassList) {
        UserClassList = userClassList;
    }


    @Override
    public String toString() {
        // Prints the fields from Result through ExpireClass, with each string in single quotes.
        // UserClassList, IsQianDingXieYi and LikeClass do not appear in the output.
        return "TGLogin{" +
                "Result='" + Result + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", errCode='" + errCode + '\'' +
                ", UserTableId='" + UserTableId + '\'' +
                ", SiteTypeValue='" + SiteTypeValue + '\'' +
                ", SiteDownTypeValue='" + SiteDownTypeValue + '\'' +
                ", AuthKey='" + AuthKey + '\'' +
                ", SiteBoFangProtocol='" + SiteBoFangProtocol + '\'' +
                ", SiteBoFangValue='" + SiteBoFangValue + '\'' +
                ", SiteDownProtocol='" + SiteDownProtocol + '\'' +
                ", SiteDownValue='" + SiteDownValue + '\'' +
                ", CloseDown='" + CloseDown + '\'' +
                ", NicName='" + NicName + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", IsVIP='" + IsVIP + '\'' +
                ", ExpireClass=" + ExpireClass +
                '}';
    }


}
