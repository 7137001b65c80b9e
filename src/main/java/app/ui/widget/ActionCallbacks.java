/*
 * Holder is a namespace that cannot be instantiated. Its Callback bundles a target with both
 * arguments in final fields, so the values to deliver are fixed when the bundle is made. Calling
 * target.onCallback(first, second) is left to whoever runs the bundle.
 */
package app.ui.widget;

/**
 * A callback that takes two values. Holder.Callback keeps the target and both values so that
 * DispatchRunnable can deliver them later, on the thread that runs it.
 */
public interface ActionCallbacks {

    void onCallback(Object first, Object second);

    final class Holder {

        private Holder() {
        }

        public static final class Callback {
            public final ActionCallbacks target;
            public final Object first;
            public final Object second;

            public Callback(ActionCallbacks target, Object first, Object second) {
                this.target = target;
                this.first = first;
                this.second = second;
            }
        }
    }
}
