/*
 * Defers a callback until run() executes. At that point run() reads the target and two arguments
 * from the held Callback and passes them to onCallback.
 */
package app.ui.widget;

public class DispatchRunnable implements Runnable {

    public final ActionCallbacks.Holder.Callback callbackHolder;

    public DispatchRunnable(ActionCallbacks.Holder.Callback callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void run() {
        ActionCallbacks.Holder.Callback holder = callbackHolder;
        holder.target.onCallback(holder.first, holder.second);
    }
}
