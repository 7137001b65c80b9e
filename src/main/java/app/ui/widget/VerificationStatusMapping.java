/*
 * Holds two tables that back separate switches over VerificationStatus. Each is indexed by ordinal
 * and sized to the enum, so any constant indexes in range, and each maps the constant to a 1-based
 * case number.
 */
package app.ui.widget;

// Ordinal lookup tables for switches over VerificationStatus.
public final class VerificationStatusMapping {
	public static final int[] $EnumSwitchMapping$0 = new int[VerificationStatus.values().length];
	public static final int[] $EnumSwitchMapping$1;

	static {
		$EnumSwitchMapping$0[VerificationStatus.UNVERIFIED.ordinal()] = 1;
		$EnumSwitchMapping$0[VerificationStatus.VERIFYING.ordinal()] = 2;
		$EnumSwitchMapping$0[VerificationStatus.MISSING_DOCUMENTS.ordinal()] = 3;
		$EnumSwitchMapping$0[VerificationStatus.VERIFIED.ordinal()] = 4;
		$EnumSwitchMapping$0[VerificationStatus.REJECTED.ordinal()] = 5;
		// Uses the same order as table 0, with UNVERIFIED as 1 through REJECTED as 5. For example,
		// VERIFIED yields 4 in both tables, and any constant not listed reads 0.
		$EnumSwitchMapping$1 = new int[VerificationStatus.values().length];
		$EnumSwitchMapping$1[VerificationStatus.UNVERIFIED.ordinal()] = 1;
		$EnumSwitchMapping$1[VerificationStatus.VERIFYING.ordinal()] = 2;
		$EnumSwitchMapping$1[VerificationStatus.MISSING_DOCUMENTS.ordinal()] = 3;
		$EnumSwitchMapping$1[VerificationStatus.VERIFIED.ordinal()] = 4;
		$EnumSwitchMapping$1[VerificationStatus.REJECTED.ordinal()] = 5;
	}
}
