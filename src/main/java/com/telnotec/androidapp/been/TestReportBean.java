/*
 * Models a test report response as a tree of Serializable holders. The top level keeps MsgCode,
 * ErrMsg and a list of InfoBean, and each InfoBean keeps one report's totals, its per-question
 * results, a group hierarchy and a list of analysis strings. The group hierarchy is typed three
 * levels deep: LstTSpecialExamGroupBean, then SubClassBeanX, then SubClassBean, whose own SubClass
 * is an Object. Every class here implements Serializable, so a whole report can go through Java
 * serialization as long as each value it holds is serializable too. No value is computed; all are
 * set and read through accessors.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

/**
 * Writing this object with ObjectOutputStream walks the entire nested graph. A non-serializable
 * object stored in the Object-typed SubClass of the deepest level makes that write throw
 * NotSerializableException.
 */
public class TestReportBean implements Serializable {

    /**
     * MsgCode : 1
     * ErrMsg :
     * Info : [{"SaveStatus":1,"ReportID":"2C10CAB90DBA46BC91BE587239F8C503","UserID":"","PaperID":123435,"TotalUseTime":"0","RightNum":0,"CorrectRate":0,"LstTExamSubjects":[{"SbjId":168,"ReplyAnswer":"B","RightAnswer":"C","JudgeResult":1,"DefineNO":"1"},{"SbjId":169,"ReplyAnswer":"","RightAnswer":"Y","JudgeResult":2,"DefineNO":"2"},{"SbjId":170,"ReplyAnswer":"D","RightAnswer":"--6785","JudgeResult":5,"DefineNO":"3"},{"SbjId":316,"ReplyAnswer":"B","RightAnswer":"--6786","JudgeResult":3,"DefineNO":"4"},{"SbjId":317,"ReplyAnswer":"B","RightAnswer":"--6787","JudgeResult":3,"DefineNO":"5"},{"SbjId":318,"ReplyAnswer":"B","RightAnswer":"--6788","JudgeResult":3,"DefineNO":"6"},{"SbjId":319,"ReplyAnswer":"C","RightAnswer":"--6789","JudgeResult":3,"DefineNO":"7"},{"SbjId":320,"ReplyAnswer":"B","RightAnswer":"--6790","JudgeResult":3,"DefineNO":"8"},{"SbjId":321,"ReplyAnswer":"B","RightAnswer":"--6791","JudgeResult":3,"DefineNO":"9"},{"SbjId":322,"ReplyAnswer":"B","RightAnswer":"--6792","JudgeResult":3,"DefineNO":"10"},{"SbjId":171,"ReplyAnswer":"C","RightAnswer":"--6793","JudgeResult":3,"DefineNO":"11"}],"LstTSpecialExamGroup":[{"SpecialID":91,"SpecialName":"总章节","ParentSpecialID":123435,"Level":0,"UseTime":0,"RightNum":0,"TotalNum":11,"RightPer":0,"SubClass":[]}],"LstAnalysis":["A1型题: 共6题","A2型题: 共4题","A3|A4型题:共1题"],"Title":"期末测评"}]
     */

    private String MsgCode;
    /**
     * MsgCode is text (1 in the sample), so a success check compares strings rather than ints.
     */
    private String ErrMsg;

    /**
     * Info is a list even though the sample holds a single report. Reading element 0 needs a null
     * check and an empty check first.
     */
    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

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
     * One report. In the sample it lists 11 entries in LstTExamSubjects, which matches TotalNum 11
     * of its single group. Its PaperID 123435 reappears as that group's ParentSpecialID, which
     * ties the group tree to the paper.
     */
    public static class InfoBean implements Serializable {

