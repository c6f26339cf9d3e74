/*
 * Keeps one DownloadTask per video id in the playtime table, holding play time, total time, video
 * type and record time next to the class id. toContentValues and fromCursor convert between the
 * task and a row using PlayTimeColumns. Every lookup, update and delete matches on video_id
 * through the BaseDao pass-throughs.
 */
package com.telnotec.androidapp.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import app.model.DownloadTask;

public class PlayTimeDao extends BaseDao {
	public static final String tableName = "playtime";
	public static final class PlayTimeColumns implements BaseColumns{
		public static final String columnVideoId = "video_id";

		public static final String columnClassId = "class_id";

		public static final String columnPlayTime = "play_time";

		public static final String columnVideoType = "video_type";

		public static final String columnRecordTime = "record_time";

		public static final String columnTotalTime = "total_time";
	}
	
	/**
	 * Every field is written, so an insert or update always sets all six columns.
	 */
	private ContentValues toContentValues(DownloadTask task){
		ContentValues values = new ContentValues();
		values.put(PlayTimeColumns.columnVideoId, task.getVideoId());
		values.put(PlayTimeColumns.columnClassId, task.getClassId());
		values.put(PlayTimeColumns.columnPlayTime, task.getPlayTime());
		values.put(PlayTimeColumns.columnVideoType, task.getVideoType());
		values.put(PlayTimeColumns.columnRecordTime, task.getRecordTime());
		values.put(PlayTimeColumns.columnTotalTime, task.getTotalTime());
		return values;
	}
	
	/**
	 * Expects the cursor on a row of a full-column query; the DownloadTask constructor takes total
	 * time before video type and record time, an order that differs from the column list.
	 */
	private DownloadTask fromCursor(Cursor cursor){
		int columnIndexVideoId = cursor.getColumnIndex(PlayTimeColumns.columnVideoId);
		int columnIndexClassId = cursor.getColumnIndex(PlayTimeColumns.columnClassId);
		int columnIndexPlayTime = cursor.getColumnIndex(PlayTimeColumns.columnPlayTime);
		int columnIndexVideoType = cursor.getColumnIndex(PlayTimeColumns.columnVideoType);
		int columnIndexRecordTime = cursor.getColumnIndex(PlayTimeColumns.columnRecordTime);
		int columnIndexTotalTime = cursor.getColumnIndex(PlayTimeColumns.columnTotalTime);


		String videoId = cursor.getString(columnIndexVideoId);
		String classId = cursor.getString(columnIndexClassId);
		long playTime = cursor.getLong(columnIndexPlayTime);
		int videoType = cursor.getInt(columnIndexVideoType);
		long recordTime = cursor.getLong(columnIndexRecordTime);
		long totalTime = cursor.getLong(columnIndexTotalTime);
		return new DownloadTask(videoId, classId, playTime, totalTime,videoType,recordTime);
	}

	public boolean deleteByVideoId(DownloadTask task) {
		int deleteResult = delete(tableName, PlayTimeColumns.columnVideoId + " = ?", new String[]{ task.getVideoId() });
		// Returns true only when some row with this video id was deleted.
		return deleteResult > 0;
	}

	public void insert(DownloadTask task) {
		ContentValues values = toContentValues(task);
		insert(tableName, null, values);
	}

	public DownloadTask findByVideoId(String videoId) {
		Cursor cursor = query(tableName, null, PlayTimeColumns.columnVideoId + " = ?",  new String[]{videoId}, null, null, null);
		// An empty result returns null after closing the cursor; otherwise the first matching row
		// becomes the task.
		if(cursor.getCount() == 0){
			cursor.close();
			return null;
		}
		cursor.moveToFirst();
		DownloadTask task = fromCursor(cursor);
		cursor.close();
		return task;
	}

	/**
	 * Rewrites all six columns of every row whose video id matches, video_id itself included with
	 * the same value; no row is created when nothing matches.
	 */
	public void update(DownloadTask task) {
		String[] whereArgs = new String[]{task.getVideoId()};
		ContentValues values = toContentValues(task);
		update(tableName, values, PlayTimeColumns.columnVideoId + " = ?", whereArgs);
	}
}
