/*
 * Holds a Result string and a two-level tree: a list of LanMuList directories, each with
 * DirectoryID, DirectoryName and its own list of ExamList entries pairing ExamID with ExamName.
 * Unlike the nested beans in LRLectureBean, none of these classes is Serializable.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class LanMuData {
    private String Result;
    private List<LanMuList> LanMuList;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public List<LanMuList> getLanMuList() {
        return LanMuList;
    }

    public void setLanMuList(List<LanMuList> lanMuList) {
        LanMuList = lanMuList;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing LanMuData and
     * can only be constructed through one, as outer.new LanMuList(). ExamList likewise needs an
     * enclosing LanMuList. All IDs here are Strings.
     */
    public class LanMuList {
        private String DirectoryID;
        private String DirectoryName;
        private List<ExamList> ExamList;

        public String getDirectoryID() {
            return DirectoryID;
        }

        public void setDirectoryID(String directoryID) {
            DirectoryID = directoryID;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }

        public void setDirectoryName(String directoryName) {
            DirectoryName = directoryName;
        }

        public List<ExamList> getExamList() {
            return ExamList;
        }

        public void setExamList(List<ExamList> examList) {
            ExamList = examList;
        }

        public class ExamList {
            private String ExamID;
            private String ExamName;

            public String getExamID() {
                return ExamID;
            }

            public void setExamID(String examID) {
                ExamID = examID;
            }

            public String getExamName() {
                return ExamName;
            }

            public void setExamName(String examName) {
                ExamName = examName;
            }
        }
    }
}
