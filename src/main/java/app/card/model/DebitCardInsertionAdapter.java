/*
 * Writes a whole DebitCard row with INSERT OR REPLACE. createQuery lists twelve placeholders in
 * the table's column order, and bind fills them position by position from the card's getters. Text
 * fields bind NULL when the getter returns null; the three flags bind as 1 or 0.
 */
package app.card.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class DebitCardInsertionAdapter extends EntityInsertionAdapter<DebitCard> {
    public final DebitCardDao2 dao;

    public DebitCardInsertionAdapter(DebitCardDao2 debitCardDao2, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = debitCardDao2;
    }

    @Override
    public String createQuery() {
        // When the id already exists, OR REPLACE overwrites the old row, so inserting an existing
        // card saves over it.
        return "INSERT OR REPLACE INTO `DebitCard`(`id`,`card_number`,`bank_name`,`owner_name`,`cvv2`,`exp_month`,`exp_year`,`owns_the_card`,`iban`,`nick_name`,`favorite`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, DebitCard debitCard) {
        // Every column is NOT NULL with no default, so a null bound anywhere makes the insert fail
        // with a constraint error; REPLACE does not substitute a value.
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
        // Position 8 is owns_the_card. Placeholder numbers follow the column list in createQuery,
        // so reordering only one side puts values in the wrong columns.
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
        // Positions 11 and 12 are favorite and uploaded, stored as 1 for true and 0 for false,
        // which is the encoding findByOwnership reads back.
        supportSQLiteStatement.bindLong(11, debitCard.getFavorite() ? 1 : 0);
        supportSQLiteStatement.bindLong(12, debitCard.getUploaded() ? 1 : 0);
    }
}
