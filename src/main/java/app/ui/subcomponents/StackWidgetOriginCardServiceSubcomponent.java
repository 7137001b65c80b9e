/*
 * Dagger Android injector for the StackWidgetOriginCardService; its nested Factory builds one for
 * each given service instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.widgets.StackWidgetOriginCardService;

public interface StackWidgetOriginCardServiceSubcomponent
    extends AndroidInjector<StackWidgetOriginCardService> {
  interface Factory extends AndroidInjector.Factory<StackWidgetOriginCardService> {}
}
