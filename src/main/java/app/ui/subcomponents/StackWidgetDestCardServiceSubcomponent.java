/*
 * Dagger Android injector for the StackWidgetDestCardService; its nested Factory builds one per
 * given service instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.widgets.StackWidgetDestCardService;

public interface StackWidgetDestCardServiceSubcomponent
    extends AndroidInjector<StackWidgetDestCardService> {
  interface Factory extends AndroidInjector.Factory<StackWidgetDestCardService> {}
}
