/*
 * Reusable statement that removes every DebitCard row. Room's shared statement base builds it from
 * createQuery and reuses it.
 */
package app.card.model;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DebitCardDeleteAllStatement extends SharedSQLiteStatement {
    public final DebitCardDao2 dao;

    public DebitCardDeleteAllStatement(DebitCardDao2 debitCardDao2, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = debitCardDao2;
    }

    @Override
    public String createQuery() {
        return "delete from DebitCard";
    }
}
