/*
 * Owns the app's SQLite file "dhotel.db" at schema version 1 and creates the message, product and
 * favorite tables on first open. getDatabase keeps one helper tied to the current application
 * context and returns a writable database from it. The DAO classes in this package all go through
 * it.
 */
package com.weldelio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldelio.DHotelApplication;

final class DBHelper extends SQLiteOpenHelper {
	private static DBHelper instance;
	private static Context instanceContext;

	private DBHelper(Context context) {
		super(context, "dhotel.db", null, 1);
	}

	static synchronized SQLiteDatabase getDatabase() {
		Context context = DHotelApplication.getAppContext();
		// Rebuilds the helper if the application context differs from the one it was made with.
		// Being synchronized means two threads cannot build two helpers at once.
		if (instance == null || instanceContext != context) {
			instance = new DBHelper(context);
			instanceContext = context;
		}
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE message (msgid INTEGER, title TEXT, type INTEGER, content TEXT, createtime TEXT, state INTEGER)");
		db.execSQL("CREATE TABLE product (productid INTEGER PRIMARY KEY, productname TEXT, showpic TEXT)");
		db.execSQL("CREATE TABLE favorite (activityid INTEGER PRIMARY KEY, favoritesid INTEGER, subject TEXT, showpic TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
