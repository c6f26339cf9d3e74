/*
 * Model for the course-selection list. It holds a total count and the entries, each with ids, a
 * name, a level type, seat and deadline numbers, a price range, an original price, a time-range
 * text, tags and teachers. Tags and teachers are nested lists of small value objects, and no
 * setters are exposed.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 选课列表 (api/Elective).
 */
public class ElectiveListResult {
    /**
     * TotalCount is the count the server reports, which can be larger than the number of entries
     * in Info on this page.
     */
    private int TotalCount;
    private List<InfoBean> Info;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * LevelType 1 opens a second-level list by ElectiveId, other values the package page.
     */
    public static class InfoBean {
        /**
         * ElectiveId and PackageId are both kept. Which one a tap uses depends on LevelType, as
         * the type's comment states.
         */
        private int ElectiveId;
        private int PackageId;
        private String PackageName;
        private int LevelType;
        /**
         * LastSeat and StopDay are plain ints, so when the key is missing they read as 0. A
         * missing key looks the same as a real zero.
         */
        private int LastSeat;
        private int StopDay;
        /**
         * The prices are doubles. A range such as 99.0 to 199.0 comes from MinPrice and MaxPrice,
         * and MinPrice equal to MaxPrice means there is a single price.
         */
        private double MinPrice;
        private double MaxPrice;
        private double OriginalPrice;
        /**
         * The time range arrives as text that is already formatted and is not parsed here.
         */
        private String StartEndTimeStr;
        private List<PkTagBean> PkTag;
        private List<TeacherListBean> TeacherList;

        public int getElectiveId() {
            return ElectiveId;
        }

        public int getPackageId() {
            return PackageId;
        }

        public String getPackageName() {
            return PackageName;
        }

        public int getLevelType() {
            return LevelType;
        }

        public int getLastSeat() {
            return LastSeat;
        }

        public int getStopDay() {
            return StopDay;
        }

        public double getMinPrice() {
            return MinPrice;
        }

        public double getMaxPrice() {
            return MaxPrice;
        }

        public double getOriginalPrice() {
            return OriginalPrice;
        }

        public String getStartEndTimeStr() {
            return StartEndTimeStr;
        }

        public List<PkTagBean> getPkTag() {
            return PkTag;
        }

        public List<TeacherListBean> getTeacherList() {
            return TeacherList;
        }

        public static class PkTagBean {
            private String TagName;

            public String getTagName() {
                return TagName;
            }
        }

        /**
         * Each teacher carries a name and an image URL.
         */
        public static class TeacherListBean {
            private String TeacherName;
            private String Url;

            public String getTeacherName() {
                return TeacherName;
            }

            public String getUrl() {
                return Url;
            }
        }
    }
}
