/*
 * Blocks the text action mode: onCreateActionMode returns false, which cancels the mode before any
 * menu appears, and the other methods decline as well. Behaves the same as
 * DisabledActionModeCallback.
 */
package app.payment.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class NoopActionModeCallback implements ActionMode.Callback {
    public CardToCardDialog owner;

    public NoopActionModeCallback(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode) { }
}
