/*
 * Model for the launch-screen promotions. It holds a status code and the entries, each with an
 * image, a link type, a target, an exam id and a share flag.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 启动页活动 (api/appstartnew): Column1 is the image URL, Linktype 0 opens NewSrc as a page.
 */
public class AppStartNewsBean {
    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private String Column1;
        /**
         * Linktype picks how NewSrc is used; only the value 0 is described here, as opening a
         * page.
         */
        private int Linktype;
        private String NewSrc;
        private int Examid;
        /**
         * IsShare is an int flag carried with each entry.
         */
        private int IsShare;

        public String getColumn1() {
            return Column1;
        }

        public int getLinktype() {
            return Linktype;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public int getExamid() {
            return Examid;
        }

        public int getIsShare() {
            return IsShare;
        }
    }
}
