/*
 * Deletes DebitCard rows by primary key. The statement has one placeholder, and bind fills it from
 * the card's id, so no other field of the card matters.
 */
package app.card.model;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class DebitCardDeletionAdapter extends EntityDeletionOrUpdateAdapter<DebitCard> {
    public final DebitCardDao2 dao;

    public DebitCardDeletionAdapter(DebitCardDao2 debitCardDao2, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = debitCardDao2;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `DebitCard` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, DebitCard debitCard) {
        // A null id binds NULL, and id = NULL matches no row, so that card deletes nothing.
        if (debitCard.getCardId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, debitCard.getCardId());
        }
    }
}
