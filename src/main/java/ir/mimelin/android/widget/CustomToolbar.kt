/*
 * A toolbar whose content is built in code: a horizontal row holding a title switcher that fills
 * the leftover width and an action icon at the end. The constructor reads the background color
 * from XML attributes and then builds the row once, so every later call works on those same child
 * views. Titles change either at once, through setCurrentText, or with slide animations through
 * setText. Icons are cached by resource id in the icon view's tag, so setting the same id again
 * does nothing. Clicks on the icon are forwarded to the listener stored at click time.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.util.FontUtils
import app.util.ResourceUtils
import app.util.ViewExtensions
import ir.mimelin.android.Base
import ir.mimelin.android.R

@Suppress("unused")
class CustomToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  Toolbar(context, attrs, defStyleAttr) {

  // Layout
  private var container: LinearLayout? = null
  /**
   * Holds two title views made by the factory and swaps between them when the title changes.
   */
  private var titleSwitcher: TextSwitcher? = null
  private var iconView: ImageView? = null

  // Layout params
  private var titleLayoutParams: FrameLayout.LayoutParams? = null
  private var switcherLayoutParams: LinearLayout.LayoutParams? = null
  private var iconLayoutParams: LinearLayout.LayoutParams? = null

  // Listener that will be called for click event on action icon
  var actionIconClickListener: OnActionIconClickListener? = null

  /**
   * Kept so initViews and setBackgroundColor can build the ColorDrawable from the same stored
   * value.
   */
  @ColorInt
  private var backgroundColor: Int = 0

  init {
    // Index 0 of the styleable is read as the background color; when it is absent, the value falls
    // back to the colorToolbar resource.
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar, defStyleAttr, 0)
    backgroundColor = typedArray.getColor(0, ViewExtensions.getColorInt(this, R.color.colorToolbar))
    typedArray.recycle()
    // Must run after backgroundColor is assigned, because initViews paints the background from it.
    initViews()
  }

  /**
   * Set background color of toolbar
   *
   * @param color background color
   */
  override fun setBackgroundColor(@ColorInt color: Int) {
    backgroundColor = color
    background = ColorDrawable(backgroundColor)
  }

  override fun setElevation(elevation: Float) {
    // Below Lollipop the call is dropped, so the elevation set in initViews has no effect there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      super.setElevation(elevation)
  }

  /**
   * Set icon of toolbar
   *
   * @param icon drawable res id
   */
  fun setIcon(@DrawableRes icon: Int) {
    // The tag holds the last resource id applied, so a repeated id returns early and skips
    // reloading the drawable.
    if (iconView?.tag != null && iconView!!.tag as Int == icon)
      return
    iconView?.tag = icon
    // An id of 0 clears the icon rather than loading a resource.
    if (icon == 0)
      iconView?.setImageDrawable(null)
    else
      iconView?.setImageDrawable(ResourceUtils.getCompatDrawable(context, icon))
  }

  /**
   * Set a listener to receive callback when click on action icon
   *
   * @param onActionIconClickListener a listener to receive callbacks for events on toolbar
   */
  fun setOnActionIconClickListener(onActionIconClickListener: OnActionIconClickListener) {
    this.actionIconClickListener = onActionIconClickListener
  }

  /**
   * Set title of Toolbar from resources string
   *
   * @param titleRes titleRes string resource id
   */
  override fun setTitle(@StringRes titleRes: Int) {
    // Uses setCurrentText, so the switch is immediate and skips any in or out animation.
    titleSwitcher?.setCurrentText(Base.getInstance().getString(titleRes))
  }

  /**
   * Each read builds a new TextView, which lets the TextSwitcher factory call it once for each of
   * its child views; titleLayoutParams is replaced on every call.
   */
  val titleView: TextView
    get() {
      val titleView = TextView(context)
      titleView.typeface = FontUtils.getMediumFont(context)
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
      titleView.gravity = Gravity.START
      titleView.setTextColor(Color.WHITE)

      titleLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
      titleLayoutParams?.leftMargin = resources.getDimension(R.dimen.toolbar_title_margin).toInt()
      // The right margin copies the left, so the title is inset evenly on both sides.
      titleLayoutParams?.rightMargin = titleLayoutParams!!.leftMargin

      titleView.layoutParams = titleLayoutParams
      titleView.gravity = Gravity.CENTER_VERTICAL

      return titleView
    }

  /**
   * Init CustomToolbar layout
   */
  private fun initViews() {
    background = ColorDrawable(backgroundColor)
    elevation = resources.getDimensionPixelSize(R.dimen.toolbar_elevation).toFloat()
    val actionBarHeight = ViewExtensions.getActionBarHeight(context)
    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, actionBarHeight)
    // Zeroing both inset sets lets the container span the full toolbar width instead of leaving
    // the default title inset.
    setContentInsetsAbsolute(0, 0)
    setContentInsetsRelative(0, 0)
    container = LinearLayout(context)
    container?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    container?.orientation = LinearLayout.HORIZONTAL

    titleSwitcher = TextSwitcher(context)
    titleSwitcher?.setFactory { titleView }
    // A zero width with weight 1 makes the switcher take whatever space the icon does not use.
    switcherLayoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
    switcherLayoutParams?.weight = 1.0f
    switcherLayoutParams?.gravity = Gravity.CENTER_VERTICAL
    titleSwitcher?.layoutParams = switcherLayoutParams

    iconView = ImageView(context)
    iconLayoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    iconLayoutParams?.rightMargin = resources.getDimension(R.dimen.content_margin).toInt()
    iconView?.setPadding(resources.getDimension(R.dimen.toolbar_icon_padding).toInt(), 0, resources.getDimension(R.dimen.toolbar_icon_padding).toInt(), 0)
    iconView?.layoutParams = iconLayoutParams
    iconView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
    val outValue = TypedValue()
    // Resolves the theme's selectable background so the icon shows the standard touch feedback.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    iconView?.setBackgroundResource(outValue.resourceId)
    iconView?.setColorFilter(ContextCompat.getColor(context, R.color.colorOnPrimary), PorterDuff.Mode.SRC_IN)

    container?.addView(titleSwitcher)
    container?.addView(iconView)
    addView(container)

    // The listener is read when the click happens, so a listener assigned after construction still
    // receives clicks.
    iconView?.setOnClickListener { actionIconClickListener?.onActionIconClick() }

    invalidate()
  }

  /**
   * Set title of Toolbar from String
   *
   * @param title title of toolbar
   */
  fun setTitle(title: String) {
    titleSwitcher?.setCurrentText(title)
  }

  /**
   * Set title of toolbar with animation
   *
   * @param title    new Title
   * @param forward  animation to right or left
   */
  @Suppress("SameParameterValue")
  fun setTitleWithAnimation(title: String, forward: Boolean) {
    // The direction picks a pair of in and out animations; they are loaded and assigned before
    // setText, which runs them on the swap.
    if (forward) {
      val `in` = AnimationUtils.loadAnimation(context, R.anim.title_forward_in)
      val out = AnimationUtils.loadAnimation(context, R.anim.title_forward_out)
      titleSwitcher?.inAnimation = `in`
      titleSwitcher?.outAnimation = out
    } else {
      val `in` = AnimationUtils.loadAnimation(context, R.anim.title_backward_in)
      val out = AnimationUtils.loadAnimation(context, R.anim.title_backward_out)
      titleSwitcher?.inAnimation = `in`
      titleSwitcher?.outAnimation = out
    }
    titleSwitcher?.setText(title)
  }

  /**
   * Set icon of toolbar
   *
   * @param iconRes  drawable res id
   * @param backward animate icon and rotate 180 degree
   */
  @Suppress("SameParameterValue")
  fun setIconWithAnimation(@DrawableRes iconRes: Int, backward: Boolean) {
    // The same tag check as setIcon, so repeating the current id skips both the drawable start and
    // the rotation.
    if (iconView?.tag != null && iconView!!.tag as Int == iconRes)
      return
    iconView?.tag = iconRes
    val vectorDrawableCompat = AnimatedVectorDrawableCompat.create(context, iconRes)
    iconView?.setImageDrawable(vectorDrawableCompat)
    (iconView?.drawable as AnimatedVectorDrawableCompat).start()
    // Rotates around the view's center: backward turns from 180 to 0 degrees, forward from 0 to
    // 180.
    val rotateAnimation = RotateAnimation(
      if (backward) 180f else 0f,
      if (backward) 0f else 180f,
      Animation.RELATIVE_TO_SELF,
      0.5f,
      Animation.RELATIVE_TO_SELF,
      0.5f
    )
    rotateAnimation.duration = 300
    // fillAfter keeps the final angle after the 300 ms run, so a forward call leaves the icon
    // turned 180 degrees.
    rotateAnimation.fillAfter = true
    iconView?.startAnimation(rotateAnimation)
  }

  /**
   * Set title of toolbar with animation
   *
   * @param titleRes string resource id
   * @param forward  animation to right or left
   */
  @Suppress("SameParameterValue")
  fun setTitleResWithAnimation(
    @StringRes titleRes: Int,
    forward: Boolean
  ) {
    setTitleWithAnimation(
      context.getString(titleRes), forward
    )
  }

  /**
   * A listener that gets notified when click action icon.
   */
  fun interface OnActionIconClickListener {
    fun onActionIconClick()
  }

}
