/*
 * Holds one download's fields in memory and writes them through the content resolver at
 * CourseContract.CONTENT_URI. insert adds a new row, and updateBasicInfo changes only the name,
 * teacher and order columns of existing rows. DownloadDao2.findByServerId fills an instance from
 * an existing row, and updateBasicInfo picks its rows by server_id. Implementing Serializable lets
 * an instance be written with Java serialization.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.telnotec.androidapp.utils.UserSettings;

import java.io.Serializable;

public class DownloadRecord implements Serializable {

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_DOCUMENT = 2;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_PDF = 4;

    public int rowId;

    /**
     * 服务器ID
     */
    public int serverId;


    // 考试ID
    public int examId;

    // 科目ID
    public int subjectId;

    // 课程类型ID
    public int classTypeId;

    // 课程ID
    public int classId;

    // 课程视频、PDF下载地址
    public String downloadUrl;
    public String downloadPdfUrl;

    // 播放地址
    public String playUrl;

    // 下载状态
    public int downloadStatus;

    // PDF下载状态
    public int downloadPdf;

    // 已下载/下载总大小
    public long downloadSize, totalSize;
    public long downloadPdfSize, totalPdfSize;

    // 视频下载到本地的路径
    public String localPath;
    // PDF下载到本地的路径
    public String localPdfPath;

    // 视频当前已播放到的时长
    public long playTime;
    // 视频总时长
    public long totalTime;

    // 视频显示名称
    public String name;

    // 该视频的起始点
    public int startTime;

    // 备注
    public String remark;

    // 老师名称
    public String teacherName;

    // 是否过期
    public int isExpire;

    // 订单ID
    public int orderId;

    /**
     * Copied to the data0 column by insert and read back by DownloadDao2.findByServerId.
     */
    public String data0;

    /**
     * Puts every stored field into one ContentValues and returns the resolver's Uri for the new
     * row, or null when the context is null; rowId and remark are not stored.
     */
    public Uri insert(Context ctxt) {
        if (ctxt == null) {
            return null;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("server_id", serverId);
        contentValues.put("exam_id", examId);
        contentValues.put("subject_id", subjectId);
        contentValues.put("classtype_id", classTypeId);
        contentValues.put("class_id", classId);

        contentValues.put("download_url", downloadUrl);
        contentValues.put("download_pdf_url", downloadPdfUrl);

        contentValues.put("tstopurl", playUrl);

        contentValues.put("download_status", downloadStatus);
        contentValues.put("download_pdf", downloadPdf);

        contentValues.put("download_size", downloadSize);
        contentValues.put("download_pdf_size", downloadPdfSize);

        contentValues.put("total_size", totalSize);
        contentValues.put("total_pdf_size", totalPdfSize);

        contentValues.put("local_path", localPath);
        contentValues.put("local_pdf_path", localPdfPath);

        contentValues.put("play_time", playTime);
        contentValues.put("total_time", totalTime);
        contentValues.put("name", name);

        // The user column comes from UserSettings when insert runs, not from a field, and it is
        // the value queryByExamAndClass filters on.
        contentValues.put("user", UserSettings.getUserTableId());
        contentValues.put("order_id", orderId);

        contentValues.put("teacher_name", teacherName);
        contentValues.put("is_expire", isExpire);
        contentValues.put("start_time", startTime);

        contentValues.put("data0", data0);

        ContentResolver resolver = ctxt.getContentResolver();
        return resolver.insert(CourseContract.CONTENT_URI, contentValues);
    }

    /**
     * Overwrites only name, teacher_name and order_id on rows with this record's server_id;
     * download and playback columns keep their values.
     */
    public void updateBasicInfo(Context ctxt) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("teacher_name", teacherName);
        contentValues.put("order_id", orderId);
        ContentResolver resolver = ctxt.getContentResolver();
        resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + serverId, null);
    }
}
