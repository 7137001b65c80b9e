/*
 * Provides StackWidgetOriginCardServiceSubcomponent.Factory instances, each an inner
 * StackWidgetFactory created on the held ActivityInjectorComponent.
 */
package app.di.component;

import app.ui.subcomponents.StackWidgetOriginCardServiceSubcomponent;
import javax.inject.Provider;

public class SecondBuilderProvider implements Provider<StackWidgetOriginCardServiceSubcomponent.Factory> {

    public final ActivityInjectorComponent component;

    public SecondBuilderProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public StackWidgetOriginCardServiceSubcomponent.Factory get() {
        // Creating the inner class needs a non-null component; a null one throws
        // NullPointerException here.
        return component.new StackWidgetFactory();
    }
}
