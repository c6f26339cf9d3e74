/*
 * Stores one PlayRecord per class id in the dianbo table. Writes go through toContentValues, which
 * maps every field to its column, and reads go through fromCursor, which builds the record back
 * from the current row. Both rely on the column names in DianboColumns. Every lookup, update and
 * delete matches on class_id and uses the inherited BaseDao pass-throughs.
 */
package com.telnotec.androidapp.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import app.model.PlayRecord;

public class DianboDao extends BaseDao {
	public static final String tableName = "dianbo";
	public static final class DianboColumns implements BaseColumns{
		private DianboColumns(){}

	    public static final String columnClassId = "class_id";

	    public static final String columnLessonId = "lesson_id";

	    public static final String columnPlayTime = "play_time";

	    public static final String columnTotalTime = "total_time";

		public static final String columnIsShare = "is_share";

		public static final String columnPlayPosition = "play_position";

	}
	
	private ContentValues toContentValues(PlayRecord record){
		ContentValues values = new ContentValues();
		values.put(DianboColumns.columnClassId, record.getClassId());
		values.put(DianboColumns.columnLessonId, record.getLessonId());
		values.put(DianboColumns.columnTotalTime, record.getTotalTime());
		values.put(DianboColumns.columnPlayTime, record.getPlayTime());
		// The share flag is stored as a long; fromCursor reads it back with getInt.
		values.put(DianboColumns.columnIsShare, Long.valueOf(record.getIsShare()));
		values.put(DianboColumns.columnPlayPosition, record.getPlayPosition());
		return values;
	}
	
	/**
	 * Reads the row the cursor is on, so the caller must first move it to a row; the query uses a
	 * null projection, so all six columns are present.
	 */
	private PlayRecord fromCursor(Cursor cursor){
		int columnIndexClassId = cursor.getColumnIndex(DianboColumns.columnClassId);
		int columnIndexLessonId = cursor.getColumnIndex(DianboColumns.columnLessonId);
		int columnIndexPlayTime = cursor.getColumnIndex(DianboColumns.columnPlayTime);
		int columnIndexTotalTime = cursor.getColumnIndex(DianboColumns.columnTotalTime);
		int columnIndexIsShare = cursor.getColumnIndex(DianboColumns.columnIsShare);
		int columnIndexPlayPosition = cursor.getColumnIndex(DianboColumns.columnPlayPosition);

		String classId = cursor.getString(columnIndexClassId);
		String lessonId = cursor.getString(columnIndexLessonId);
		long playTime = cursor.getLong(columnIndexPlayTime);
		long totalTime = cursor.getLong(columnIndexTotalTime);
		int isShare = cursor.getInt(columnIndexIsShare);
		long playPosition = cursor.getLong(columnIndexPlayPosition);
		return new PlayRecord(classId, lessonId, playTime,
				totalTime,isShare,playPosition);
	}

	public boolean deleteByClassId(PlayRecord record) {
		int deleteResult = delete(tableName, DianboColumns.columnClassId + " = ?", new String[]{ record.getClassId() });
		// True when at least one row with this class id was removed, false when none matched.
		return deleteResult > 0;
	}

	public void insert(PlayRecord record) {
		ContentValues values = toContentValues(record);
		insert(tableName, null, values);
	}

	public PlayRecord findByClassId(String classId) {
		Cursor cursor = query(tableName, null, DianboColumns.columnClassId + " = ?",  new String[]{classId}, null, null, null);
		// No match gives null; with several matches only the first row is returned, and the cursor
		// is closed on both paths.
		if(cursor.getCount() == 0){
			cursor.close();
			return null;
		}
		cursor.moveToFirst();
		PlayRecord record = fromCursor(cursor);
		cursor.close();
		return record;
	}

	public void update(PlayRecord record) {
		String[] whereArgs = new String[]{record.getClassId()};
		ContentValues values = toContentValues(record);
		// The literal class_id is the same name as DianboColumns.columnClassId; every column, the
		// class id included, is rewritten from the record.
		update(tableName, values, "class_id = ?", whereArgs);
	}
}
