/*
 * Gives the animation it listens to a 500 ms start offset when it starts; end and repeat are
 * ignored.
 */
package app.di.evrato.inject

import android.view.animation.Animation

class SecondItemAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        animation.startOffset = 500
    }

    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
