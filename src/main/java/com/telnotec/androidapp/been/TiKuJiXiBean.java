/*
 * Holds the data for a list of question records as plain mutable objects. The top level has a
 * message code, message text, an extra value of any type and a list of question records. Each
 * record carries answer, rate and timing fields, explanation sections with images, image lists,
 * option strings and a list of child question records, which have their own explanation and image
 * types. None of the types has logic or shares state: values go in through setters and come out
 * unchanged through getters. Every type implements Serializable, so the whole tree can be written
 * with Java serialization.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field or member changes that value, and a stream written before
 * the change then fails to read back with InvalidClassException. The same holds for each nested
 * class below.
 */
public class TiKuJiXiBean implements Serializable {

    /**
     * Declared as Object, so it keeps whatever value is assigned, with no type check. Java
     * serialization of the holder throws NotSerializableException if the runtime object held here
     * is not Serializable. A null value serializes without error.
     */
    private Object ExtData;
    private String MsgCode;
    private String MsgContent;
    /**
     * Stays null until it is set. The setter stores the caller's list reference and the getter
     * hands back that same reference, with no copy made. A change made through either side
     * therefore changes what this object holds, and callers that iterate must handle null.
     */
    private List<ListContainerBean> ListContainer;

    public Object getExtData() {
        return ExtData;
    }

