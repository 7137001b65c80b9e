/*
 * Lays out an introduction block in code: a 128dp logo at the top left, a large title beside it
 * and a description across the full width beneath both. Children get fixed ids so constraints can
 * name them. Three ConstraintSet passes each clone the current layout, add constraints and apply
 * them, so every pass keeps the earlier ones. A bottom barrier over logo and title lets the
 * description start under whichever of the two ends lower.
 */
package ir.mimelin.android.ui.useful

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import ir.mimelin.android.R
import app.util.FontUtils
import app.util.dpToPixels
import app.util.ResourceUtils.getColorInt
import app.util.ResourceUtils.getCompatDrawable

class InsuranceIntroductionDescriptionView(context: Context) : ConstraintLayout(context) {

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private val logoView = ImageView(context)
    private val barrier: Barrier

    // Fixed child view ids used by the constraints and the barrier
    object Ids {
        val logoId = 2
        val titleId = 3
        val descriptionId = 4
        val barrierId = 5
        val firstId = 1
    }

    init {
        // The constraints name this layout by its own id as the parent, so the id is regenerated
        // until it falls outside the child ids 1 to 5. For example, a generated 3 would clash with
        // the title and is drawn again.
        do { id = View.generateViewId() } while (id in Ids.firstId..Ids.barrierId)

        titleView.apply {
            id = Ids.titleId
            textSize = 25F
            typeface = FontUtils.getBoldFont(context)
            setTextColor(getColorInt(context, R.color.colorPrimary))
            gravity = Gravity.RIGHT
        }

        descriptionView.apply {
            id = Ids.descriptionId
            textSize = 14F
            typeface = FontUtils.getRegularFont(context)
            setTextColor(getColorInt(context, R.color.colorAccent))
            gravity = Gravity.RIGHT
        }

        logoView.apply {
            id = Ids.logoId
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        addView(logoView, ConstraintLayout.LayoutParams(dpToPixels(128), dpToPixels(128)))

        // Width 0 is match-constraint. The title spans from 16dp right of the logo to 16dp inside
        // the right edge, and the description spans the full width less 16dp on each side.
        addView(titleView, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        addView(descriptionView, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT))

        ConstraintSet().run {
            clone(this@InsuranceIntroductionDescriptionView)
            connect(logoView.id, ConstraintSet.TOP, id, ConstraintSet.TOP, dpToPixels(24))
            connect(logoView.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, dpToPixels(16))
            applyTo(this@InsuranceIntroductionDescriptionView)
        }

        ConstraintSet().run {
            clone(this@InsuranceIntroductionDescriptionView)
            connect(titleView.id, ConstraintSet.LEFT, logoView.id, ConstraintSet.RIGHT, dpToPixels(16))
            connect(titleView.id, ConstraintSet.TOP, logoView.id, ConstraintSet.TOP, 0)
            connect(titleView.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, dpToPixels(16))
            applyTo(this@InsuranceIntroductionDescriptionView)
        }

        barrier = Barrier(context).apply {
            id = Ids.barrierId
            setReferencedIds(intArrayOf(Ids.logoId, Ids.titleId))
            type = Barrier.BOTTOM
        }

        // The barrier is added before the third clone so that pass can connect to it. Example:
        // with a one-line title shorter than the 128dp logo, the description starts 16dp below the
        // logo, while a wrapping title taller than the logo pushes it below the title.
        addView(barrier)

        ConstraintSet().run {
            clone(this@InsuranceIntroductionDescriptionView)
            connect(descriptionView.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, dpToPixels(16))
            connect(descriptionView.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, dpToPixels(16))
            connect(descriptionView.id, ConstraintSet.TOP, barrier.id, ConstraintSet.BOTTOM, dpToPixels(16))
            applyTo(this@InsuranceIntroductionDescriptionView)
        }
    }

    fun setValues(headerText: String, desc: String, logoRes: Int) {
        titleView.text = headerText
        descriptionView.text = desc
        logoView.setImageDrawable(getCompatDrawable(context, logoRes))
    }
}
