/*
 * Implements DebitCard data access on a Room database. Insert, delete and update each open a
 * transaction, hand the cards to one of the adapters built in the constructor, and commit only if
 * the adapter returns without throwing. The query binds its flag, runs the select, and copies
 * every cursor row into a new DebitCard, looking up each column index once.
 */
package app.card.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public final class DebitCardDao2 implements DebitCardDao {
    public final RoomDatabase database;

    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public final EntityInsertionAdapter insertionAdapter;

    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public DebitCardDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new DebitCardInsertionAdapter(this, roomDatabase);
        this.deletionAdapter = new DebitCardDeletionAdapter(this, roomDatabase);
        this.updateAdapter = new DebitCardUpdateAdapter(this, roomDatabase);
        this.deleteAllStatement = new DebitCardDeleteAllStatement(this, roomDatabase);
    }

    @Override
    public void insert(DebitCard debitCard) {
        // Refuses to run inside a suspending transaction. Because endTransaction sits in finally,
        // the write commits only when setTransactionSuccessful was reached, and an exception rolls
        // it back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter's INSERT OR REPLACE means a card whose id already exists replaces the
            // stored row instead of failing.
            this.insertionAdapter.insert(debitCard);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(DebitCard... debitCardArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All cards are deleted in one transaction, so an exception partway through also
            // undoes the earlier deletions. An empty array deletes nothing and still commits.
            this.deletionAdapter.handleMultiple(debitCardArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(DebitCard... debitCardArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each card is matched by its id. A card whose id has no row changes nothing and
            // raises no error.
            this.updateAdapter.handleMultiple(debitCardArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<DebitCard> findByOwnership(boolean ownsTheCard) {
        // Query with one argument slot. acquire takes a pooled statement, and the finally block
        // gives it back with release.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from debitcard where owns_the_card=?", 1);
        // Booleans are stored as 0 or 1, so true binds 1 and matches rows saved with owns_the_card
        // set.
        acquire.bindLong(1, ownsTheCard ? 1 : 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            // Each lookup throws if the result lacks that column. They run once, so the loop reads
            // by position.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "card_number");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "bank_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "owner_name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "cvv2");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "exp_month");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "exp_year");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "owns_the_card");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "iban");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "nick_name");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "favorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
            // getCount sizes the list in advance. No matching rows gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DebitCard debitCard = new DebitCard();
                debitCard.setCardId(query.getString(columnIndexOrThrow));
                debitCard.setCardNumber(query.getString(columnIndexOrThrow2));
                debitCard.setBankName(query.getString(columnIndexOrThrow3));
                debitCard.setOwnerName(query.getString(columnIndexOrThrow4));
                debitCard.setCvv2(query.getString(columnIndexOrThrow5));
                debitCard.setExpMonth(query.getString(columnIndexOrThrow6));
                debitCard.setExpYear(query.getString(columnIndexOrThrow7));
                // uploaded starts true and is cleared only when the column reads 0, so a stored 1,
                // or any other nonzero value, maps to true. The other two flags follow the same
                // rule.
                boolean uploaded = true;
                debitCard.setOwnsTheCard(query.getInt(columnIndexOrThrow8) != 0);
                debitCard.setIban(query.getString(columnIndexOrThrow9));
                debitCard.setNickName(query.getString(columnIndexOrThrow10));
                debitCard.setFavorite(query.getInt(columnIndexOrThrow11) != 0);
                if (query.getInt(columnIndexOrThrow12) == 0) {
                    uploaded = false;
                }
                debitCard.setUploaded(uploaded);
                arrayList.add(debitCard);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            query.close();
            acquire.release();
        }
    }
}
