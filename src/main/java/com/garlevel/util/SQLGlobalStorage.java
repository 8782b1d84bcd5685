/*
 * Keeps a process-wide key/value store as one Hashtable, written with Java object serialization
 * into a single BLOB row of an SQLite table. init builds the singleton, makes sure the database
 * file and table exist, opens the file, and loads the stored table or starts with an empty one.
 * getValue reads only the in-memory table, while addValue, remove and clear change it and then
 * rewrite the whole serialized table to the row keyed "keys". Reads and writes of that row share a
 * static lock, and the connection is closed after each one and reopened on the next. getInstance
 * returns null until init has assigned the instance.
 */
package com.garlevel.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;

class SQLGlobalStorage extends SQLiteOpenHelper {
	/**
	 * Set by the constructor from the package name; checkDataBase and openDataBase build the file
	 * path from it, so it must be set before either runs.
	 */
	private static String DATA_BASE_PATH;
	private static final String DATA_BASE_NAME = "gamedata";
	private static final int DATABASE_VERSION = 1;

	private static final String COLUMN_KEY = "colkey";
	private static final String COLUMN_VALUES = "colvalues";

	private final Context context;

	private SQLiteDatabase myDataBase;

	/**
	 * In-memory copy of every stored entry; reads come only from here, and each change rewrites
	 * all of it to the database.
	 */
	private Hashtable<String, Object> sqlHashTable;

	/**
	 * Key of the only row this class writes; its BLOB holds the entire serialized table.
	 */
	private static final String KEY_COLUMN_VALUE = "keys";

	private SQLGlobalStorage(Context context) {
		super(context, DATA_BASE_NAME, null, DATABASE_VERSION);
		DATA_BASE_PATH = "/data/data/" + context.getPackageName()
				+ "/databases/";
		this.context = context;
	}

	/**
	 * When the file is missing, getReadableDatabase makes SQLiteOpenHelper create it and call
	 * onCreate, which adds the table; an existing file is left untouched.
	 */
	public void createDataBase() throws Exception {
		boolean dbExist = checkDataBase();

		if (dbExist) {
			System.out.println();

		} else {

			this.getReadableDatabase();

		}

	}

	private boolean checkDataBase() {

		File dbFile = new File(DATA_BASE_PATH + DATA_BASE_NAME);
		return dbFile.exists();
	}

	/**
	 * Opens a connection of its own by absolute path, so the file must already exist;
	 * createDataBase runs first in init.
	 */
	public void openDataBase() throws Exception {

		myDataBase = SQLiteDatabase.openDatabase(DATA_BASE_PATH
				+ DATA_BASE_NAME, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

	}

	/**
	 * Closes both the directly opened connection and any connection the helper holds; the table
	 * read and write methods call this after each use.
	 */
	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Copies an asset with the database's name over the database file in chunks of up to 1024
	 * bytes.
	 */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DATA_BASE_NAME);

		// Path to the just created empty db
		String outFileName = DATA_BASE_PATH + DATA_BASE_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * Hashtable rejects null values, so a null result always means the key is absent.
	 */
	public Object getValue(String key) {
		if (sqlHashTable.containsKey(key)) {
			return sqlHashTable.get(key);
		} else {
			return null;
		}
	}

	/**
	 * put replaces any earlier value for the key; a null key or value makes Hashtable throw
	 * NullPointerException before anything is written.
	 */
	public void addValue(String key, Object value) {
		if (sqlHashTable.contains(key)) {
			sqlHashTable.remove(key);
		}
		sqlHashTable.put(key, value);
		updateInternalTable();
	}

	public void remove(String key) {
		if (sqlHashTable.containsKey(key)) {
			sqlHashTable.remove(key);
			updateInternalTable();
		}
	}

	/**
	 * The row is kept but rewritten to hold an empty table.
	 */
	public void clear() {
		sqlHashTable.clear();
		updateInternalTable();
	}

