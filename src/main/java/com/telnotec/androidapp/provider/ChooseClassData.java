/*
 * Carries one chosen-class row in public fields and writes it through
 * ChooseClassContract.CONTENT_URI. insert puts every field except data3 and data4, download
 * progress included. update puts only the descriptive and playback fields, DATA0 to DATA2 and
 * user, so download_status, isdown, isclick, both sizes and local_path keep their stored values.
 * update finds its row by serverId together with the current user table id from UserSettings, so a
 * record must carry the serverId it was inserted with.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.telnotec.androidapp.utils.UserSettings;

public class ChooseClassData {

	/**
	 * update writes this value literally into its where clause: serverId 7 becomes "server_id=7".
	 */
	public int serverId;
	public int subjectId;
	public int classType;
	public int classId;
	public int examId;
	public String examName;
	public String lessonName;
	public String subjectName;
	public String classTypeName;
	public int playTime;
	public String shichang;
	public String tstopurl;
	/**
	 * insert stores this field, but update leaves the stored download_status unchanged.
	 */
	public int downloadStatus;
	public int isDown;
	public int isClick;
	/**
	 * Both sizes are long, so values above 2147483647 fit; each goes into ContentValues as a Long
	 * and is written only by insert.
	 */
	public long totalSize;
	public long downloadSize;
	public String localPath;
	/**
	 * insert and update write this field to USER as it stands. update selects rows by the
	 * current user table id, not by this field.
	 */
	public String user;

	/** 备用字段 */
	public String data0;
	public String data1;
	public String data2;
	public String data3;
	/**
	 * insert and update have no put for DATA3 or DATA4, so data3 and data4 are never stored from
	 * here.
	 */
	public int data4;

	public static final int STATE_ZERO = 0; // 下载状态
	public static final int STATE_ONE = 1; // 下载状态(点击第一次等待下载)
	public static final int STATE_TWO = 2; // 下载状态(点击第一次正在下载)
	public static final int STATE_THREE = 3; // 下载状态(点击第二次暂停下载)
	public static final int STATE_FOUR = 4; // 下载状态(点击第三次再次下载)
	public static final int STATE_FIVE = 5; // 点击第一次就失败

	public Uri insert(Context context) {
		// A null Context means nothing is inserted, and null is returned.
		if (context == null)
			return null;
		ContentValues args = new ContentValues();
		args.put(ChooseClassContract.ChooseClassColumns.SERVER_ID, serverId);
		args.put(ChooseClassContract.ChooseClassColumns.SUBJECT_ID, subjectId);
		args.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE, classType);
		args.put(ChooseClassContract.ChooseClassColumns.CLASS_ID, classId);
		args.put(ChooseClassContract.ChooseClassColumns.EXAM_ID, examId);
		args.put(ChooseClassContract.ChooseClassColumns.EXAM_NAME, examName);
		args.put(ChooseClassContract.ChooseClassColumns.LESSON_NAME, lessonName);
		args.put(ChooseClassContract.ChooseClassColumns.SUBJECT_NAME,
				subjectName);
		args.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE_NAME,
				classTypeName);
		args.put(ChooseClassContract.ChooseClassColumns.PLAY_TIME, playTime);
		args.put(ChooseClassContract.ChooseClassColumns.SHICHANG, shichang);
		args.put(ChooseClassContract.ChooseClassColumns.TSTOPURL, tstopurl);
		// Written as the field holds it, so a null user is stored as null in the USER column.
		args.put(ChooseClassContract.ChooseClassColumns.USER, user);
		args.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_STATUS,
				downloadStatus);
		args.put(ChooseClassContract.ChooseClassColumns.ISDOWN, isDown);
		args.put(ChooseClassContract.ChooseClassColumns.ISCLICK, isClick);
		args.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_SIZE,
				downloadSize);
		args.put(ChooseClassContract.ChooseClassColumns.TOTAL_SIZE, totalSize);
		args.put(ChooseClassContract.ChooseClassColumns.LOCAL_PATH, localPath);

		args.put(ChooseClassContract.ChooseClassColumns.DATA0, data0);
		args.put(ChooseClassContract.ChooseClassColumns.DATA1, data1);
		args.put(ChooseClassContract.ChooseClassColumns.DATA2, data2);
		// Returns the URI for the new row as given back by the provider registered for
		// ChooseClassContract.AUTHORITY.
		return context.getContentResolver().insert(
				ChooseClassContract.CONTENT_URI, args);
	}

	public void update(Context context) {
		// A null Context means the method returns without writing anything.
		if (context == null)
			return;
		ContentValues args = new ContentValues();
		args.put(ChooseClassContract.ChooseClassColumns.SERVER_ID, serverId);
		args.put(ChooseClassContract.ChooseClassColumns.SUBJECT_ID, subjectId);
		args.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE, classType);
		args.put(ChooseClassContract.ChooseClassColumns.CLASS_ID, classId);
		args.put(ChooseClassContract.ChooseClassColumns.EXAM_ID, examId);
		args.put(ChooseClassContract.ChooseClassColumns.EXAM_NAME, examName);
		args.put(ChooseClassContract.ChooseClassColumns.LESSON_NAME, lessonName);
		args.put(ChooseClassContract.ChooseClassColumns.SUBJECT_NAME,
				subjectName);
		args.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE_NAME,
				classTypeName);
		args.put(ChooseClassContract.ChooseClassColumns.PLAY_TIME, playTime);
		args.put(ChooseClassContract.ChooseClassColumns.SHICHANG, shichang);
		args.put(ChooseClassContract.ChooseClassColumns.TSTOPURL, tstopurl);

		// data0 to data2 are overwritten on every update, and a null field sets the column to
		// null.
		args.put(ChooseClassContract.ChooseClassColumns.DATA0, data0);
		args.put(ChooseClassContract.ChooseClassColumns.DATA1, data1);
		args.put(ChooseClassContract.ChooseClassColumns.DATA2, data2);
		args.put(ChooseClassContract.ChooseClassColumns.USER, user);

		// serverId is inlined as a literal, and the user table id is bound to "?". If the stored
		// user column differs from that id, for example because a different user string was
		// inserted, no row matches; the update count is discarded.
		context.getContentResolver().update(
				ChooseClassContract.CONTENT_URI,
				args,
				ChooseClassContract.ChooseClassColumns.SERVER_ID + "="
						+ serverId + " and "
						+ ChooseClassContract.ChooseClassColumns.USER + "=?",
				new String[] { String.valueOf(UserSettings.getUserTableId()) });
	}
}
