/*
 * Opens one writable SQLite database per instance through DatabaseHelper and the application-wide
 * context. It passes delete, insert, query and update straight to that database and returns
 * SQLiteDatabase's own results. Subclasses share these members, and close() shuts the same handle
 * and helper, so no call may follow it.
 */
package com.telnotec.androidapp.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnotec.androidapp.application.TGApplication;

import app.data.DatabaseHelper;

public class BaseDao {
	
	protected SQLiteDatabase database;
	
	protected DatabaseHelper dbHelper;
	
	/**
	 * The database opens in the constructor, so each new DAO opens its own handle before any
	 * method runs.
	 */
	public BaseDao(){
		dbHelper = new DatabaseHelper(TGApplication.appContext);
	    database = dbHelper.getWritableDatabase();
	}
	
	public void close(){
		database.close();
		dbHelper.close();
	}
	
	public int delete(String table, String where,String[] wheres){
		return database.delete(table, where, wheres);
	}
	
	public long insert(String table, String nullColumnHack,ContentValues values){
		return database.insert(table, nullColumnHack, values);
	}
	
	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy){
		return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public int update(String table, ContentValues values, String whereClause,String[] whereArgs){
		return database.update(table, values, whereClause, whereArgs);
	}
}
