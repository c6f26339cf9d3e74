/*
 * Holds a paged list of exam papers as plain mutable objects. The top level has a message code and
 * text, an extra value of any type, page count, index and size, and a list of paper records. Each
 * paper record carries time strings, status ints, timing numbers and a list of question records,
 * and each question record can hold a further list of child questions, so questions nest two
 * levels deep. None of the types has logic or shares state: setters store values and getters
 * return them unchanged. One field carries Gson's SerializedName annotation, and every type
 * implements Serializable for Java serialization.
 */
package com.telnotec.androidapp.been;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Under Gson's default field naming, each JSON key fills the field with exactly that name. The
 * capitalized field names are therefore the expected keys, and renaming an unannotated field
 * changes which key fills it. No serialVersionUID is declared, so any structural change alters the
 * computed value and breaks reading of previously serialized instances.
 */
public class TiKuKaoShiBean implements Serializable {

    /**
     * Declared as Object. If Gson fills it, it receives Gson's generic forms: maps for objects,
     * lists for arrays, and Double for numbers. Java serialization of the holder throws
     * NotSerializableException if the value held here is not Serializable.
     */
    private Object ExtData;
    private String MsgCode;
    private String MsgContent;
    /**
     * PageCount, PageIndex and PageSize are stored as given. Nothing checks them against each
     * other or against the size of ListContainer, and each is 0 when never set.
     */
    private int PageCount;
    private int PageIndex;
    private int PageSize;
    /**
     * Stays null until set. The setter keeps the caller's list reference and the getter returns it
     * without copying, so outside edits to that list show through here.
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

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    /**
     * One paper record. Its int fields read 0 and its String and List fields read null when never
     * set. A 0 in AllowTest, IsVip, OperateStatus or PaperStar therefore cannot be told apart from
     * a missing value.
     */
    public static class ListContainerBean implements Serializable {

        private int AllowTest;
        private String CreateTime;
        private String DoneCount;
        private String EndTime;
        private int IsVip;
        private int OperateStatus;
        private int PaperID;
        private String PaperName;
        private int PaperStar;
        /**
         * Remainingtime is an int and Second is a float. CreateTime, StartTime, EndTime,
         * TotalUseTime and DoneCount are raw Strings. None of these is parsed or cross-checked
         * here, so any arithmetic on times must convert them first.
         */
        private int Remainingtime;
        private String ReportID;
        private String RightAnswer;
        private float Second;
        private String StartTime;
        private int SubjectsCount;
        private String TotalUseTime;
        /**
         * Pins the Gson key to "LstTExamSubjects". The key then stays fixed even if the field is
         * renamed or a FieldNamingPolicy is set on the Gson instance. The other fields have no
         * annotation, so they follow their field names and any such policy.
         */
        @SerializedName("LstTExamSubjects")
        private List<LstTExamSubjectsBeanX> LstTExamSubjects;

        public int getAllowTest() {
            return AllowTest;
        }

