// Stand-in for Fabric's io.fabric.sdk.android.Kit (not served by any registry).
package io.fabric.sdk.android;

/** A Fabric component started by Fabric.with. */
public abstract class Kit {
}
