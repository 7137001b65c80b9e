/*
 * Rewrites an existing DebitCard row from a card object. createQuery sets all twelve columns and
 * selects the row by id, and bind fills thirteen placeholders. Positions 1 to 12 follow the column
 * list, and position 13 repeats the id for the WHERE clause. The id in the object therefore finds
 * the row and is written back unchanged.
 */
package app.card.model;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class DebitCardUpdateAdapter extends EntityDeletionOrUpdateAdapter<DebitCard> {
    public final DebitCardDao2 dao;

    public DebitCardUpdateAdapter(DebitCardDao2 debitCardDao2, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = debitCardDao2;
    }

    @Override
    public String createQuery() {
        // With OR ABORT, a constraint failure such as a null in a NOT NULL column aborts the
        // statement and throws. The DAO's transaction is then rolled back.
        return "UPDATE OR ABORT `DebitCard` SET `id` = ?,`card_number` = ?,`bank_name` = ?,`owner_name` = ?,`cvv2` = ?,`exp_month` = ?,`exp_year` = ?,`owns_the_card` = ?,`iban` = ?,`nick_name` = ?,`favorite` = ?,`uploaded` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, DebitCard debitCard) {
        // Writing the id back as itself keeps the key. A card with a null id matches no row, so
        // nothing is updated.
        if (debitCard.getCardId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, debitCard.getCardId());
        }
        if (debitCard.getCardNumber() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, debitCard.getCardNumber());
        }
        if (debitCard.getBankName() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, debitCard.getBankName());
        }
        if (debitCard.getOwnerName() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, debitCard.getOwnerName());
        }
        if (debitCard.getCvv2() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, debitCard.getCvv2());
        }
        if (debitCard.getExpMonth() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, debitCard.getExpMonth());
        }
        if (debitCard.getExpYear() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, debitCard.getExpYear());
        }
        supportSQLiteStatement.bindLong(8, debitCard.getOwnsTheCard() ? 1 : 0);
        if (debitCard.getIban() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, debitCard.getIban());
        }
        if (debitCard.getNickName() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, debitCard.getNickName());
        }
        // Flags bind as 1 or 0, matching what the insert adapter writes.
        supportSQLiteStatement.bindLong(11, debitCard.getFavorite() ? 1 : 0);
        supportSQLiteStatement.bindLong(12, debitCard.getUploaded() ? 1 : 0);
        // Binds the WHERE `id` = ? argument
        if (debitCard.getCardId() == null) {
            // Placeholder 13 comes after the twelve column values. For a card with id "c1", both
            // position 1 and position 13 receive "c1".
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, debitCard.getCardId());
        }
    }
}