    public void setExtData(Object extData) {
        ExtData = extData;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    /**
     * One question record. When a value is never set, the int fields stay 0 and the String and
     * List fields stay null. For JudgeResult, NO, PaperID, SbjId and SbjType, a 0 therefore cannot
     * be told apart from a missing value.
     */
    public static class ListContainerBean implements Serializable {

        /**
         * CorrectRate, IsCollect, ReportID and UseTime are kept as raw Strings with no parsing.
         * Any numeric meaning must be converted by the caller. UseTime in particular is a String
         * here but an int in the question types of TiKuKaoShiBean, so copying between them needs
         * an explicit conversion.
         */
        private String CorrectRate;
        private String Explain;
        private String ExplainPoint;
        private String IsCollect;
        private int JudgeResult;
        private int NO;
        /**
         * The field is named PaperID, but its accessors are getPaperId and setPaperId. Java
         * serialization, and any mapping done by field name, use PaperID, while tools working from
         * bean properties see paperId. Renaming only one side splits the two.
         */
        private int PaperID;
        private String ReplyAnswer;
        private String ReportID;
        private String RightAnswer;
        private String SbjContent;
        private int SbjId;
        private int SbjType;
        private String SbjTypeName;
        private String SpecialName;
        private String UseTime;
        private List<LstExplainBean> LstExplain;
        /**
         * LstImg and LstImgExplain both use LstImgBean elements, whereas the child records use
         * LstImgBeanX. These are separate classes with the same three fields. A list of one cannot
         * be assigned to a field of the other, so entries must be copied field by field.
         */
        private List<LstImgBean> LstImg;
        private List<LstImgBean> LstImgExplain;
        private List<String> LstSubjectOptions;
        /**
         * Child question records one level down. Their type, LstTExamSubjectsBean, has no list of
         * further children, so records nest at most two levels deep.
         */
        private List<LstTExamSubjectsBean> LstTExamSubjects;

        public String getCorrectRate() {
            return CorrectRate;
        }

        public void setCorrectRate(String CorrectRate) {
            this.CorrectRate = CorrectRate;
        }

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String Explain) {
            this.Explain = Explain;
        }

        public String getExplainPoint() {
            return ExplainPoint;
        }

        public void setExplainPoint(String ExplainPoint) {
            this.ExplainPoint = ExplainPoint;
        }

        public String getIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(String IsCollect) {
            this.IsCollect = IsCollect;
        }

        public int getJudgeResult() {
            return JudgeResult;
        }

        public void setJudgeResult(int JudgeResult) {
            this.JudgeResult = JudgeResult;
        }

        public int getNO() {
            return NO;
        }

        public void setNO(int NO) {
            this.NO = NO;
        }

        public int getPaperId() {
            return PaperID;
        }

        public void setPaperId(int PaperId) {
            this.PaperID = PaperId;
        }

        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public void setReplyAnswer(String ReplyAnswer) {
            this.ReplyAnswer = ReplyAnswer;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String ReportID) {
            this.ReportID = ReportID;
        }

        public String getRightAnswer() {
            return RightAnswer;
        }

        public void setRightAnswer(String RightAnswer) {
            this.RightAnswer = RightAnswer;
        }

        public String getSbjContent() {
            return SbjContent;
        }

        public void setSbjContent(String SbjContent) {
            this.SbjContent = SbjContent;
        }

        public int getSbjId() {
            return SbjId;
        }

        public void setSbjId(int SbjId) {
            this.SbjId = SbjId;
        }

        public int getSbjType() {
            return SbjType;
        }

        public void setSbjType(int SbjType) {
            this.SbjType = SbjType;
        }

        public String getSbjTypeName() {
            return SbjTypeName;
        }

        public void setSbjTypeName(String SbjTypeName) {
            this.SbjTypeName = SbjTypeName;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public void setSpecialName(String SpecialName) {
            this.SpecialName = SpecialName;
        }

        public String getUseTime() {
            return UseTime;
        }

        public void setUseTime(String UseTime) {
            this.UseTime = UseTime;
        }

        public List<LstExplainBean> getLstExplain() {
            return LstExplain;
        }

        public void setLstExplain(List<LstExplainBean> LstExplain) {
            this.LstExplain = LstExplain;
        }

        public List<LstImgBean> getLstImg() {
            return LstImg;
        }

        public void setLstImg(List<LstImgBean> LstImg) {
            this.LstImg = LstImg;
        }

        public List<LstImgBean> getLstImgExplain() {
            return LstImgExplain;
        }

        public void setLstImgExplain(List<LstImgBean> LstImgExplain) {
            this.LstImgExplain = LstImgExplain;
        }

        public List<String> getLstSubjectOptions() {
            return LstSubjectOptions;
        }

        public void setLstSubjectOptions(List<String> LstSubjectOptions) {
            this.LstSubjectOptions = LstSubjectOptions;
        }

        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

        /**
         * An explanation section with a title, text content and its own list of images. It has the
         * same fields as LstTExamSubjectsBean.LstExplain, but the two are separate types and
         * cannot be substituted for each other.
         */
        public static class LstExplainBean  implements Serializable {

            private String ExplainContent;
            private String ExplainTitle;
            private List<ExplainImgBean> ExplainImg;

            public String getExplainContent() {
                return ExplainContent;
            }

            public void setExplainContent(String ExplainContent) {
                this.ExplainContent = ExplainContent;
            }

            public String getExplainTitle() {
                return ExplainTitle;
            }

            public void setExplainTitle(String ExplainTitle) {
                this.ExplainTitle = ExplainTitle;
            }

            public List<ExplainImgBean> getExplainImg() {
                return ExplainImg;
            }

            public void setExplainImg(List<ExplainImgBean> ExplainImg) {
                this.ExplainImg = ExplainImg;
            }

            /**
             * An image entry with a source string plus Height and Width. The sizes are 0 until
             * set, and no range check is made, so a 0 or negative size is stored exactly as given.
             */
            public static class ExplainImgBean implements Serializable {

                private int Height;
                private String Src;
                private int Width;

                public int getHeight() {
                    return Height;
                }

                public void setHeight(int Height) {
                    this.Height = Height;
                }

                public String getSrc() {
                    return Src;
                }

                public void setSrc(String Src) {
                    this.Src = Src;
                }

                public int getWidth() {
                    return Width;
                }

                public void setWidth(int Width) {
                    this.Width = Width;
                }
            }
        }

        public static class LstImgBean implements Serializable {

            private int Height;
            private String Src;
            private int Width;

            public int getHeight() {
                return Height;
            }

            public void setHeight(int Height) {
                this.Height = Height;
            }

            public String getSrc() {
                return Src;
            }

            public void setSrc(String Src) {
                this.Src = Src;
            }

            public int getWidth() {
                return Width;
            }

            public void setWidth(int Width) {
                this.Width = Width;
            }
        }

        /**
         * A child question record. It repeats the parent's answer fields but has no IsCollect,
         * SbjTypeName, SpecialName or child list. Its paper field is spelled PaperId, whereas the
         * parent uses PaperID, so serialized field names differ between the two levels.
         */
        public static class LstTExamSubjectsBean implements Serializable {

            private String CorrectRate;
            private String Explain;
            private String ExplainPoint;
            private int NO;
            private int PaperId;
            private String ReplyAnswer;
            private String ReportID;
            private String RightAnswer;
            private String SbjContent;
            private int SbjId;
            private int SbjType;
            private String UseTime;
            private int JudgeResult;
            /**
             * The field LstExplain has the same simple name as its element class LstExplain.
             * Inside this class, that name refers to the nested class where a type is expected and
             * to the field where an expression is expected.
             */
            private List<LstExplain> LstExplain;
            private List<LstImgBeanX> LstImg;
            private List<LstImgBeanX> LstImgExplain;
            private List<String> LstSubjectOptions;

            public String getCorrectRate() {
                return CorrectRate;
            }

            public void setCorrectRate(String CorrectRate) {
                this.CorrectRate = CorrectRate;
            }

            public String getExplain() {
                return Explain;
            }

            public void setExplain(String Explain) {
                this.Explain = Explain;
            }

            public String getExplainPoint() {
                return ExplainPoint;
            }

            public void setExplainPoint(String ExplainPoint) {
                this.ExplainPoint = ExplainPoint;
            }

            public int getJudgeResult() {
                return JudgeResult;
            }

            public void setJudgeResult(int JudgeResult) {
                this.JudgeResult = JudgeResult;
            }

            public int getNO() {
                return NO;
            }

            public void setNO(int NO) {
                this.NO = NO;
            }

            public int getPaperId() {
                return PaperId;
            }

            public void setPaperId(int PaperId) {
                this.PaperId = PaperId;
            }

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public void setReplyAnswer(String ReplyAnswer) {
                this.ReplyAnswer = ReplyAnswer;
            }

            public String getReportID() {
                return ReportID;
            }

            public void setReportID(String ReportID) {
                this.ReportID = ReportID;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            public void setRightAnswer(String RightAnswer) {
                this.RightAnswer = RightAnswer;
            }

            public String getSbjContent() {
                return SbjContent;
            }

            public void setSbjContent(String SbjContent) {
                this.SbjContent = SbjContent;
            }

            public int getSbjId() {
                return SbjId;
            }

            public void setSbjId(int SbjId) {
                this.SbjId = SbjId;
            }

            public int getSbjType() {
                return SbjType;
            }

            public void setSbjType(int SbjType) {
                this.SbjType = SbjType;
            }

            public String getUseTime() {
                return UseTime;
            }

            public void setUseTime(String UseTime) {
                this.UseTime = UseTime;
            }

            /**
             * This accessor pair is named getLstSubExplainBean and setLstSubExplainBean, while the
             * field is LstExplain. The child record has no getLstExplain, unlike the parent
             * record, so code walking both levels must call different methods.
             */
            public List<LstExplain> getLstSubExplainBean() {
                return LstExplain;
            }

            public void setLstSubExplainBean(List<LstExplain> LstExplain) {
                this.LstExplain = LstExplain;
            }

            public List<LstImgBeanX> getLstImg() {
                return LstImg;
            }

            public void setLstImg(List<LstImgBeanX> LstImg) {
                this.LstImg = LstImg;
            }

            public List<LstImgBeanX> getLstImgExplain() {
                return LstImgExplain;
            }

            public void setLstImgExplain(List<LstImgBeanX> LstImgExplain) {
                this.LstImgExplain = LstImgExplain;
            }

            public List<String> getLstSubjectOptions() {
                return LstSubjectOptions;
            }

            public void setLstSubjectOptions(List<String> LstSubjectOptions) {
                this.LstSubjectOptions = LstSubjectOptions;
            }

            /**
             * Has the same shape as the parent record's LstExplainBean but is a separate class.
             * Its nested ExplainImgBean is also distinct from LstExplainBean.ExplainImgBean, even
             * though both hold Src, Height and Width.
             */
            public static class LstExplain implements Serializable {

                private String ExplainContent;
                private String ExplainTitle;
                private List<ExplainImgBean> ExplainImg;

                public String getExplainContent() {
                    return ExplainContent;
                }

                public void setExplainContent(String ExplainContent) {
                    this.ExplainContent = ExplainContent;
                }

                public String getExplainTitle() {
                    return ExplainTitle;
                }

                public void setExplainTitle(String ExplainTitle) {
                    this.ExplainTitle = ExplainTitle;
                }

                public List<ExplainImgBean> getExplainImg() {
                    return ExplainImg;
                }

                public void setExplainImg(List<ExplainImgBean> ExplainImg) {
                    this.ExplainImg = ExplainImg;
                }

                public static class ExplainImgBean implements Serializable {

                    private int Height;
                    private String Src;
                    private int Width;

                    public int getHeight() {
                        return Height;
                    }

                    public void setHeight(int Height) {
                        this.Height = Height;
                    }

                    public String getSrc() {
                        return Src;
                    }

                    public void setSrc(String Src) {
                        this.Src = Src;
                    }

                    public int getWidth() {
                        return Width;
                    }

                    public void setWidth(int Width) {
                        this.Width = Width;
                    }
                }
            }

            /**
             * The image entry type for child records. Its fields match LstImgBean, but it is a
             * separate type, so child image lists and parent image lists are not interchangeable.
             */
            public static class LstImgBeanX implements Serializable {

                private int Height;
                private String Src;
                private int Width;

                public int getHeight() {
                    return Height;
                }

                public void setHeight(int Height) {
                    this.Height = Height;
                }

                public String getSrc() {
                    return Src;
                }

                public void setSrc(String Src) {
                    this.Src = Src;
                }

                public int getWidth() {
                    return Width;
                }

                public void setWidth(int Width) {
                    this.Width = Width;
                }
            }
        }
    }
}
