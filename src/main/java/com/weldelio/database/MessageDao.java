package com.weldelio.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.weldelio.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public final class MessageDao {
	public static synchronized void saveMessage(MessageInfo message) {
		ContentValues values = new ContentValues();
		values.put("msgid", message.getLevel());
		values.put("title", message.getLabel());
		values.put("type", message.getKind());
		values.put("content", message.getUrl());
		values.put("createtime", message.getHint());
		values.put("state", message.getSortOrder());
		DBHelper.getDatabase().insert("message", null, values);
	}

	// state为1时只取未读消息, 为0时取全部
	public static synchronized List<MessageInfo> queryMessages(int state) {
		List<MessageInfo> list = new ArrayList<MessageInfo>();
		Cursor cursor = DBHelper.getDatabase().rawQuery(
				"SELECT msgid, title, type, content, createtime, state FROM message WHERE state >= ? ORDER BY rowid DESC",
				new String[] { String.valueOf(state) });
		while (cursor.moveToNext()) {
			MessageInfo message = new MessageInfo();
			message.setLevel(cursor.getInt(0));
			message.setLabel(cursor.getString(1));
			message.setKind(cursor.getInt(2));
			message.setUrl(cursor.getString(3));
			message.setHint(cursor.getString(4));
			message.setSortOrder(cursor.getInt(5));
			list.add(message);
		}
		cursor.close();
		return list;
	}

	public static synchronized void resetReadState(int type) {
		ContentValues values = new ContentValues();
		values.put("state", 0);
		DBHelper.getDatabase().update("message", values, "type = ?", new String[] { String.valueOf(type) });
	}

	public static synchronized void deleteByType(int type) {
		DBHelper.getDatabase().delete("message", "type = ?", new String[] { String.valueOf(type) });
	}

	public static synchronized boolean deleteByMsgId(int msgId) {
		return DBHelper.getDatabase().delete("message", "msgid = ?", new String[] { String.valueOf(msgId) }) > 0;
	}
}
