/*
 * Hands out TosanActivitySubcomponent.Factory objects built as inner instances of the given
 * ActivityInjectorComponent.
 */
package app.di.component;

import app.ui.subcomponents.TosanActivitySubcomponent;
import javax.inject.Provider;

public class BuilderProvider implements Provider<TosanActivitySubcomponent.Factory> {

    public final ActivityInjectorComponent component;

    public BuilderProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public TosanActivitySubcomponent.Factory get() {
        // Each call creates a new factory bound to this component.
        return component.new TosanActivityFactory();
    }
}
