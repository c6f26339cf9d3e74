/*
 * Holds a response whose Info list feeds a picker. Each InfoBean implements the picker library's
 * IPickerViewData, so a picker built from the list shows each entry's packageName, while Exists,
 * packageID, orderId and reCount travel with it.
 */
package com.telnotec.androidapp.been;

import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

public class OfferedClassResult {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean implements IPickerViewData {

        private int Exists;
        private int packageID;
        private String packageName;
        private int orderId;
        private int reCount;

        /**
         * This is the only constructor and it takes the name, so code that creates an entry by
         * hand must supply one; the int fields start at 0.
         */
        public InfoBean(String PackageName) {
            this.packageName = PackageName;
        }
        public int getExists() {
            return Exists;
        }

        public void setExists(int Exists) {
            this.Exists = Exists;
        }

        public int getPackageID() {
            return packageID;
        }

        public void setPackageID(int PackageID) {
            this.packageID = PackageID;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String PackageName) {
            this.packageName = PackageName;
        }

        /**
         * The accessor names use OrderID while the field is orderId.
         */
        public int getOrderID() {
            return orderId;
        }

        public void setOrderID(int OrderID) {
            this.orderId = OrderID;
        }

        public int getReCount() {
            return reCount;
        }

        public void setReCount(int ReCount) {
            this.reCount = ReCount;
        }

        /**
         * Returns packageName directly, so an entry with no name set hands null to the picker.
         */
        @Override
        public String getPickerViewText() {
            return packageName;
        }
    }
}
