/*
 * A Room schema migration that runs one drop statement; "if exists" lets it succeed whether or not
 * the table is still present.
 */
package app.card.cache

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Removes the obsolete quick_access table.
class DropQuickAccessMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("drop table if exists quick_access")
    }
}
