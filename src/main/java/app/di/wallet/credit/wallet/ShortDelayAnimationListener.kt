/*
 * Animation listener that sets a 500 ms start offset when the animation starts; its repeat and end
 * callbacks do nothing.
 */
package app.di.wallet.credit.wallet

import android.view.animation.Animation

class ShortDelayAnimationListener : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationStart(animation: Animation) {
        animation.startOffset = 500
    }

}
