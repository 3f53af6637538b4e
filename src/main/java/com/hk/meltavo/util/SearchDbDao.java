/*
 * Keeps search history rows (content, type, subType, time) in a SQLite table and reads them back
 * as SearchInfo lists. openDataBase must run before any insert, update or query, since all of them
 * use the handle it sets; closeDataBase releases that handle. Both queries filter by the integer
 * pair type and subType, and queryIsExistData also matches the exact content. Both pass their
 * cursor to convertToSearchInfo, which returns null, not an empty list, when nothing matches. The
 * nested helper creates the table on first open and drops and recreates it when the version
 * changes.
 */
package com.hk.meltavo.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hk.meltavo.model.SearchInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索模块数据库
 * 
 */
public class SearchDbDao {
	private static final String DB_NAME = "jjt.db";
	private static final String TABLE_NAME = "searchInfo";
	/**
	 * Raising this makes onUpgrade run on existing installs, which discards all stored history.
	 */
	private static final int DB_VERSION = 1;
	private Context mContext;
	private SearchDbOpenHelper mDbOpenHelper;
	private SQLiteDatabase mDatabase;

	private static String KEY_ID = "id";
	private static String KEY_CONTENT = "content";
	private static String KEY_TYPE = "type";
	private static String KEY_SUBTYPE = "subType";
	private static String KEY_TIME = "time";

	public SearchDbDao(Context context) {
		this.mContext = context;
	}

	/**
	 * 连接数据库
	 */
	public void openDataBase() {
		mDbOpenHelper = new SearchDbOpenHelper(mContext, DB_NAME, null,
				DB_VERSION);
		try {
			// If a writable handle cannot be opened, getReadableDatabase is tried instead, and it
			// may hand back a read-only database.
			mDatabase = mDbOpenHelper.getWritableDatabase();
		} catch (SQLException ex) {
			mDatabase = mDbOpenHelper.getReadableDatabase();
		}
	}

	/**
	 * 关闭数据库
	 */
	public void closeDataBase() {
		if (mDatabase != null) {
			mDatabase.close();
		}
	}

	/**
	 * 插入数据
	 * 
	 * @param searchInfo
	 *            要插入的搜索记录
	 * @return 新行的id
	 */
	public long insertData(SearchInfo searchInfo) {
		ContentValues values = new ContentValues();
		values.put(KEY_CONTENT, searchInfo.getContent());
		values.put(KEY_TYPE, searchInfo.getType());
		values.put(KEY_SUBTYPE, searchInfo.getSubType());
		values.put(KEY_TIME, searchInfo.getTime());
		// Returns the new row id, or -1 when SQLite rejects the row, for example when content is
		// null, which breaks its not null rule.
		return mDatabase.insert(TABLE_NAME, null, values);
	}

	/**
	 * 更新数据
	 * 
	 * @param rowId
	 *            要更新的行id
	 * @param searchInfo
	 *            新的搜索记录
	 * @return 受影响的行数
	 */
	public long updateData(long rowId, SearchInfo searchInfo) {
		ContentValues values = new ContentValues();
		values.put(KEY_CONTENT, searchInfo.getContent());
		values.put(KEY_TYPE, searchInfo.getType());
		values.put(KEY_SUBTYPE, searchInfo.getSubType());
		values.put(KEY_TIME, searchInfo.getTime());
		// rowId is a long, so it is placed straight into the where clause. The result is the
		// number of rows changed, and it is 0 when no row has that id.
		return mDatabase.update(TABLE_NAME, values, KEY_ID + "=" + rowId, null);
	}

	/**
	 * 获取数据是否存在
	 * 
	 * @param type
	 * @param subType
	 * @param content
	 * @return 匹配的记录，无匹配时为null
	 */
	public List<SearchInfo> queryIsExistData(int type, int subType,
			String content) {
		// The two ints are formatted into the clause and only content is bound through ?, so type
		// 1 and subType 2 give type=1 and subType=2 and content=?.
		String wherystr = MessageFormat.format(
				"{0}={1} and {2}={3} and {4}=?", KEY_TYPE, type,
				KEY_SUBTYPE, subType, KEY_CONTENT);
		// String.valueOf turns a null content into the text "null", which the lookup then matches
		// literally.
		Cursor result = mDatabase.query(TABLE_NAME, new String[] { KEY_ID,
				KEY_CONTENT, KEY_TYPE, KEY_SUBTYPE, KEY_TIME }, wherystr,
				new String[] { String.valueOf(content) },
				null, null, null);
		return convertToSearchInfo(result);
	}

	/**
	 * 查询数据
	 * 
	 * @param type
	 * @param subType
	 * @return 按时间倒序的记录，无记录时为null
	 */
	public List<SearchInfo> queryData(int type, int subType) {
		String wherystr = MessageFormat.format("{0}={1} and {2}={3}", KEY_TYPE,
				type, KEY_SUBTYPE, subType);
		Cursor result = mDatabase.query(TABLE_NAME, new String[] { KEY_ID,
				KEY_CONTENT, KEY_TYPE, KEY_SUBTYPE, KEY_TIME }, wherystr, null,
				null, null, KEY_TIME + " DESC");
		return convertToSearchInfo(result);
	}

	/**
	 * 将cursor转换成list
	 * 
	 * @param cursor
	 * @return 转换后的list，cursor为空时为null
	 */
	private List<SearchInfo> convertToSearchInfo(Cursor cursor) {
		int resultCounts = cursor.getCount();
		// On an empty result the cursor is closed and null is returned, so callers must check for
		// null.
		if (resultCounts == 0 || !cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		List<SearchInfo> searchInfos = new ArrayList<>();
		for (int i = 0; i < resultCounts; i++) {
			SearchInfo searchInfo = new SearchInfo();
			// Index 0 is the id because both queries list KEY_ID first in their projection.
			searchInfo.setId(cursor.getLong(0));
			searchInfo.setContent(cursor.getString(cursor
					.getColumnIndex(KEY_CONTENT)));
			searchInfo.setType(cursor.getInt(cursor.getColumnIndex(KEY_TYPE)));
			searchInfo.setSubType(cursor.getInt(cursor
					.getColumnIndex(KEY_SUBTYPE)));
			searchInfo.setTime(cursor.getLong(cursor.getColumnIndex(KEY_TIME)));
			searchInfos.add(searchInfo);
			// The loop runs getCount times, reading a row and then advancing, and the cursor is
			// closed once after the last row.
			cursor.moveToNext();
		}
		cursor.close();
		return searchInfos;
	}

	@SuppressWarnings("unused")
	private static class SearchDbOpenHelper extends SQLiteOpenHelper {

		public SearchDbOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The time column is declared Long, which gives it numeric affinity in SQLite, and id
			// autoincrements so deleted ids are not reused.
			String CREATE_SQL = "create table if not exists " + TABLE_NAME
					+ " (" + KEY_ID
					+ " integer primary key autoincrement, " + KEY_CONTENT
					+ " text not null, " + KEY_TYPE
					+ " integer, " + KEY_SUBTYPE
					+ " integer," + KEY_TIME
					+ " Long);";
			db.execSQL(CREATE_SQL);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The drop runs first, discarding every stored row, and onCreate then rebuilds an
			// empty table.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			// create table again
			onCreate(db);
		}

	}
}