        /**
         * SaveStatus : 1
         * ReportID : 2C10CAB90DBA46BC91BE587239F8C503
         * UserID :
         * PaperID : 123435
         * TotalUseTime : 0
         * RightNum : 0
         * CorrectRate : 0
         * LstTExamSubjects : [{"SbjId":168,"ReplyAnswer":"B","RightAnswer":"C","JudgeResult":1,"DefineNO":"1"},{"SbjId":169,"ReplyAnswer":"","RightAnswer":"Y","JudgeResult":2,"DefineNO":"2"},{"SbjId":170,"ReplyAnswer":"D","RightAnswer":"--6785","JudgeResult":5,"DefineNO":"3"},{"SbjId":316,"ReplyAnswer":"B","RightAnswer":"--6786","JudgeResult":3,"DefineNO":"4"},{"SbjId":317,"ReplyAnswer":"B","RightAnswer":"--6787","JudgeResult":3,"DefineNO":"5"},{"SbjId":318,"ReplyAnswer":"B","RightAnswer":"--6788","JudgeResult":3,"DefineNO":"6"},{"SbjId":319,"ReplyAnswer":"C","RightAnswer":"--6789","JudgeResult":3,"DefineNO":"7"},{"SbjId":320,"ReplyAnswer":"B","RightAnswer":"--6790","JudgeResult":3,"DefineNO":"8"},{"SbjId":321,"ReplyAnswer":"B","RightAnswer":"--6791","JudgeResult":3,"DefineNO":"9"},{"SbjId":322,"ReplyAnswer":"B","RightAnswer":"--6792","JudgeResult":3,"DefineNO":"10"},{"SbjId":171,"ReplyAnswer":"C","RightAnswer":"--6793","JudgeResult":3,"DefineNO":"11"}]
         * LstTSpecialExamGroup : [{"SpecialID":91,"SpecialName":"总章节","ParentSpecialID":123435,"Level":0,"UseTime":0,"RightNum":0,"TotalNum":11,"RightPer":0,"SubClass":[]}]
         * LstAnalysis : ["A1型题: 共6题","A2型题: 共4题 ","A3|A4型题:共1题"]
         * Title : 期末测评
         */

        private int SaveStatus;
        private String ReportID;
        /**
         * A String here, but an int in TestMessage. The sample sends it empty.
         */
        private String UserID;
        private int PaperID;
        /**
         * A String ("0" in the sample), while TestMessage keeps a long. Parsing an empty value
         * with Long.parseLong throws NumberFormatException.
         */
        private String TotalUseTime;
        private int RightNum;
        /**
         * RightNum and CorrectRate are stored as sent, both 0 in the sample of 11 questions.
         * CorrectRate is not derived from RightNum here, so the two can disagree.
         */
        private int CorrectRate;
        private String Title;
        /**
         * One entry per question, kept in the order received. The sample orders them by DefineNO,
         * not by SbjId (SbjId 171 comes last, as DefineNO "11").
         */
        private List<LstTExamSubjectsBean> LstTExamSubjects;
        /**
         * Root list of the group hierarchy. In the sample it holds one group with an empty
         * SubClass.
         */
        private List<LstTSpecialExamGroupBean> LstTSpecialExamGroup;
        /**
         * Plain display strings; the sample holds three. Nothing here parses them.
         */
        private List<String> LstAnalysis;

        public int getSaveStatus() {
            return SaveStatus;
        }

