/*
 * Dagger Android injector for the WidgetQuickAccessService; its nested Factory builds one per
 * given service instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.widgets.WidgetQuickAccessService;

public interface WidgetQuickAccessServiceSubcomponent
    extends AndroidInjector<WidgetQuickAccessService> {
  interface Factory extends AndroidInjector.Factory<WidgetQuickAccessService> {}
}
