/*
 * Defines the SQLite file and schema behind the download store: one Download table whose columns
 * match the keys DownloadDataStore.update accepts, plus _id, createAt and modifiedAt.
 */
package com.calrolio.android.common.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calrolio.android.framework.database.BaseDatabase;

public class DownloadDatabase extends BaseDatabase {
	private static DownloadDatabase instance;

	private DownloadDatabase(Context context){
		super(context);
	}
	
	/**
	 * Synchronized so only one instance is built; the context from the first call is kept and
	 * later contexts are ignored.
	 */
	public static synchronized DownloadDatabase getInstance(Context context){
		if(instance == null){
			instance = new DownloadDatabase(context);
		}
		
		return instance;
	}
	
	@Override
	protected String getDatabaseName() {
		return "download.db";
	}

	@Override
	protected void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets the statement run against a database that already has the table
		// without failing.
		db.execSQL("CREATE TABLE IF NOT EXISTS Download (" +
				"_id INTEGER PRIMARY KEY," +
				"key TEXT," +
				"resUrl TEXT," +
				"filePath TEXT," +
				"fileName TEXT," +
				"fileSize INTEGER," +
				"haveRead INTEGER," +
				"mimeType TEXT," +
				"state INTEGER," +
				"classid INTEGER," +
				"isDelete INTEGER," +
				"ext1 TEXT," +
				"ext2 TEXT," +
				"ext3 TEXT," +
				"ext4 TEXT," +
				"ext5 TEXT," +
				"ext6 TEXT," +
				"ext7 TEXT," +
				"ext8 TEXT," +
				"ext9 TEXT," +
				"ext10 TEXT," +
				"ext11 TEXT," +
				"ext12 TEXT," +
				"ext13 TEXT," +
				"ext14 TEXT," +
				"ext15 TEXT," +
				"ext16 TEXT," +
				"createAt INTEGER," +
				"modifiedAt INTEGER);");
	}

	@Override
	protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	@Override
	protected int getVersion() {
		return 1;
	}

}
