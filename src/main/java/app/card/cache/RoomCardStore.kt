/*
 * Implements the card store on a Room database and passes each call to the debit card DAO. The
 * database is built once in the constructor, and every method treats a missing database as a no-op
 * or an empty result.
 */
package app.card.cache

import android.content.Context
import androidx.room.Room
import app.card.model.DebitCard
import ir.mimelin.android.data.database.AppDatabase

class RoomCardStore : CardStore {

    var database: AppDatabase? = null

    constructor(context: Context, dbName: String) {
        if (database == null) {
            synchronized(AppDatabase::class.java) {
                if (database == null) {
                    // Queries may run on the main thread. A version step with no registered
                    // migration wipes and recreates the schema; the 2 to 3 step instead runs the
                    // quick_access drop.
                    database = Room.databaseBuilder(context, AppDatabase::class.java, dbName)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .addMigrations(DropQuickAccessMigration(startVersion = 2, endVersion = 3))
                            .build()
                }
            }
        }
    }

    override fun getCards(ownsTheCard: Boolean): List<DebitCard> {
        // Returns a new empty list instead of null when there is no database.
        return database?.debitCardDao()?.findByOwnership(ownsTheCard) ?: ArrayList()
    }

    override fun addCards(vararg cards: DebitCard) {
        // This goes to the DAO's update, so only cards whose cardId already has a row are written.
        // Insertion happens in addCard.
        database?.debitCardDao()?.update(*cards)
    }

    override fun removeCards(vararg cards: DebitCard) {
        database?.debitCardDao()?.delete(*cards)
    }

    override fun addCard(card: DebitCard) {
        // The insert uses REPLACE, so a card with an existing cardId overwrites that row.
        database?.debitCardDao()?.insert(card)
    }
}
