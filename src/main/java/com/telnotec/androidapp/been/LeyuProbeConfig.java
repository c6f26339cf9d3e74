/*
 * Holds a configuration reply. MsgCode and MsgContent describe the result, ExtData carries an
 * extra string, and ListContainer lists ListContainerBean entries, each holding a probeID,
 * customerGroupID and companyID as Strings. The class only stores and returns these values,
 * without checks.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 乐语的配置文件
 */

public class LeyuProbeConfig {

    private String ExtData;
    private String MsgContent;
    private String MsgCode;
    private List<ListContainerBean> ListContainer;

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String ExtData) {
        this.ExtData = ExtData;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    /**
     * Static nested, so it can be created on its own. Its fields use lower camel case, unlike the
     * capitalized outer fields, so the names must be kept exactly as written if anything maps them
     * by name.
     */
    public static class ListContainerBean {

        private String probeID;
        private String customerGroupID;
        private String companyID;

        public String getProbeID() {
            return probeID;
        }

        public void setProbeID(String probeID) {
            this.probeID = probeID;
        }

        public String getCustomerGroupID() {
            return customerGroupID;
        }

        public void setCustomerGroupID(String customerGroupID) {
            this.customerGroupID = customerGroupID;
        }

        public String getCompanyID() {
            return companyID;
        }

        public void setCompanyID(String companyID) {
            this.companyID = companyID;
        }
    }
}
