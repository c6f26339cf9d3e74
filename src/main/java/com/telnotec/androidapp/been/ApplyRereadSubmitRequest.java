/*
 * Request body for a reread application. All eleven values are set once through the constructor,
 * and the class has no getters or setters. The fields exist only to be serialized under their own
 * names.
 */
package com.telnotec.androidapp.been;

/**
 * 重读申请 (POST api/ReApplyRead body). Values arrive through the constructor only.
 */
public class ApplyRereadSubmitRequest {
    private String Account;
    private String RealName;
    private String IdCard;
    private String UserName;
    private String ClassAdviser;
    private int UserId;
    private int OrderId;
    private int PackageId;
    private String PackageName;
    private String ExamResultUrl;
    private String Remark;

    /**
     * The order of the parameters is the order of the fields. Because userId, orderId and
     * packageId are all ints, the compiler cannot catch two of them passed in the wrong order.
     */
    public ApplyRereadSubmitRequest(String account, String realName, String idCard, String userName, String classAdviser, int userId,
                                    int orderId, int packageId, String packageName, String examResultUrl, String remark) {
        Account = account;
        RealName = realName;
        IdCard = idCard;
        UserName = userName;
        ClassAdviser = classAdviser;
        UserId = userId;
        OrderId = orderId;
        PackageId = packageId;
        PackageName = packageName;
        ExamResultUrl = examResultUrl;
        Remark = remark;
    }
}
