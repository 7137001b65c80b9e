/*
 * Fragment transition set that uses the h_fragment enter, exit, pop-enter and pop-exit animation
 * resources. It is Parcelable so it can be saved and restored. The no-arg constructor assigns the
 * four resources, while the parcel constructor and writeToParcel defer entirely to
 * FragmentAnimator, so this class writes no state of its own.
 */
package ir.mimelin.android.helper;

import android.os.Parcel;
import android.os.Parcelable;

import ir.mimelin.android.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class HorizontalAnimator extends FragmentAnimator implements Parcelable {

    /**
     * Rebuilds instances through the parcel constructor, which restores the fields the superclass
     * wrote.
     */
    public static final Creator<HorizontalAnimator> CREATOR = new Creator<HorizontalAnimator>() {
        public HorizontalAnimator createFromParcel(Parcel parcel) {
            return new HorizontalAnimator(parcel);
        }

        public HorizontalAnimator[] newArray(int i) {
            return new HorizontalAnimator[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    public HorizontalAnimator() {
        this.enter = R.anim.h_fragment_enter;
        this.exit = R.anim.h_fragment_exit;
        this.popEnter = R.anim.h_fragment_pop_enter;
        this.popExit = R.anim.h_fragment_pop_exit;
    }

    public HorizontalAnimator(Parcel parcel) {
        super(parcel);
    }
}