        public void setAllowTest(int AllowTest) {
            this.AllowTest = AllowTest;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getDoneCount() {
            return DoneCount;
        }

        public void setDoneCount(String DoneCount) {
            this.DoneCount = DoneCount;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getIsVip() {
            return IsVip;
        }

        public void setIsVip(int IsVip) {
            this.IsVip = IsVip;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public void setOperateStatus(int OperateStatus) {
            this.OperateStatus = OperateStatus;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int PaperID) {
            this.PaperID = PaperID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public int getPaperStar() {
            return PaperStar;
        }

        public void setPaperStar(int PaperStar) {
            this.PaperStar = PaperStar;
        }

        public int getRemainingtime() {
            return Remainingtime;
        }

        public void setRemainingtime(int Remainingtime) {
            this.Remainingtime = Remainingtime;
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

        public float getSecond() {
            return Second;
        }

        public void setSecond(float Second) {
            this.Second = Second;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public int getSubjectsCount() {
            return SubjectsCount;
        }

        public void setSubjectsCount(int SubjectsCount) {
            this.SubjectsCount = SubjectsCount;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(String TotalUseTime) {
            this.TotalUseTime = TotalUseTime;
        }

        public List<LstTExamSubjectsBeanX> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<LstTExamSubjectsBeanX> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

        /**
         * A question record inside a paper. At this level the element type is
         * LstTExamSubjectsBeanX, while its child records are LstTExamSubjectsBean. These are
         * different classes with different field sets, so values move between levels only by
         * copying fields.
         */
        public static class LstTExamSubjectsBeanX implements Serializable {

            private int NO;
            private int SbjType;
            private float Score;
            private String SbjContent;
            private String RightAnswer;
            /**
             * ReplyAnswer and CorrectRate start as an empty string, not null, when an instance is
             * made with the implicit no-arg constructor. Every other String field here starts
             * null. Their counterparts in the child record have no initializer. For example, new
             * LstTExamSubjectsBeanX().getReplyAnswer() returns "", while new
             * LstTExamSubjectsBean().getReplyAnswer() returns null, so empty checks differ between
             * the two levels.
             */
            private String ReplyAnswer="";
            private String Explain;
            private String ExplainPoint;
            /**
             * UseTime is an int here, but its accessors are named getTimeUse and setTimeUse. Gson
             * and Java serialization use the field name UseTime, while bean-property tools see
             * timeUse. The UseTime of TiKuJiXiBean question records is a String, so copying
             * between them needs a conversion.
             */
            private int UseTime;
            private String CorrectRate="";
            private int SbjId;
            /**
             * IsCollect and SpecialID are raw Strings with no parsing. Like the other String
             * fields without an initializer, they read null until set.
             */
            private String IsCollect;
            private String SpecialID;
            private String SpecialName;
            private String SbjTypeName;
            /**
             * The question's PaperID is a separate field from the paper record's PaperID. Nothing
             * here keeps the two equal, so each must be set on its own.
             */
            private int PaperID;
            private List<String> LstSubjectOptions;
            private List<LstExplainBean> LstExplain;
            private List<LstImgBean> LstImg;
            private List<LstImgBean> LstImgExplain;
            /**
             * Child question records, null until set. Their type has no list of further children,
             * so questions nest at most two levels below the paper.
             */
            private List<LstTExamSubjectsBean> LstTExamSubjects;

            public int getNO() {
                return NO;
            }

            public void setNO(int NO) {
                this.NO = NO;
            }

            public int getSbjType() {
                return SbjType;
            }

            public void setSbjType(int SbjType) {
                this.SbjType = SbjType;
            }

            public float getScore() {
                return Score;
            }

            public void setScore(float Score) {
                this.Score = Score;
            }

            public String getSbjContent() {
                return SbjContent;
            }

            public void setSbjContent(String SbjContent) {
                this.SbjContent = SbjContent;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            public void setRightAnswer(String RightAnswer) {
                this.RightAnswer = RightAnswer;
            }

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public void setReplyAnswer(String ReplyAnswer) {
                this.ReplyAnswer = ReplyAnswer;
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

            public int getTimeUse() {
                return UseTime;
            }

            public void setTimeUse(int UseTime) {
                this.UseTime = UseTime;
            }

            public String getCorrectRate() {
                return CorrectRate;
            }

            public void setCorrectRate(String CorrectRate) {
                this.CorrectRate = CorrectRate;
            }

            public int getSbjId() {
                return SbjId;
            }

            public void setSbjId(int SbjId) {
                this.SbjId = SbjId;
            }

            public String getIsCollect() {
                return IsCollect;
            }

            public void setIsCollect(String IsCollect) {
                this.IsCollect = IsCollect;
            }

            public String getSpecialID() {
                return SpecialID;
            }

            public void setSpecialID(String SpecialID) {
                this.SpecialID = SpecialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public void setSpecialName(String SpecialName) {
                this.SpecialName = SpecialName;
            }

            public String getSbjTypeName() {
                return SbjTypeName;
            }

            public void setSbjTypeName(String SbjTypeName) {
                this.SbjTypeName = SbjTypeName;
            }

            public int getPaperID() {
                return PaperID;
            }

            public void setPaperID(int PaperID) {
                this.PaperID = PaperID;
            }

            public List<String> getLstSubjectOptions() {
                return LstSubjectOptions;
            }

            public void setLstSubjectOptions(List<String> LstSubjectOptions) {
                this.LstSubjectOptions = LstSubjectOptions;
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

            public List<LstTExamSubjectsBean> getLstTExamSubjects() {
                return LstTExamSubjects;
            }

            public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
                this.LstTExamSubjects = LstTExamSubjects;
            }

            /**
             * An explanation section of a question record, with title, content and images. Its
             * nested ExplainImgBean is a different type from the ExplainImgBean inside the child
             * record's LstExplainBean.
             */
            public static class LstExplainBean implements Serializable{

                private String ExplainTitle;
                private String ExplainContent;
                private List<ExplainImgBean> ExplainImg;

                public String getExplainTitle() {
                    return ExplainTitle;
                }

                public void setExplainTitle(String ExplainTitle) {
                    this.ExplainTitle = ExplainTitle;
                }

                public String getExplainContent() {
                    return ExplainContent;
                }

                public void setExplainContent(String ExplainContent) {
                    this.ExplainContent = ExplainContent;
                }

                public List<ExplainImgBean> getExplainImg() {
                    return ExplainImg;
                }

                public void setExplainImg(List<ExplainImgBean> ExplainImg) {
                    this.ExplainImg = ExplainImg;
                }

                /**
                 * An image entry whose fields are declared in a different order from the other
                 * image types. Gson and Java serialization both match fields by name, so the
                 * declaration order does not change how values are filled.
                 */
                public static class ExplainImgBean implements Serializable{

                    private String Src;

                    private int Height;
                    private int Width;

                    public int getHeight() {
                        return Height;
                    }

                    public void setHeight(int height) {
                        Height = height;
                    }

                    public int getWidth() {
                        return Width;
                    }

                    public void setWidth(int width) {
                        Width = width;
                    }

                    public String getSrc() {
                        return Src;
                    }

                    public void setSrc(String Src) {
                        this.Src = Src;
                    }
                }
            }

            /**
             * The image type for question records at this level. It shares its simple name with
             * TiKuJiXiBean.ListContainerBean.LstImgBean, so importing one hides the other, and
             * code that uses both must qualify the names. Height and Width are 0 until set.
             */
            public static class LstImgBean implements Serializable{

                private String Src;
                private int Height;
                private int Width;

                public int getHeight() {
                    return Height;
                }

                public void setHeight(int height) {
                    Height = height;
                }

                public int getWidth() {
                    return Width;
                }

                public void setWidth(int width) {
                    Width = width;
                }

                public String getSrc() {
                    return Src;
                }

                public void setSrc(String Src) {
                    this.Src = Src;
                }
            }

            /**
             * A child question record. It keeps the answer, score, option, explanation and image
             * fields, but has no IsCollect, SpecialID, SpecialName, SbjTypeName, PaperID or child
             * list, and all of its Strings start null. A caller that needs those values for a
             * child must read them from the enclosing question record.
             */
            public static class LstTExamSubjectsBean implements Serializable {

                private int SbjType;
                private int NO;
                /**
                 * Score is a float, as it is in the parent question record. Fractional scores such
                 * as 2.5 are kept as given, and it reads 0 when never set.
                 */
                private float Score;
                private String SbjContent;
                private String RightAnswer;
                private String ReplyAnswer;
                private String Explain;
                private String ExplainPoint;
                /**
                 * An int field exposed through getTimeUse and setTimeUse, the same pairing as in
                 * the parent question record. The field name UseTime is what Gson and Java
                 * serialization use.
                 */
                private int UseTime;
                private String CorrectRate;
                private int SbjId;
                private List<String> LstSubjectOptions;
                /**
                 * Inside this class, the simple name LstExplainBean resolves to its own nested
                 * LstExplainBean. That member class shadows the LstExplainBean of the enclosing
                 * question record, so the two lists hold different element types.
                 */
                private List<LstExplainBean> LstExplain;
                private List<LstImgBeanX> LstImg;
                private List<LstImgBeanX> LstImgExplain;

                public int getSbjType() {
                    return SbjType;
                }

                public void setSbjType(int SbjType) {
                    this.SbjType = SbjType;
                }

                public int getNO() {
                    return NO;
                }

                public void setNO(int NO) {
                    this.NO = NO;
                }

                public float getScore() {
                    return Score;
                }

                public void setScore(float score) {
                    Score = score;
                }

                public String getSbjContent() {
                    return SbjContent;
                }

                public void setSbjContent(String SbjContent) {
                    this.SbjContent = SbjContent;
                }

                public String getRightAnswer() {
                    return RightAnswer;
                }

                public void setRightAnswer(String RightAnswer) {
                    this.RightAnswer = RightAnswer;
                }

                public String getReplyAnswer() {
                    return ReplyAnswer;
                }

                public void setReplyAnswer(String ReplyAnswer) {
                    this.ReplyAnswer = ReplyAnswer;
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

                public int getTimeUse() {
                    return UseTime;
                }

                public void setTimeUse(int timeUse) {
                    UseTime = timeUse;
                }

                public String getCorrectRate() {
                    return CorrectRate;
                }

                public void setCorrectRate(String correctRate) {
                    CorrectRate = correctRate;
                }

                public int getSbjId() {
                    return SbjId;
                }

                public void setSbjId(int SbjId) {
                    this.SbjId = SbjId;
                }

                public List<String> getLstSubjectOptions() {
                    return LstSubjectOptions;
                }

                public void setLstSubjectOptions(List<String> LstSubjectOptions) {
                    this.LstSubjectOptions = LstSubjectOptions;
                }

                public List<LstExplainBean> getLstExplain() {
                    return LstExplain;
                }

                public void setLstExplain(List<LstExplainBean> LstExplain) {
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

                /**
                 * The explanation section type for child records. Its fields match the parent
                 * record's LstExplainBean, but it is a separate class, so sections cannot be moved
                 * between levels without copying.
                 */
                public static class LstExplainBean implements Serializable {

                    private String ExplainTitle;
                    private String ExplainContent;
                    private List<ExplainImgBean> ExplainImg;

                    public String getExplainTitle() {
                        return ExplainTitle;
                    }

                    public void setExplainTitle(String ExplainTitle) {
                        this.ExplainTitle = ExplainTitle;
                    }

                    public String getExplainContent() {
                        return ExplainContent;
                    }

                    public void setExplainContent(String ExplainContent) {
                        this.ExplainContent = ExplainContent;
                    }

                    public List<ExplainImgBean> getExplainImg() {
                        return ExplainImg;
                    }

                    public void setExplainImg(List<ExplainImgBean> ExplainImg) {
                        this.ExplainImg = ExplainImg;
                    }

                    public static class ExplainImgBean implements Serializable {

                        private String Src;
                        private int Height;
                        private int Width;

                        public String getSrc() {
                            return Src;
                        }

                        public void setSrc(String Src) {
                            this.Src = Src;
                        }

                        public int getHeight() {
                            return Height;
                        }

                        public void setHeight(int Height) {
                            this.Height = Height;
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
                 * The image entry type for child records. It has the same Src, Height and Width
                 * fields as LstImgBean but is a separate class, so image lists from the two levels
                 * cannot be assigned to each other.
                 */
                public static class LstImgBeanX implements Serializable {

                    private String Src;
                    private int Height;
                    private int Width;

                    public String getSrc() {
                        return Src;
                    }

                    public void setSrc(String Src) {
                        this.Src = Src;
                    }

                    public int getHeight() {
                        return Height;
                    }

                    public void setHeight(int Height) {
                        this.Height = Height;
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
}
