// Stand-in for Fabric (io.fabric.sdk.android.Fabric, not served by any registry): keeps what the app hands it.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    public final Context context;
    public final Kit[] kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = kits;
    }

    /** Starts Fabric with the kits once; later calls return the first instance. */
    public static Fabric with(Context context, Kit... kits) {
        // The kits are only stored here, while Fabric starts each one.
        if (singleton == null) singleton = new Fabric(context.getApplicationContext(), kits);
        return singleton;
    }
}
