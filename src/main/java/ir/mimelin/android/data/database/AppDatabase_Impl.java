package ir.mimelin.android.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.card.cache.AppDatabaseDelegate;
import app.card.model.DebitCardDao;
import app.core.common.data.database.local.dao.DebitCardDao_Impl;

import java.util.HashMap;

public final class AppDatabase_Impl extends AppDatabase {
	public volatile DebitCardDao _debitCardDao;

	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
		// Room compares these hashes with the schema identity stored in the database file.
		RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new AppDatabaseDelegate(this, 3), "40bee5fc8901db7bc1c1179a69b69d65", "ae5f2834abb462cf76c1f8f43c48413a");
		return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
	}

	public InvalidationTracker createInvalidationTracker() {
		// Only the DebitCard table is tracked; the empty maps declare no shadow tables or views.
		return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "DebitCard");
	}

	public void clearAllTables() {
		super.assertNotMainThread();
		SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			writableDatabase.execSQL("DELETE FROM `DebitCard`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// The checkpoint moves WAL pages into the main file so VACUUM can reclaim their space.
			writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
			// SQLite refuses VACUUM inside a transaction, so it is skipped when an outer one is
			// still open.
			if (!writableDatabase.inTransaction()) {
				writableDatabase.execSQL("VACUUM");
			}
		}
	}

	@Override
	public DebitCardDao getDebitCardDao() {
		DebitCardDao debitCardDao;
		// The DAO is created once. The volatile field plus the second null check stop two threads
		// from each building one.
		if (this._debitCardDao != null) {
			return this._debitCardDao;
		}
		synchronized (this) {
			if (this._debitCardDao == null) {
				this._debitCardDao = new DebitCardDao_Impl(this);
			}
			debitCardDao = this._debitCardDao;
		}
		return debitCardDao;
	}
}
