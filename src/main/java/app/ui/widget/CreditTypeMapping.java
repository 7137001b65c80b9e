package app.ui.widget;

// Ordinal lookup table for a switch over PaymentMethod.
public final class CreditTypeMapping {
	/**
	 * Three methods get labels 1 to 3, and any other PaymentMethod ordinal yields 0.
	 */
	public static final int[] $EnumSwitchMapping$0 = new int[PaymentMethod.values().length];

	static {
		$EnumSwitchMapping$0[PaymentMethod.PARSIAN_MPL.ordinal()] = 1;
		$EnumSwitchMapping$0[PaymentMethod.PARSIAN.ordinal()] = 2;
		$EnumSwitchMapping$0[PaymentMethod.CREDIT.ordinal()] = 3;
	}
}
