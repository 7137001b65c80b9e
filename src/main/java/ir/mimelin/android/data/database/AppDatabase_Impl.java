/*
 * Room database implementation backed by a single DebitCard table. createOpenHelper wraps an
 * AppDatabaseDelegate in a RoomOpenHelper and passes it as the callback to the configured SQLite
 * open helper factory, so creating and opening the database go through that delegate. The static
 * helpers let the delegate read the callback list, store the opened database and start
 * invalidation tracking. The DAO is created lazily on first request and then shared.
 */
package ir.mimelin.android.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.card.cache.AppDatabaseDelegate;
import app.card.model.DebitCardDao;
import app.card.model.DebitCardDao2;

import java.util.HashMap;
import java.util.List;

public final class AppDatabase_Impl extends AppDatabase {
	public volatile DebitCardDao _debitCardDao;

	// AppDatabaseDelegate lives outside this class; these hand it RoomDatabase's protected state.
	public static List<RoomDatabase.Callback> callbacksCheckedOnCreate(AppDatabase_Impl db) { return db.mCallbacks; }
	/**
	 * All six accessors return the same mCallbacks list; only their names differ.
	 */
	public static List<RoomDatabase.Callback> callbacksSizedOnCreate(AppDatabase_Impl db) { return db.mCallbacks; }
	public static List<RoomDatabase.Callback> callbacksReadOnCreate(AppDatabase_Impl db) { return db.mCallbacks; }
	public static List<RoomDatabase.Callback> callbacksCheckedOnOpen(AppDatabase_Impl db) { return db.mCallbacks; }
	public static List<RoomDatabase.Callback> callbacksSizedOnOpen(AppDatabase_Impl db) { return db.mCallbacks; }
	public static List<RoomDatabase.Callback> callbacksReadOnOpen(AppDatabase_Impl db) { return db.mCallbacks; }

	public static void setDatabase(AppDatabase_Impl db, SupportSQLiteDatabase database) { db.mDatabase = database; }

	public static void initInvalidationTracker(AppDatabase_Impl db, SupportSQLiteDatabase database) {
		db.internalInitInvalidationTracker(database);
	}

	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
		RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new AppDatabaseDelegate(this, 3), "40bee5fc8901db7bc1c1179a69b69d65", "ae5f2834abb462cf76c1f8f43c48413a");
		return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
	}

	public InvalidationTracker createInvalidationTracker() {
		// The tracker watches only the DebitCard table; the two empty maps mean no shadow tables
		// and no views.
		return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "DebitCard");
	}

	public void clearAllTables() {
		// Fails fast when called on the main thread, before the writable database is touched.
		super.assertNotMainThread();
		SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			writableDatabase.execSQL("DELETE FROM `DebitCard`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!writableDatabase.inTransaction()) {
				writableDatabase.execSQL("VACUUM");
			}
		}
	}

	@Override
	public DebitCardDao debitCardDao() {
		DebitCardDao debitCardDao;
		if (this._debitCardDao != null) {
			return this._debitCardDao;
		}
		// Double-checked locking: the volatile field lets the unlocked read see a fully built DAO,
		// and the second check under the lock stops two threads from each creating one.
		synchronized (this) {
			if (this._debitCardDao == null) {
				this._debitCardDao = new DebitCardDao2(this);
			}
			debitCardDao = this._debitCardDao;
		}
		return debitCardDao;
	}
}
