/*
 * Gives the animation it listens to a 1000 ms start offset when it starts; end and repeat are
 * ignored.
 */
package app.di.evrato.inject

import android.view.animation.Animation

class FirstItemAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        animation.startOffset = 1000
    }

    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
