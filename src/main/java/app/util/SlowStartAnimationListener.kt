/*
 * Sets a 1000 ms start offset on an animation as it starts. The end and repeat callbacks do
 * nothing.
 */
package app.util

import android.view.animation.Animation

class SlowStartAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        animation.startOffset = 1000
    }

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
