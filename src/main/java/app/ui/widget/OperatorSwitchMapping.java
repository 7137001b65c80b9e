/*
 * Holds four independent tables, each mapping an Operator ordinal to the 1-based case number of
 * one switch. Table 0 ranks IRANCELL first, tables 1 and 2 rank MCI first, and table 3 places
 * RIGHTEL before IRANCELL.
 */
package app.ui.widget;

// Ordinal lookup tables for switches over Operator.
public final class OperatorSwitchMapping {
	/**
	 * Sized to the enum so every ordinal indexes in range; constants left unassigned read 0, which
	 * no listed case uses.
	 */
	public static final int[] $EnumSwitchMapping$0 = new int[Operator.values().length];
	public static final int[] $EnumSwitchMapping$1;
	public static final int[] $EnumSwitchMapping$2;
	public static final int[] $EnumSwitchMapping$3;

	static {
		$EnumSwitchMapping$0[Operator.IRANCELL.ordinal()] = 1;
		$EnumSwitchMapping$0[Operator.MCI.ordinal()] = 2;
		$EnumSwitchMapping$0[Operator.RIGHTEL.ordinal()] = 3;
		$EnumSwitchMapping$0[Operator.MOKHABERAT.ordinal()] = 4;
		$EnumSwitchMapping$1 = new int[Operator.values().length];
		$EnumSwitchMapping$1[Operator.MCI.ordinal()] = 1;
		$EnumSwitchMapping$1[Operator.IRANCELL.ordinal()] = 2;
		$EnumSwitchMapping$1[Operator.RIGHTEL.ordinal()] = 3;
		$EnumSwitchMapping$1[Operator.MOKHABERAT.ordinal()] = 4;
		$EnumSwitchMapping$2 = new int[Operator.values().length];
		$EnumSwitchMapping$2[Operator.MCI.ordinal()] = 1;
		$EnumSwitchMapping$2[Operator.IRANCELL.ordinal()] = 2;
		$EnumSwitchMapping$2[Operator.RIGHTEL.ordinal()] = 3;
		$EnumSwitchMapping$2[Operator.MOKHABERAT.ordinal()] = 4;
		// For example, RIGHTEL gives 3 in tables 0 to 2 but 2 here, and MCI gives 2 in table 0 but
		// 1 in tables 1 to 3.
		$EnumSwitchMapping$3 = new int[Operator.values().length];
		$EnumSwitchMapping$3[Operator.MCI.ordinal()] = 1;
		$EnumSwitchMapping$3[Operator.RIGHTEL.ordinal()] = 2;
		$EnumSwitchMapping$3[Operator.IRANCELL.ordinal()] = 3;
		$EnumSwitchMapping$3[Operator.MOKHABERAT.ordinal()] = 4;
	}
}
