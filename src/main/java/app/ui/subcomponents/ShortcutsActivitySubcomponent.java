/*
 * Dagger Android injector for ShortcutsActivity; its nested Factory builds one per given activity
 * instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity;

public interface ShortcutsActivitySubcomponent
    extends AndroidInjector<ShortcutsActivity> {
  interface Factory extends AndroidInjector.Factory<ShortcutsActivity> {}
}
