// Stand-in for the Metrix analytics SDK (ir.metrix.sdk.Metrix, not served by any registry): keeps what the app hands it.
package ir.metrix.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Metrix {
    private static Metrix instance;

    public final Context context;
    public final String appId;
    public boolean loggingEnabled = true;
    public long eventUploadPeriodMillis;
    /** Events in the order made: slug, string attributes, numeric metrics. */
    public final List<Object[]> events = new ArrayList<>();

    private Metrix(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static void initialize(Context context, String appId) {
        instance = new Metrix(context.getApplicationContext(), appId);
    }

    /** The instance made by initialize, or null before it. */
    public static Metrix getInstance() {
        return instance;
    }

    public void enableLogging(boolean enabled) {
        loggingEnabled = enabled;
    }

    public void setEventUploadPeriodMillis(long millis) {
        eventUploadPeriodMillis = millis;
    }

    public void newEvent(String slug, Map<String, String> attributes, Map<String, Double> metrics) {
        // Events only pile up in this list, while the Metrix SDK sends them to its servers.
        events.add(new Object[]{slug, attributes, metrics});
    }
}
