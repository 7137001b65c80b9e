/*
 * Supplies the schema hooks that Room's open helper calls for the single DebitCard table. They
 * create the table and the master-table row, drop the table, pass create and open events to the
 * registered callbacks, and check after a migration that the table on disk has the expected
 * columns. The delegate keeps the database object it was built with and uses it to reach the
 * callback lists and to install the opened connection. Room's open helper decides when each hook
 * runs.
 */
package app.card.cache;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ir.mimelin.android.data.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabaseDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database object whose callback lists, connection slot and invalidation tracker the hooks
     * reach through its static accessors.
     */
    public final AppDatabase_Impl database;

    /**
     * The int goes unchanged to the parent delegate as its version.
     */
    public AppDatabaseDelegate(AppDatabase_Impl appDatabase_Impl, int i) {
        super(i);
        this.database = appDatabase_Impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Column names, types and NOT NULL flags here must agree with the map in validateMigration
        // and with the adapters' bind positions. If one changes without the others, validation
        // throws or bound values shift into the wrong columns.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DebitCard` (`id` TEXT NOT NULL, `card_number` TEXT NOT NULL, `bank_name` TEXT NOT NULL, `owner_name` TEXT NOT NULL, `cvv2` TEXT NOT NULL, `exp_month` TEXT NOT NULL, `exp_year` TEXT NOT NULL, `owns_the_card` INTEGER NOT NULL, `iban` TEXT NOT NULL, `nick_name` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row for this id, so running table creation again overwrites
        // the stored hash instead of adding a second row.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40bee5fc8901db7bc1c1179a69b69d65')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Only DebitCard is dropped; room_master_table is left in place.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DebitCard`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // When the callback list is null, nothing runs. Its size is read once before the loop, so
        // only the entries present at that moment are called.
        if (AppDatabase_Impl.callbacksCheckedOnCreate(this.database) != null) {
            int size = AppDatabase_Impl.callbacksSizedOnCreate(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) AppDatabase_Impl.callbacksReadOnCreate(this.database).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The connection is stored and the invalidation tracker is set up before any onOpen
        // callback runs, so callbacks see a database that is already wired up.
        AppDatabase_Impl.setDatabase(this.database, supportSQLiteDatabase);
        AppDatabase_Impl.initInvalidationTracker(this.database, supportSQLiteDatabase);
        if (AppDatabase_Impl.callbacksCheckedOnOpen(this.database) != null) {
            int size = AppDatabase_Impl.callbacksSizedOnOpen(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) AppDatabase_Impl.callbacksReadOnOpen(this.database).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    /**
     * Nothing needs to run after a migration.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Expected columns, keyed by name. The fourth Column argument is the primary-key position:
        // 1 for id and 0 for every other column.
        HashMap hashMap = new HashMap(12);
        hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        hashMap.put("card_number", new TableInfo.Column("card_number", "TEXT", true, 0));
        hashMap.put("bank_name", new TableInfo.Column("bank_name", "TEXT", true, 0));
        hashMap.put("owner_name", new TableInfo.Column("owner_name", "TEXT", true, 0));
        hashMap.put("cvv2", new TableInfo.Column("cvv2", "TEXT", true, 0));
        hashMap.put("exp_month", new TableInfo.Column("exp_month", "TEXT", true, 0));
        hashMap.put("exp_year", new TableInfo.Column("exp_year", "TEXT", true, 0));
        hashMap.put("owns_the_card", new TableInfo.Column("owns_the_card", "INTEGER", true, 0));
        hashMap.put("iban", new TableInfo.Column("iban", "TEXT", true, 0));
        hashMap.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0));
        hashMap.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        hashMap.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
        // Empty sets of foreign keys and indices are expected, so a table on disk that has any of
        // them does not compare equal.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("DebitCard", hashMap, hashSet, hashSet2);
        // Reads the actual layout from SQLite's table metadata. Any difference in column types,
        // nullability, primary key or the two sets makes equals fail.
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "DebitCard");
        if (!tableInfo.equals(read)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Migration didn't properly handle DebitCard(ir.mimelin.android.data.database.repository.debitcard.DebitCard).\n Expected:\n");
            sb.append(tableInfo);
            sb.append("\n Found:\n");
            sb.append(read);

            // Throwing stops the open and puts both layouts in the message. For example, a
            // migration that left a column nullable where the map says NOT NULL ends here.
            throw new IllegalStateException(sb.toString());
        }
    }
}
