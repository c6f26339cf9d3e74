package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 订单列表 (Users.GetUserOrderList). The list is read straight from the field.
 */
public class DingDanInfo {
    private String errCode;
    private String errMsg;
    public List<OrderList> OrderList;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    /**
     * State "0" unpaid, "1" paid, "4" cancelled; PayType "1" full, "2" deposit; KuaiDiStatus 1 has
     * logistics.
     */
    public static class OrderList {
        public String OrderId;
        public String ClassName;
        public String Cash;
        public String Time;
        public boolean IsExpire;
        public String State;
        public String PayType;
        public String KuaiDiStatus;
    }
}
