/*
 * Animation listener that sets a one-second start offset when an animation starts; the end and
 * repeat callbacks do nothing.
 */
package app.di.subcategorieslist.inject

import android.view.animation.Animation

class LongAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        animation.startOffset = (1 * 1000).toLong() //will start after 1 seconds
    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
