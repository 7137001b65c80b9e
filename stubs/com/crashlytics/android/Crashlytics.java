// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics, not served by any registry): the kit given to Fabric.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * This kit is empty, while the real kit reports crashes.
 */
public class Crashlytics extends Kit {
}
