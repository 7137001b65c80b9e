package app.widget.listeners;

import app.ui.widget.Gender2;

/**
 * Maps Gender2 ordinals to switch case numbers. Constants not listed stay 0.
 */
public final class MoneyTransferTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[Gender2.values().length];

    static {
        $EnumSwitchMapping$0[Gender2.MS.ordinal()] = 1;
        $EnumSwitchMapping$0[Gender2.MR.ordinal()] = 2;
    }
}
