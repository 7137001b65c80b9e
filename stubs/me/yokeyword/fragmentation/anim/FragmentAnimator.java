// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.FragmentAnimator (not served by any registry).
package me.yokeyword.fragmentation.anim;

import android.os.Parcel;
import android.os.Parcelable;

/** The four fragment transition animation resources: enter, exit, pop enter and pop exit (0 = none). */
public class FragmentAnimator implements Parcelable {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    protected FragmentAnimator(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public static final Creator<FragmentAnimator> CREATOR = new Creator<FragmentAnimator>() {
        @Override
        public FragmentAnimator createFromParcel(Parcel in) {
            return new FragmentAnimator(in);
        }

        @Override
        public FragmentAnimator[] newArray(int size) {
            return new FragmentAnimator[size];
        }
    };

    public FragmentAnimator copy() {
        return new FragmentAnimator(enter, exit, popEnter, popExit);
    }

    /**
     * This stub has getters only. Fragmentation's FragmentAnimator also has setters that return
     * the animator, and a two-argument (enter, exit) constructor.
     */
    public int getEnter() { return enter; }

    public int getExit() { return exit; }

    public int getPopEnter() { return popEnter; }

    public int getPopExit() { return popExit; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enter);
        dest.writeInt(exit);
        dest.writeInt(popEnter);
        dest.writeInt(popExit);
    }
}
