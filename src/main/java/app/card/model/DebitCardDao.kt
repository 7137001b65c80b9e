/*
 * Room data access for the debit card table: an ownership filter plus insert, update and delete of
 * cards.
 */
package app.card.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DebitCardDao {
    @Query("select * from debitcard where owns_the_card=:ownsTheCard")
    fun findByOwnership(ownsTheCard: Boolean): List<DebitCard>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(card: DebitCard)

    /**
     * Rows are matched by the cardId primary key, and cards with no existing row are skipped.
     */
    @Update
    fun update(vararg cards: DebitCard)

    /**
     * Deletes rows by cardId, so only the key of each passed card matters.
     */
    @Delete
    fun delete(vararg cards: DebitCard)
}
