/*
 * Holds one page of a paged record list: an error message, a message code, four paging numbers and
 * a list of InfoBean records. Both classes implement Serializable, so the page can be serialized
 * as a whole. The class stores the paging numbers exactly as given and computes nothing from them,
 * so any agreement between them rests on whoever sets them.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class RedEnvelopesBean implements Serializable {

    private String ErrMsg;
    private String MsgCode;
    /**
     * PageCount, PageIndex, PageSize and TotalCount are independent ints. For example, TotalCount
     * 45 with PageSize 20 implies three pages, but PageCount is never derived here and keeps
     * whatever value was set, or 0.
     */
    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    /**
     * Null until set; nothing here swaps it for an empty list.
     */
    private List<InfoBean> Info;

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean implements Serializable {

        /**
         * account, oid and operatetypeid are ints that read 0 when never set. The time fields are
         * kept as raw Strings, so any date parsing or formatting is left to the caller.
         */
        private int account;
        private String addtime;
        private String exttime;
        private int oid;
        private int operatetypeid;
        private String remark;
        private String timetext;
        private String type;
        private String xiangmu;

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getExttime() {
            return exttime;
        }

        public void setExttime(String exttime) {
            this.exttime = exttime;
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public int getOperatetypeid() {
            return operatetypeid;
        }

        public void setOperatetypeid(int operatetypeid) {
            this.operatetypeid = operatetypeid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTimetext() {
            return timetext;
        }

        public void setTimetext(String timetext) {
            this.timetext = timetext;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getXiangmu() {
            return xiangmu;
        }

        public void setXiangmu(String xiangmu) {
            this.xiangmu = xiangmu;
        }
    }
}
