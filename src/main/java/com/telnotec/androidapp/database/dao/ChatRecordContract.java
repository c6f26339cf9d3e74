/*
 * Names the chat record table and its three text columns; the nested class cannot be instantiated
 * and also carries _ID and _COUNT from BaseColumns.
 */
package com.telnotec.androidapp.database.dao;

import android.provider.BaseColumns;

public class ChatRecordContract {
	public static final String tableName = "chatrecord";
	
	public static final class ChatRecordColumns implements BaseColumns{
		private ChatRecordColumns(){}

	    public static final String columnChatName = "chat_name";

	    public static final String columnChatContent = "chat_content";

	    public static final String columnChatRichtext = "chat_richtext";
	}
}
