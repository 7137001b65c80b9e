/*
 * A toolbar widget that inflates widget_main_toolbar into itself and then drives the inflated
 * views, reached through Kotlin synthetic properties, from public setters. The init block runs for
 * every constructor, so the children exist before any setter is called. Callers set the title and
 * an optional subtitle, replace the row of action icons, show a profile photo and adjust the inner
 * Toolbar's elevation.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide as ImageLoader
import app.util.ResourceUtils.getCompatDrawable
import ir.mimelin.android.Base
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.widget_main_toolbar.view.*
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

/**
 * Customizable toolbar for application
 */
class MainToolbar : LinearLayout {

    private var onActionIconClickListener: OnActionIconClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        init()
    }

    fun setTitleClickListener(listener: View.OnClickListener) {
        textContainer?.setOnClickListener(listener)
    }

    fun setOnActionIconClickListener(onActionIconClickListener: OnActionIconClickListener) {
        this.onActionIconClickListener = onActionIconClickListener
    }

    /**
     * Replaces any existing action icons with one ImageView per drawable resource, all sharing one
     * click listener. Each button's tag holds its resource id, so the listener can tell which icon
     * was tapped.
     */
    fun setActionIcons(icon: IntArray, onClickListener: View.OnClickListener) {
        iconsContainer?.removeAllViews()

        icon.forEachIndexed { _, iconRes ->
            val button = ImageView(context)
            button.tag = iconRes
            button.setImageDrawable(getCompatDrawable(context, iconRes))
            button.verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_xsmall)
            button.horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_xsmall)

            val outValue = TypedValue()
            // The theme's selectableItemBackground gives each button the standard touch feedback.
            // Passing true resolves references, so outValue.resourceId can be used as a background
            // resource.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            button.setBackgroundResource(outValue.resourceId)
            button.setOnClickListener(onClickListener)

            iconsContainer?.addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun clearActionIcons() {
        iconsContainer?.removeAllViews()
    }

    fun showProfileContainer() {
        llProfileContainer?.visibility = View.VISIBLE
    }

    fun hideProfileContainer() {
        llProfileContainer?.visibility = View.GONE
    }

    fun setProfilePhoto(url: String?) {
        // The container is made visible before loading starts, and Glide shows ic_profile as a
        // placeholder until the image at url arrives.
        showProfileContainer()

        ImageLoader.with(context)
            .load(url)
            .placeholder(R.drawable.ic_profile)
            .into(ivProfile)
    }

    fun setElevation(@DimenRes elevationRes: Int) {
        // View.elevation exists only from Lollipop, so on older versions this call does nothing.
        // An argument of 0 is taken to mean no elevation rather than being looked up as a
        // dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            toolbar.elevation = if (elevationRes == 0) 0f else resources.getDimensionPixelSize(elevationRes).toFloat()
        }
    }

    fun setTitle(@StringRes title: Int) {
        // The string is resolved through Base.getInstance() rather than through this view's
        // context.
        tvTitle?.text = Base.getInstance().getString(title)
    }

    fun setTitle(title: String) {
        tvTitle?.text = title
    }

    fun setSubtitle(subtitle: String?) {
        // Any non-null subtitle, even an empty one, shrinks the title to 16sp and shows the
        // subtitle; null restores the 20sp title and hides the subtitle.
        if (subtitle != null) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvSubtitle?.visibility = View.VISIBLE
            tvSubtitle?.text = subtitle
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            tvSubtitle?.visibility = View.GONE
        }
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.widget_main_toolbar, this, true)
    }

    interface OnActionIconClickListener
}
