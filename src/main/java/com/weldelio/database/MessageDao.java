/*
 * Stores app messages in the message table and reads, marks and deletes them. Every method is
 * static, synchronized on the class, and fetches the database from DBHelper on each call, so calls
 * from different threads run one at a time.
 */
package com.weldelio.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.weldelio.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public final class MessageDao {
	public static synchronized void saveMessage(MessageInfo message) {
		ContentValues values = new ContentValues();
		values.put("msgid", message.getMsgId());
		values.put("title", message.getTitle());
		values.put("type", message.getType());
		values.put("content", message.getContent());
		values.put("createtime", message.getCreateTime());
		values.put("state", message.getState());
		// This is a plain insert, and msgid is not a key, so saving the same message twice stores
		// two rows.
		DBHelper.getDatabase().insert("message", null, values);
	}

	// state为1时只取未读消息, 为0时取全部
	public static synchronized List<MessageInfo> queryMessages(int state) {
		List<MessageInfo> list = new ArrayList<MessageInfo>();
		// With state >= ?, passing 1 returns rows with state 1 or higher and passing 0 returns
		// every non-negative state. rowid DESC puts the newest inserts first.
		Cursor cursor = DBHelper.getDatabase().rawQuery(
				"SELECT msgid, title, type, content, createtime, state FROM message WHERE state >= ? ORDER BY rowid DESC",
				new String[] { String.valueOf(state) });
		while (cursor.moveToNext()) {
			MessageInfo message = new MessageInfo();
			message.setMsgId(cursor.getInt(0));
			message.setTitle(cursor.getString(1));
			message.setType(cursor.getInt(2));
			message.setContent(cursor.getString(3));
			message.setCreateTime(cursor.getString(4));
			message.setState(cursor.getInt(5));
			list.add(message);
		}
		cursor.close();
		return list;
	}

	/**
	 * Sets state to 0 for every message of the given type, which drops them from a query with
	 * state 1.
	 */
	public static synchronized void resetReadState(int type) {
		ContentValues values = new ContentValues();
		values.put("state", 0);
		DBHelper.getDatabase().update("message", values, "type = ?", new String[] { String.valueOf(type) });
	}

	public static synchronized void deleteByType(int type) {
		DBHelper.getDatabase().delete("message", "type = ?", new String[] { String.valueOf(type) });
	}

	/**
	 * Returns true when at least one row matched. msgid is not unique, so every duplicate is
	 * removed.
	 */
	public static synchronized boolean deleteByMsgId(int msgId) {
		return DBHelper.getDatabase().delete("message", "msgid = ?", new String[] { String.valueOf(msgId) }) > 0;
	}
}