        public void setSaveStatus(int SaveStatus) {
            this.SaveStatus = SaveStatus;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String ReportID) {
            this.ReportID = ReportID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int PaperID) {
            this.PaperID = PaperID;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(String TotalUseTime) {
            this.TotalUseTime = TotalUseTime;
        }

        public int getRightNum() {
            return RightNum;
        }

        public void setRightNum(int RightNum) {
            this.RightNum = RightNum;
        }

        public int getCorrectRate() {
            return CorrectRate;
        }

        public void setCorrectRate(int CorrectRate) {
            this.CorrectRate = CorrectRate;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        /**
         * Returns the live list, so a caller's edits change this report. The getters below behave
         * the same way and return null for lists never set.
         */
        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

        public List<LstTSpecialExamGroupBean> getLstTSpecialExamGroup() {
            return LstTSpecialExamGroup;
        }

        public void setLstTSpecialExamGroup(List<LstTSpecialExamGroupBean> LstTSpecialExamGroup) {
            this.LstTSpecialExamGroup = LstTSpecialExamGroup;
        }

        public List<String> getLstAnalysis() {
            return LstAnalysis;
        }

        public void setLstAnalysis(List<String> LstAnalysis) {
            this.LstAnalysis = LstAnalysis;
        }

        /**
         * One question's outcome. ReplyAnswer may be empty, as for SbjId 169 in the sample, and
         * RightAnswer is free text that in the sample is not always a single letter. JudgeResult
         * is an int whose sample values are 1, 2, 3 and 5; nothing here maps them to meanings.
         */
        public static class LstTExamSubjectsBean implements Serializable {
            /**
             * SbjId : 168
             * ReplyAnswer : B
             * RightAnswer : C
             * JudgeResult : 1
             * DefineNO : 1
             */

            private int SbjId;
            private String ReplyAnswer;
            private String RightAnswer;
            private int JudgeResult;
            /**
             * A string, so sorting by it as text puts "10" and "11" before "2". Numeric order
             * needs Integer.parseInt, which fails on empty text.
             */
            private String DefineNO;

            public int getSbjId() {
                return SbjId;
            }

            public void setSbjId(int SbjId) {
                this.SbjId = SbjId;
            }

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public void setReplyAnswer(String ReplyAnswer) {
                this.ReplyAnswer = ReplyAnswer;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            public void setRightAnswer(String RightAnswer) {
                this.RightAnswer = RightAnswer;
            }

            public int getJudgeResult() {
                return JudgeResult;
            }

            public void setJudgeResult(int JudgeResult) {
                this.JudgeResult = JudgeResult;
            }

            public String getDefineNO() {
                return DefineNO;
            }

            public void setDefineNO(String DefineNO) {
                this.DefineNO = DefineNO;
            }
        }

        /**
         * Top-level group node. In the sample TotalNum is 11, equal to the number of subject
         * entries, and RightNum and RightPer are both 0. All three are stored separately, and none
         * is computed from the others here.
         */
        public static class LstTSpecialExamGroupBean implements Serializable {
            /**
             * SpecialID : 91
             * SpecialName : 总章节
             * ParentSpecialID : 123435
             * Level : 0
             * UseTime : 0
             * RightNum : 0
             * TotalNum : 11
             * RightPer : 0
             * SubClass : []
             */

            private int SpecialID;
            private String SpecialName;
            /**
             * At the top level in the sample this holds the PaperID (123435), not another group's
             * SpecialID. Level is 0 in that node.
             */
            private int ParentSpecialID;
            private int Level;
            /**
             * UseTime is an int here, while InfoBean.TotalUseTime is a String.
             */
            private int UseTime;
            private int RightNum;
            private int TotalNum;
            /**
             * RightPer is an int, so it holds only whole values.
             */
            private int RightPer;
            /**
             * Children one level down, empty in the sample. Their type, SubClassBeanX, repeats
             * these fields.
             */
            private List<SubClassBeanX> SubClass;

            public int getSpecialID() {
                return SpecialID;
            }

            public void setSpecialID(int SpecialID) {
                this.SpecialID = SpecialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public void setSpecialName(String SpecialName) {
                this.SpecialName = SpecialName;
            }

            public int getParentSpecialID() {
                return ParentSpecialID;
            }

            public void setParentSpecialID(int ParentSpecialID) {
                this.ParentSpecialID = ParentSpecialID;
            }

            public int getLevel() {
                return Level;
            }

            public void setLevel(int Level) {
                this.Level = Level;
            }

            public int getUseTime() {
                return UseTime;
            }

            public void setUseTime(int UseTime) {
                this.UseTime = UseTime;
            }

            public int getRightNum() {
                return RightNum;
            }

            public void setRightNum(int RightNum) {
                this.RightNum = RightNum;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int TotalNum) {
                this.TotalNum = TotalNum;
            }

            public int getRightPer() {
                return RightPer;
            }

            public void setRightPer(int RightPer) {
                this.RightPer = RightPer;
            }

            /**
             * Returns the live list, or null if never set, so check for null before iterating.
             */
            public List<SubClassBeanX> getSubClass() {
                return SubClass;
            }

            public void setSubClass(List<SubClassBeanX> SubClass) {
                this.SubClass = SubClass;
            }

            /**
             * Second level of the tree with the same fields as its parent. Its sample comment is a
             * copy of the parent's sample, and its SubClass narrows to the third-level
             * SubClassBean.
             */
            public static class SubClassBeanX implements Serializable {
                /**
                 * SpecialID : 91
                 * SpecialName : 总章节
                 * ParentSpecialID : 123435
                 * Level : 0
                 * UseTime : 0
                 * RightNum : 0
                 * TotalNum : 11
                 * RightPer : 0
                 * SubClass : []
                 */

                private int SpecialID;
                private String SpecialName;
                private int ParentSpecialID;
                private int Level;
                private int UseTime;
                private int RightNum;
                private int TotalNum;
                private int RightPer;
                /**
                 * Third-level children, typed as SubClassBean.
                 */
                private List<SubClassBean> SubClass;

                public int getSpecialID() {
                    return SpecialID;
                }

                public void setSpecialID(int SpecialID) {
                    this.SpecialID = SpecialID;
                }

                public String getSpecialName() {
                    return SpecialName;
                }

                public void setSpecialName(String SpecialName) {
                    this.SpecialName = SpecialName;
                }

                public int getParentSpecialID() {
                    return ParentSpecialID;
                }

                public void setParentSpecialID(int ParentSpecialID) {
                    this.ParentSpecialID = ParentSpecialID;
                }

                public int getLevel() {
                    return Level;
                }

                public void setLevel(int Level) {
                    this.Level = Level;
                }

                public int getUseTime() {
                    return UseTime;
                }

                public void setUseTime(int UseTime) {
                    this.UseTime = UseTime;
                }

                public int getRightNum() {
                    return RightNum;
                }

                public void setRightNum(int RightNum) {
                    this.RightNum = RightNum;
                }

                public int getTotalNum() {
                    return TotalNum;
                }

                public void setTotalNum(int TotalNum) {
                    this.TotalNum = TotalNum;
                }

                public int getRightPer() {
                    return RightPer;
                }

                public void setRightPer(int RightPer) {
                    this.RightPer = RightPer;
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
                 * Deepest typed level. It keeps the same counters as the levels above, and its
                 * comment lists field names without sample values.
                 */
                public static class SubClassBean implements Serializable {
                    /**
                     * SpecialID
                     * SpecialName
                     * ParentSpecialID
                     * Level
                     * UseTime
                     * RightNum
                     * TotalNum
                     * RightPer
                     * SubClass
                     */

                    private int SpecialID;
                    private String SpecialName;
                    private int ParentSpecialID;
                    private int Level;
                    private int UseTime;
                    private int RightNum;
                    private int TotalNum;
                    private int RightPer;
                    /**
                     * Typed as Object, so the tree stops being typed here. Any deeper value must
                     * be tested with instanceof and cast before use, and it must be Serializable
                     * for the report to serialize.
                     */
                    private Object SubClass;

                    public int getSpecialID() {
                        return SpecialID;
                    }

                    public void setSpecialID(int SpecialID) {
                        this.SpecialID = SpecialID;
                    }

                    public String getSpecialName() {
                        return SpecialName;
                    }

                    public void setSpecialName(String SpecialName) {
                        this.SpecialName = SpecialName;
                    }

                    public int getParentSpecialID() {
                        return ParentSpecialID;
                    }

                    public void setParentSpecialID(int ParentSpecialID) {
                        this.ParentSpecialID = ParentSpecialID;
                    }

                    public int getLevel() {
                        return Level;
                    }

                    public void setLevel(int Level) {
                        this.Level = Level;
                    }

                    public int getUseTime() {
                        return UseTime;
                    }

                    public void setUseTime(int UseTime) {
                        this.UseTime = UseTime;
                    }

                    public int getRightNum() {
                        return RightNum;
                    }

                    public void setRightNum(int RightNum) {
                        this.RightNum = RightNum;
                    }

                    public int getTotalNum() {
                        return TotalNum;
                    }

                    public void setTotalNum(int TotalNum) {
                        this.TotalNum = TotalNum;
                    }

                    public int getRightPer() {
                        return RightPer;
                    }

                    public void setRightPer(int RightPer) {
                        this.RightPer = RightPer;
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
}
