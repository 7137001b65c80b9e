package app.widget.listeners;

import app.core.main.model.Country;

/**
 * Maps Country ordinals to case numbers. Constants not listed stay 0.
 */
public final class CountryMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[Country.values().length];

    static {
        $EnumSwitchMapping$0[Country.IR.ordinal()] = 1;
        $EnumSwitchMapping$0[Country.OTHER.ordinal()] = 2;
    }
}
