package app.widget.listeners;

import app.ui.widget.Nationality;

/**
 * Maps Nationality ordinals to case numbers. Constants not listed stay 0.
 */
public final class CountryMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[Nationality.values().length];

    static {
        $EnumSwitchMapping$0[Nationality.IR.ordinal()] = 1;
        $EnumSwitchMapping$0[Nationality.OTHER.ordinal()] = 2;
    }
}
