/*
 * Model for the course home page. It inherits errCode and errMsg from LRBaseHttpBean and adds
 * ExpendData and ResultData. ResultData holds the last-study info, the list of exam courses and
 * the play and download settings. Each course carries its class types, and the course class is
 * also its own comparator by Type. No setters are exposed, so every value comes from parsing the
 * reply.
 */
package com.telnotec.androidapp.been;

import java.util.Comparator;
import java.util.List;

/**
 * 课程首页 (NewApp.GetChooseClass / GetChooseClassShiChang).
 */
public class LRChooseClass extends LRBaseHttpBean {
    /**
     * ExpendData is kept as raw text and is not parsed by this class.
     */
    private String ExpendData;
    private ResultDataBean ResultData;

    public String getExpendData() {
        return ExpendData;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    /**
     * The Site* values and CloseDown are the play and download settings kept in UserSettings.
     */
    public static class ResultDataBean {
        private TopInfoBean TopInfo;
        private List<ClassListBean> ClassList;
        /**
         * The settings are Strings, not numbers or booleans, so whatever reads them must parse
         * them.
         */
        private String CloseDown;
        /**
         * The play settings and the download settings come in matching groups of PCDN, protocol
         * and value.
         */
        private String SiteBoFangPCDN;
        private String SiteBoFangProtocol;
        private String SiteBoFangValue;
        private String SiteDownPCDN;
        private String SiteDownProtocol;
        private String SiteDownValue;

        public TopInfoBean getTopInfo() {
            return TopInfo;
        }

        public List<ClassListBean> getClassList() {
            return ClassList;
        }

        public String getCloseDown() {
            return CloseDown;
        }

        public String getSiteBoFangPCDN() {
            return SiteBoFangPCDN;
        }

        public String getSiteBoFangProtocol() {
            return SiteBoFangProtocol;
        }

        public String getSiteBoFangValue() {
            return SiteBoFangValue;
        }

        public String getSiteDownPCDN() {
            return SiteDownPCDN;
        }

        public String getSiteDownProtocol() {
            return SiteDownProtocol;
        }

        public String getSiteDownValue() {
            return SiteDownValue;
        }

        /**
         * 上次学习: the total learnt hours and the lesson last played.
         */
        public static class TopInfoBean {
            /**
             * The total hours are text as sent, for example "12.5", not a number.
             */
            private String TotalLearnHour;
            /**
             * LessonObj is the lesson last played; it can be null when the reply has none.
             */
            private LessonObjBean LessonObj;

            public String getTotalLearnHour() {
                return TotalLearnHour;
            }

            public LessonObjBean getLessonObj() {
                return LessonObj;
            }

            public static class LessonObjBean {
                private int LessonId;
                private String LessonName;
                /**
                 * BoFangUrl, TsTopUrl, HighPath and MidPath are separate address fields. Which of
                 * them gets used is left to the caller.
                 */
                private String BoFangUrl;
                private String TsTopUrl;
                private String HighPath;
                private String MidPath;
                /**
                 * PlayPosition is an int position that a player can resume from.
                 */
                private int PlayPosition;

                public int getLessonId() {
                    return LessonId;
                }

                public String getLessonName() {
                    return LessonName;
                }

                public String getBoFangUrl() {
                    return BoFangUrl;
                }

                public String getTsTopUrl() {
                    return TsTopUrl;
                }

                public String getHighPath() {
                    return HighPath;
                }

                public String getMidPath() {
                    return MidPath;
                }

                public int getPlayPosition() {
                    return PlayPosition;
                }
            }
        }

        /**
         * A ClassListBean also serves as the comparator of the list: by Type, keeping the server order
         * within one Type (the sort is stable).
         */
        public static class ClassListBean implements Comparator<ClassListBean> {
            private int ExamId;
            private String ExamName;
            private int DirectoryId;
            /**
             * Type is the only field that compare looks at.
             */
            private int Type;
            private List<ClassTypeListBean> ClassTypeList;

            public int getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName;
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public int getType() {
                return Type;
            }

            public List<ClassTypeListBean> getClassTypeList() {
                return ClassTypeList;
            }

            @Override
            public int compare(ClassListBean o1, ClassListBean o2) {
                // The receiver's own fields are never read, so any instance can act as the
                // comparator for the list. Integer.compare gives the sign without subtracting, so
                // values at the ends of the int range cannot overflow. For example, Types 3 and 1
                // give a positive result, which puts 1 first.
                return Integer.compare(o1.Type, o2.Type);
            }

            public static class ClassTypeListBean {
                /**
                 * ClassType is the int key and ClassTypeName is the label shown for it.
                 */
                private int ClassType;
                private String ClassTypeName;

                public int getClassType() {
                    return ClassType;
                }

                public String getClassTypeName() {
                    return ClassTypeName;
                }
            }
        }
    }
}