	/**
	 * The context must be an Activity, and the helper is built on its application context; any
	 * exception, including ClassCastException for another context type, is only printed and init
	 * returns normally.
	 */
	@SuppressWarnings("unchecked")
	public static void init(final Context context) {

		try {
			final Activity context_Activity = (Activity) context;
			instance = new SQLGlobalStorage(
					context_Activity.getApplicationContext());
			instance.createDataBase();
			instance.openDataBase();
			Hashtable<String, Object> sqlHashTable = instance
					.getInternalTable();
			// getInternalTable returns null both when no row exists yet and when reading fails, so
			// either case starts from an empty table.
			if (sqlHashTable != null) {
				instance.sqlHashTable = sqlHashTable;
			} else {
				instance.sqlHashTable = new Hashtable<String, Object>();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static SQLGlobalStorage instance;

	public static SQLGlobalStorage getInstance() {
		return instance;
	}

	/**
	 * Static lock shared by schema creation and every read and write of the stored row.
	 */
	private static Object sync = new Object();

	@Override
	public void onCreate(SQLiteDatabase db) {
		synchronized (sync) {
			try {
				db.execSQL("CREATE TABLE " + DATA_BASE_NAME + " (" + COLUMN_KEY
						+ " TEXT PRIMARY KEY , " + COLUMN_VALUES + " BLOB)");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		synchronized (sync) {
			// An upgrade drops all stored data and recreates an empty table.
			db.execSQL("DROP TABLE IF EXISTS " + DATA_BASE_NAME);
			onCreate(db);
		}
	}

	private void updateInternalTable() {
		synchronized (sync) {

			try {
				// The close at the end of the previous read or write leaves the connection closed,
				// so it is reopened here.
				if (myDataBase == null || !myDataBase.isOpen()) {
					openDataBase();
				}
				Cursor cursor = myDataBase.rawQuery("SELECT * FROM "
						+ DATA_BASE_NAME, null);
				// Only tests whether any row exists, to choose between inserting and updating the
				// "keys" row.
				boolean isPresent = cursor.moveToFirst();
				cursor.close();
				if (!isPresent) {
					ContentValues values = new ContentValues();
					values.put(COLUMN_KEY, KEY_COLUMN_VALUE);
					values.put(COLUMN_VALUES, seralizeSQL(sqlHashTable));
					myDataBase.insert(DATA_BASE_NAME, COLUMN_KEY, values);
				} else {
					ContentValues cv = new ContentValues();
					cv.put(COLUMN_KEY, KEY_COLUMN_VALUE);
					cv.put(COLUMN_VALUES, seralizeSQL(sqlHashTable));
					myDataBase.update(DATA_BASE_NAME, cv, COLUMN_KEY + "=?",
							new String[] { KEY_COLUMN_VALUE });

				}
				// Closes after every write; the next access reopens the file.
				close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private Hashtable<String, Object> getInternalTable() {
		synchronized (sync) {
			try {
				if (myDataBase == null || !myDataBase.isOpen()) {
					openDataBase();
				}
				Cursor cursor = myDataBase.rawQuery("SELECT * FROM "
						+ DATA_BASE_NAME, null);
				boolean isPresent = cursor.moveToFirst();
				if (!isPresent) {
					cursor.close();
					return null;
				} else {
					// SELECT * returns columns in table order, key then values, so index 1 is the
					// BLOB; only the first row is read.
					byte[] table = cursor.getBlob(1);
					cursor.close();
					return (Hashtable<String, Object>) deseralizeSQL(table);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				try {
					// Runs after the return value is computed; a failure while closing is ignored.
					close();
				} catch (Exception e) {
				}
			}
		}
	}

	private Object deseralizeSQL(byte[] value) throws Exception {
		ByteArrayInputStream bais = new ByteArrayInputStream(value);
		ObjectInputStream ois = new ObjectInputStream(bais);
		Object object = ois.readObject();
		bais.close();
		ois.close();
		return object;
	}

	/**
	 * The stream is flushed before toByteArray so that buffered object data is in the returned
	 * array.
	 */
	private byte[] seralizeSQL(Object data) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(data);
		oos.flush();
		byte[] byte_data = baos.toByteArray();
		oos.close();
		baos.close();
		return byte_data;
	}

}
