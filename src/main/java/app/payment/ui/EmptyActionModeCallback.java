/*
 * Blocks the text selection action mode. onCreateActionMode returns false, which cancels the mode
 * before it starts, so no copy, cut or paste menu appears on the field this callback is attached
 * to.
 */
package app.payment.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Disables the floating action mode for paste/select.
 */
public final class EmptyActionModeCallback implements ActionMode.Callback {

    public AppConfig owner;

    public EmptyActionModeCallback(AppConfig o) {
        owner = o;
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
    public void onDestroyActionMode(ActionMode mode) {
    }
}
