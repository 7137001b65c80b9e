/*
 * Three tables, indexed by Operator ordinal, giving case numbers for different switches; a
 * constant a table does not list maps to 0.
 */
package app.widget.listeners;

import app.ui.widget.Operator;

public final class OperatorMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[Operator.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[Operator.IRANCELL.ordinal()] = 1;
        $EnumSwitchMapping$0[Operator.MCI.ordinal()] = 2;
        $EnumSwitchMapping$0[Operator.RIGHTEL.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[Operator.values().length];
        // This table puts RIGHTEL before MCI, so MCI gives 2 in tables 0 and 2 but 3 here.
        $EnumSwitchMapping$1[Operator.IRANCELL.ordinal()] = 1;
        $EnumSwitchMapping$1[Operator.RIGHTEL.ordinal()] = 2;
        $EnumSwitchMapping$1[Operator.MCI.ordinal()] = 3;
        $EnumSwitchMapping$2 = new int[Operator.values().length];
        $EnumSwitchMapping$2[Operator.IRANCELL.ordinal()] = 1;
        $EnumSwitchMapping$2[Operator.MCI.ordinal()] = 2;
        $EnumSwitchMapping$2[Operator.RIGHTEL.ordinal()] = 3;
        // MOKHABERAT is listed only in this table; in tables 0 and 1 it maps to 0.
        $EnumSwitchMapping$2[Operator.MOKHABERAT.ordinal()] = 4;
    }
}
