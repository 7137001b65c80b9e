/*
 * Declares the Room database for DebitCard rows at schema version 3, without schema export.
 */
package ir.mimelin.android.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

import app.card.model.DebitCard
import app.card.model.DebitCardDao

@Database(entities = [
    DebitCard::class
], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun debitCardDao(): DebitCardDao
}
