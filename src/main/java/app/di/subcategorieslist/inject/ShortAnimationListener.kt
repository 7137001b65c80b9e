/*
 * Animation listener that sets a 500 millisecond start offset when an animation starts; the end
 * and repeat callbacks are empty.
 */
package app.di.subcategorieslist.inject

import android.view.animation.Animation

class ShortAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        animation.startOffset = (1.toLong() * 500) //will start after 500 milliseconds
    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
