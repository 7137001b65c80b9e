package app.widget.listeners;

import app.core.main.model.Title;

/**
 * Maps Title ordinals to switch case numbers. Constants not listed stay 0.
 */
public final class MoneyTransferTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[Title.values().length];

    static {
        $EnumSwitchMapping$0[Title.MS.ordinal()] = 1;
        $EnumSwitchMapping$0[Title.MR.ordinal()] = 2;
    }
}
