/*
 * Recreates HorizontalAnimator objects from a Parcel by delegating to its Parcel constructor;
 * newArray returns an all-null array of the requested size.
 */
package app.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

import ir.mimelin.android.helper.HorizontalAnimator;

public final class HorizontalAnimatorCreator implements Parcelable.Creator<HorizontalAnimator> {
  @Override public HorizontalAnimator createFromParcel(final Parcel source) {
    return new HorizontalAnimator(source);
  }

  @Override public HorizontalAnimator[] newArray(final int size) {
    return new HorizontalAnimator[size];
  }
}
