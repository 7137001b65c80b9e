package app.credit.authorize.view;

import app.ui.widget.VerificationStatus;

// Maps each verification status to its branch number in a switch over the status.
public final class VerificationStatusMapping {
  /**
   * The array is sized from the enum, so any constant given no entry reads 0, the int default.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[VerificationStatus.values().length];

  static {
    // Numbers follow statement order, not ordinals, so UNVERIFIED is 1 wherever it sits in the
    // enum.
    $EnumSwitchMapping$0[VerificationStatus.UNVERIFIED.ordinal()] = 1;
    $EnumSwitchMapping$0[VerificationStatus.MISSING_DOCUMENTS.ordinal()] = 2;
    $EnumSwitchMapping$0[VerificationStatus.VERIFYING.ordinal()] = 3;
    $EnumSwitchMapping$0[VerificationStatus.VERIFIED.ordinal()] = 4;
    $EnumSwitchMapping$0[VerificationStatus.REJECTED.ordinal()] = 5;
  }
}
