/*
 * Returning false from onCreateActionMode cancels any action mode started with this callback, so
 * no text selection menu such as copy or paste opens; the remaining methods decline as well.
 */
package app.payment.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class DisabledActionModeCallback implements ActionMode.Callback {
    public CardToCardDialog owner;

    public DisabledActionModeCallback(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) { }
}
