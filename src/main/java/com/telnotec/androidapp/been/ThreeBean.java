/*
 * Models a category tree response: MsgCode and ErrMsg strings plus a list of InfoBean root nodes.
 * Each node carries a name, DoneNum, TotalNum, Level, SpecialID, OperateStatus and its children.
 * The tree is typed three levels deep: InfoBean, then SubClassBeanX, then SubClassBean, whose own
 * SubClass is an Object. The classes are plain holders that neither compute nor check values, and
 * unlike the TestReportBean tree they do not implement Serializable.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class ThreeBean {

    /**
     * MsgCode : 1
     * ErrMsg :
     * Info : [{"DoneNum":0,"SpecialName":"默认分类","TotalNum":0,"Level":0,"SpecialID":5,"OperateStatus":0,"SubClass":[{"SubClass":[],"DoneNum":0,"SpecialName":"默认分类子分类","TotalNum":0,"Level":0,"SpecialID":7,"OperateStatus":0}]},{"DoneNum":0,"SpecialName":"针对强化作用的乙肝抗原抗体？","TotalNum":0,"Level":0,"SpecialID":2890,"OperateStatus":0,"SubClass":[]},{"DoneNum":0,"SpecialName":"总章节","TotalNum":3,"Level":0,"SpecialID":287,"OperateStatus":0,"SubClass":[]}]
     */

    private String MsgCode;
    private String ErrMsg;
    /**
     * The list of root nodes. The sample holds three, with SpecialIDs 5, 2890 and 287, and only
     * the first has a child.
     */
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

    /**
     * Returns the stored list itself, so a caller's edits change this object. It is null until
     * setInfo is called.
     */
    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    /**
     * Root node. Any ratio of DoneNum to TotalNum must be computed by the caller. With TotalNum 0,
     * as in the first sample node, int division throws ArithmeticException, so test for zero
     * first. The sample node with SpecialID 287 has DoneNum 0 of TotalNum 3.
     */
    public static class InfoBean {
        /**
         * DoneNum : 0
         * SpecialName : 默认分类
         * TotalNum : 0
         * Level : 0
         * SpecialID : 5
         * OperateStatus : 0
         * SubClass : [{"SubClass":[],"DoneNum":0,"SpecialName":"默认分类子分类","TotalNum":0,"Level":0,"SpecialID":7,"OperateStatus":0}]
         */

        private int DoneNum;
        private String SpecialName;
        private int TotalNum;
        /**
         * Level is 0 in every sample node, including the second-level child. Depth in the tree
         * therefore follows from which class holds a node, not from this value.
         */
        private int Level;
        private int SpecialID;
        /**
         * Stored as sent. All sample values are 0, and nothing here gives them a meaning.
         */
        private int OperateStatus;
        /**
         * Children of this node. The sample sends an empty list for two of the three roots and a
         * one-element list for the first.
         */
        private List<SubClassBeanX> SubClass;

        public int getDoneNum() {
            return DoneNum;
        }

        public void setDoneNum(int DoneNum) {
            this.DoneNum = DoneNum;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public void setSpecialName(String SpecialName) {
            this.SpecialName = SpecialName;
        }

        public int getTotalNum() {
            return TotalNum;
        }

        public void setTotalNum(int TotalNum) {
            this.TotalNum = TotalNum;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public int getSpecialID() {
            return SpecialID;
        }

        public void setSpecialID(int SpecialID) {
            this.SpecialID = SpecialID;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public void setOperateStatus(int OperateStatus) {
            this.OperateStatus = OperateStatus;
        }

        /**
         * Returns the live list, or null if unset, so check for null before iterating.
         */
        public List<SubClassBeanX> getSubClass() {
            return SubClass;
        }

        public void setSubClass(List<SubClassBeanX> SubClass) {
            this.SubClass = SubClass;
        }

        /**
         * Second-level node with the same fields as a root. In the sample the only child has
         * SpecialID 7 and an empty SubClass, and its own SubClass narrows to SubClassBean.
         */
        public static class SubClassBeanX {
            /**
             * SubClass : []
             * DoneNum : 0
             * SpecialName : 默认分类子分类
             * TotalNum : 0
             * Level : 0
             * SpecialID : 7
             * OperateStatus : 0
             */

            private int DoneNum;
            private String SpecialName;
            private int TotalNum;
            private int Level;
            private int SpecialID;
            private int OperateStatus;
            /**
             * Third-level children, typed as SubClassBean.
             */
            private List<SubClassBean> SubClass;

            public int getDoneNum() {
                return DoneNum;
            }

            public void setDoneNum(int DoneNum) {
                this.DoneNum = DoneNum;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public void setSpecialName(String SpecialName) {
                this.SpecialName = SpecialName;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int TotalNum) {
                this.TotalNum = TotalNum;
            }

            public int getLevel() {
                return Level;
            }

            public void setLevel(int Level) {
                this.Level = Level;
            }

            public int getSpecialID() {
                return SpecialID;
            }

            public void setSpecialID(int SpecialID) {
                this.SpecialID = SpecialID;
            }

            public int getOperateStatus() {
                return OperateStatus;
            }

            public void setOperateStatus(int OperateStatus) {
                this.OperateStatus = OperateStatus;
            }

            /**
             * Returns the stored list or null; changes to it show in this node.
             */
            public List<SubClassBean> getSubClass() {
                return SubClass;
            }

            public void setSubClass(List<SubClassBean> SubClass) {
                this.SubClass = SubClass;
            }

            /**
             * Deepest typed level. It repeats the counters of the levels above, and its comment
             * lists field names without sample values.
             */
            public static class SubClassBean {
                /**
                 * DoneNum
                 * SpecialName
                 * TotalNum
                 * Level
                 * SpecialID
                 * OperateStatus
                 * SubClass
                 */

                private int DoneNum;
                private String SpecialName;
                private int TotalNum;
                private int Level;
                private int SpecialID;
                private int OperateStatus;
                /**
                 * Typed as Object, so anything below the third level is untyped. Callers must test
                 * it with instanceof and cast before reading, and the compiler checks nothing
                 * about what is stored here.
                 */
                private Object SubClass;

                public int getDoneNum() {
                    return DoneNum;
                }

                public void setDoneNum(int DoneNum) {
                    this.DoneNum = DoneNum;
                }

                public String getSpecialName() {
                    return SpecialName;
                }

                public void setSpecialName(String SpecialName) {
                    this.SpecialName = SpecialName;
                }

                public int getTotalNum() {
                    return TotalNum;
                }

                public void setTotalNum(int TotalNum) {
                    this.TotalNum = TotalNum;
                }

                public int getLevel() {
                    return Level;
                }

                public void setLevel(int Level) {
                    this.Level = Level;
                }

                public int getSpecialID() {
                    return SpecialID;
                }

                public void setSpecialID(int SpecialID) {
                    this.SpecialID = SpecialID;
                }

                public int getOperateStatus() {
                    return OperateStatus;
                }

                public void setOperateStatus(int OperateStatus) {
                    this.OperateStatus = OperateStatus;
                }

                /**
                 * Returns the value exactly as stored, possibly null, with no type check.
                 */
                public Object getSubClass() {
                    return SubClass;
                }

                public void setSubClass(Object SubClass) {
                    this.SubClass = SubClass;
                }
            }
        }
    }
}
