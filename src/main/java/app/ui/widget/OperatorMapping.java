package app.ui.widget;

// Ordinal lookup table for a switch over Operator.
public final class OperatorMapping {
	/**
	 * Labels 1 to 4 by ordinal. An Operator constant not listed here maps to 0.
	 */
	public static final int[] $EnumSwitchMapping$0 = new int[Operator.values().length];

	static {
		$EnumSwitchMapping$0[Operator.MCI.ordinal()] = 1;
		$EnumSwitchMapping$0[Operator.IRANCELL.ordinal()] = 2;
		$EnumSwitchMapping$0[Operator.RIGHTEL.ordinal()] = 3;
		$EnumSwitchMapping$0[Operator.MOKHABERAT.ordinal()] = 4;
	}
}
