/*
 * Holds a paged class list. Result, errCode and errMsg report the outcome, TotalCount, RecordCount
 * and PageCount come as Strings, Type is a string tag, and ClassList holds the entries. Only the
 * nested ClassList is Parcelable, so single entries can travel in an Android Parcel or Bundle
 * while the outer class cannot. Its writeToParcel and CREATOR must stay in step field by field.
 */
package com.telnotec.androidapp.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 获取录播和回放课程列表
 */

public class LuBoAndHuiFangListBean {

    private String Result;
    public String TotalCount;
    public String RecordCount;
    public String PageCount;
    private String errCode;
    private String errMsg;
    public String Type;
    public List<ClassList> ClassList;

    public String getResult() {
        return Result;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    /**
     * Static nested, so CREATOR can build instances with new ClassList() without an outer object.
     */
    public static class ClassList implements Parcelable{
        public String TeacherImg;
        public String JiangYiUrl;
        public String StatueText;
        public String Statue;// 如果是直播则代表状态 1直播中 2没开始 3直播已结束
        public String ClassName;
        public String ClassId;
        public String TeacherName;
        public String TSTopUrl;
        public String MidPath;// 标清链接
        public String HighPath;// 高清链接
        public String OnePointHalfPath;
        public String TwoPath;
        /**
         * PlayTime is the one field left out of the parcel, so a ClassList read back from a Parcel
         * has a null PlayTime and must be given one again with setPlayTime if it is needed.
         */
        public String PlayTime;
        public String BoFangUrl; // 上次播放的视频链接
        public String PlayPosition; // 课程播放进度

        public String getBoFangUrl() {
            return BoFangUrl;
        }

        public String getClassId() {
            return ClassId;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getHighPath() {
            return HighPath;
        }

        public String getJiangYiUrl() {
            return JiangYiUrl;
        }

        public String getMidPath() {
            return MidPath;
        }

        public String getOnePointHalfPath() {
            return OnePointHalfPath;
        }

        public String getPlayPosition() {
            return PlayPosition;
        }

        public String getPlayTime() {
            return PlayTime;
        }

        public String getStatue() {
            return Statue;
        }

        public String getStatueText() {
            return StatueText;
        }

        public String getTSTopUrl() {
            return TSTopUrl;
        }

        public String getTeacherImg() {
            return TeacherImg;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public String getTwoPath() {
            return TwoPath;
        }

        public void setPlayTime(String playTime) {
            PlayTime = playTime;
        }

        // PlayTime 不参与 Parcel 序列化
        @Override
        public int describeContents() {
            // Returning 0 declares no file descriptors in the flattened data, which holds strings
            // only.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            // Writes 14 strings in a fixed order and ignores the flags argument. A Parcel stores
            // no field names, so createFromParcel must read in exactly this order. Moving or
            // adding a write without the matching read shifts every later value into the wrong
            // field; for example, swapping MidPath and HighPath here would hand back the
            // standard-definition link as HighPath.
            dest.writeString(TeacherImg);
            dest.writeString(JiangYiUrl);
            dest.writeString(StatueText);
            dest.writeString(Statue);
            dest.writeString(ClassName);
            dest.writeString(ClassId);
            dest.writeString(TeacherName);
            dest.writeString(TSTopUrl);
            dest.writeString(MidPath);
            dest.writeString(HighPath);
            dest.writeString(OnePointHalfPath);
            dest.writeString(TwoPath);
            dest.writeString(BoFangUrl);
            dest.writeString(PlayPosition);
        }


        public static final Creator<ClassList> CREATOR = new Creator<ClassList>() {
            @Override
            public ClassList createFromParcel(Parcel in) {
                // Reads back the same 14 strings in write order; fields written as null by
                // writeString come back as null from readString.
                ClassList classList = new ClassList();
                classList.TeacherImg = in.readString();
                classList.JiangYiUrl = in.readString();
                classList.StatueText = in.readString();
                classList.Statue = in.readString();
                classList.ClassName = in.readString();
                classList.ClassId = in.readString();
                classList.TeacherName = in.readString();
                classList.TSTopUrl = in.readString();
                classList.MidPath = in.readString();
                classList.HighPath = in.readString();
                classList.OnePointHalfPath = in.readString();
                classList.TwoPath = in.readString();
                classList.BoFangUrl = in.readString();
                classList.PlayPosition = in.readString();
                return classList;
            }

            @Override
            public ClassList[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, as Parcelable array
                // creation requires.
                return new ClassList[size];
            }
        };
    }
}
