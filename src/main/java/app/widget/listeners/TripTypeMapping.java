/*
 * Maps TripType ordinals to case numbers, ONE_WAY to 1 and ROUND_TRIP to 2; any constant not
 * listed reads 0.
 */
package app.widget.listeners;

import app.ui.widget.TripType;

public final class TripTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[TripType.values().length];

    static {
        $EnumSwitchMapping$0[TripType.ONE_WAY.ordinal()] = 1;
        $EnumSwitchMapping$0[TripType.ROUND_TRIP.ordinal()] = 2;
    }
}
