/*
 * Holds a paged list of packages: record, page and total counts as strings, and a list of
 * PackageListBeen entries. Each entry has a price, counts, an intro link, class types and teacher
 * images. The fields are public and are also exposed through getters.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class XuanKetListBean {
    /**
     * The counts are strings, so parse them before doing arithmetic.
     */
    public String RecordCount;
    public String PageCount;
    public String TotalCount;
    public List<PackageListBeen> PackageList;

    public List<PackageListBeen> getPackageList() {
        return PackageList;
    }

    public String getPageCount() {
        return PageCount;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    /**
     * A non-static inner class, as are ClassTypeBeen and TeacherImgsBeen. Constructing one in code
     * therefore needs an enclosing instance, e.g. outer.new PackageListBeen().
     */
    public class PackageListBeen{
        public String IntroUrl;
        public String BuyCount;
        public String PackageId;
        public String PackageInfo;
        public String PackageName;
        /**
         * The price is text, so convert it before comparing or summing.
         */
        public String Price;
        /**
         * Separate from TeacherImgs; nothing here derives it from that list's size.
         */
        public String TeacherNum;
        public List<ClassTypeBeen> ClassType;
        public List<TeacherImgsBeen> TeacherImgs;

        public List<ClassTypeBeen> getClassType() {
            return ClassType;
        }

        public String getIntroUrl() {
            return IntroUrl;
        }

        /**
         * Named getLearnCount but returns BuyCount.
         */
        public String getLearnCount() {
            return BuyCount;
        }

        public String getPackageId() {
            return PackageId;
        }

        public String getPackageInfo() {
            return PackageInfo;
        }

        public String getPackageName() {
            return PackageName;
        }

        public String getPrice() {
            return Price;
        }

        public List<TeacherImgsBeen> getTeacherImgs() {
            return TeacherImgs;
        }

        public String getTeacherNum() {
            return TeacherNum;
        }

        public class ClassTypeBeen{
            public String TypeId;
            public String TypeName;

            public String getTypeId() {
                return TypeId;
            }

            public String getTypeName() {
                return TypeName;
            }
        }

        public class TeacherImgsBeen{
            public String ImgUrl;

            public String getImgUrl() {
                return ImgUrl;
            }
        }
    }
}
