/*
 * Extension helpers for views, text fields and images: visibility, ripple backgrounds, rotation,
 * Glide image loading, dp padding, action bar height, input filtering and styled price text. The
 * price builders and dp conversion read resources through Base.get() rather than a passed Context,
 * and both price builders take fonts from the FontUtils cache. ViewExtensions at the end wraps
 * some of them as JvmStatic methods for Java callers.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.RecyclerTouchListener
import com.bumptech.glide.Glide
import ir.mimelin.android.Base
import ir.mimelin.android.R
import ir.mimelin.android.helper.CustomTypefaceSpan

fun View.rotate(from: Float, to: Float, duration: Long = 300) {
	// Both pivot values are 0.5 relative to the view itself, so it turns around its centre.
	val animation: RotateAnimation = RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
	animation.duration = duration
	// Keeps the view at the end angle afterwards; without it the view returns to its unrotated
	// drawing.
	animation.fillAfter = true
	startAnimation(animation)
}

fun String.toSpannablePrice(): SpannableStringBuilder {
	val price = this
	// An empty string is treated as 0; any other text that toLong cannot parse throws
	// NumberFormatException.
	val siPrice = CommonUtils.formatNumber(if (price == "") 0 else price.toLong())
	val priceTitle = Base.get().getString(R.string.currency_price_toman, siPrice)
	val bigFont = Base.get().resources.getDimensionPixelSize(R.dimen.text_size_large).toFloat()
	val smallFont = Base.get().resources.getDimensionPixelSize(R.dimen.text_size_small_price).toFloat()
	val priceTitleSpan = SpannableStringBuilder(priceTitle)
	// The bold large span covers the formatted number, and the regular small span starts one
	// character after it. These offsets hold only when the string resource puts the number first,
	// followed by one separator character.
	priceTitleSpan.setSpan(CustomTypefaceSpan("", FontUtils.getBoldFont(Base.get()), bigFont), 0, siPrice.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
	priceTitleSpan.setSpan(CustomTypefaceSpan("", FontUtils.getRegularFont(Base.get()), smallFont), siPrice.length + 1, priceTitle.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
	return priceTitleSpan
}

@ColorInt
fun Context.getPrimaryColor(): Int {
	val typedValue = TypedValue()
	// The TypedArray must be recycled after reading; getColor falls back to 0 when the attribute
	// has no value.
	val typedArray = obtainStyledAttributes(typedValue.data, intArrayOf(com.yalantis.ucrop.R.attr.colorPrimary))
	val color = typedArray.getColor(0, 0)
	typedArray.recycle()
	return color
}

fun View.setRippleBackground() {
	// ViewGroups get the bounded ripple; other views get the borderless one from API 21, which can
	// draw outside their bounds.
	if (this is ViewGroup) {
		setBackgroundResource(this.context.getResourceId(android.R.attr.selectableItemBackground))
	} else {
		setBackgroundResource(this.context.getResourceId(
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) android.R.attr.selectableItemBackgroundBorderless
				else android.R.attr.selectableItemBackground))
	}
}

fun View.setSimpleRippleBackground() {
	setBackgroundResource(this.context.getResourceId(android.R.attr.selectableItemBackground))
}

fun View.visible() {
	if (visibility == View.VISIBLE)
		return
	visibility = View.VISIBLE
}

fun View.gone() {
	if (visibility == View.GONE)
		return
	visibility = View.GONE
}

fun View.makeVisible() = visible()

fun View.makeGone() = gone()

fun View.enable() {
	isEnabled = true
}

fun View.disable() {
	isEnabled = false
}

fun View.getString(@StringRes res: Int) = context.getString(res)

fun View.getString2(@StringRes res: Int) = getString(res)

fun View.string(@StringRes res: Int) = getString(res)

fun View.stringOf(@StringRes res: Int) = getString(res)

fun View.getStringById(@StringRes res: Int) = getString(res)

fun Context.currentTimeMillis() = System.currentTimeMillis().toString()

fun ImageView.loadImage(context: Context, url: String) {
	// Glide.with(context) ties the request to that context's lifecycle; centerCrop scales the
	// image to fill the view and crops the overflow.
	Glide
			.with(context)
			.load(url)
			.centerCrop()
			.into(this)
}


fun ImageView.loadImage(context: Context, url: String, @DrawableRes placeholder: Int) {
	Glide
			.with(context)
			.load(url)
			.centerCrop()
			.placeholder(placeholder)
			.into(this)
}

fun ImageView.loadImageWithPlaceholder(context: Context, url: String, @DrawableRes placeholder: Int) =
	loadImage(context, url, placeholder)

fun RecyclerView.setOnItemClickListener(onClick: (View, Int) -> Unit) {
	// Each call adds another touch listener without removing earlier ones, so calling it twice
	// delivers every click to both callbacks.
	val itemTouchListener = RecyclerTouchListener(context, this, ItemClickListener(onClick))
	addOnItemTouchListener(itemTouchListener)
}

fun Context.getActionBarHeight(): Int {
	val tv = TypedValue()
	// resolveAttribute returns false when the theme lacks actionBarSize; the fallback is 56 dp
	// converted to pixels.
	return if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))
		TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
	else
		dpToPixels(56)
}

fun Context.actionBarHeight(): Int = getActionBarHeight()

/**
 * Renamed because the default getter name getActionBarHeight would clash with the function of that
 * name.
 */
@get:JvmName("actionBarHeightValue")
val Context.actionBarHeight: Int get() = getActionBarHeight()

/**
 * Same layout as toSpannablePrice, with the medium-to-large text size for the number.
 */
fun String.toSmallSpannablePrice(): SpannableStringBuilder {
	val price = this
	val siPrice = CommonUtils.formatNumber(if (price == "") 0 else price.toLong())
	val priceTitle = Base.get().getString(R.string.currency_price_toman, siPrice)
	val bigFont = Base.get().resources.getDimensionPixelSize(R.dimen.text_size_medium_to_large).toFloat()
	val smallFont = Base.get().resources.getDimensionPixelSize(R.dimen.text_size_small_price).toFloat()
	val priceTitleSpan = SpannableStringBuilder(priceTitle)
	priceTitleSpan.setSpan(CustomTypefaceSpan("", FontUtils.getBoldFont(Base.get()), bigFont), 0, siPrice.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
	priceTitleSpan.setSpan(CustomTypefaceSpan("", FontUtils.getRegularFont(Base.get()), smallFont), siPrice.length + 1, priceTitle.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
	return priceTitleSpan
}

/**
 * set padding for this view, each value given in dp.
 *
 * @param start left padding
 * @param top top padding
 * @param end right padding
 * @param bottom bottom padding
 */
fun View.setPaddings(start: Int, top: Int, end: Int, bottom: Int) {
	// Each side goes through dpToPixels, so 0 stays 0 and 8 dp at density 2 becomes 16 px.
	setPadding(dpToPixels(start), dpToPixels(top), dpToPixels(end), dpToPixels(bottom))
}


/**
 * Recolours the text cursor by reflection: reads the cursor drawable id and the editor from
 * private TextView fields, tints the drawable, and stores it in the editor's mCursorDrawable. If
 * any lookup or access throws, the exception is logged and the cursor keeps its previous drawable.
 */
@SuppressLint("DiscouragedPrivateApi")
fun EditText.setCursorColor(@ColorInt color: Int) {
	try {
		val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
		f.isAccessible = true
		val resId = f.getInt(this)

		val fEditor = TextView::class.java.getDeclaredField("mEditor")
		fEditor.isAccessible = true
		val editor = fEditor.get(this)

		val vectorDrawable = ContextCompat.getDrawable(context, resId)
		// SRC_IN keeps the drawable's shape and replaces its colour with color.
		vectorDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)

		val drawables = arrayOf<Drawable?>(vectorDrawable, vectorDrawable)
		val f2 = editor.javaClass.getDeclaredField("mCursorDrawable")
		f2.isAccessible = true
		f2.set(editor, drawables)
	} catch (ignored: Exception) {
		Logger.log("ViewExtensions: can not change edit text cursor color")
		ignored.printStackTrace()
	}
}

fun EditText.setOnTextChangeListener(callback: (String) -> Unit) {
	addTextChangedListener(TextChangedWatcher(callback))
}

fun EditText.ignoreEnglishCharacters() {
	// Assigning filters replaces any filters already set, such as a length limit; only ASCII Latin
	// letters are blocked, so pasting "ab12" inserts nothing.
	filters = arrayOf(ForbiddenCharFilter("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"))
}

@ColorInt
fun View.getColorInt(@ColorRes colorInt: Int) = context.getColorInt(colorInt)

/** The same helpers in the call form of a utility object. */
object ViewExtensions {
	@JvmStatic fun setPaddings(view: View, start: Int, top: Int, end: Int, bottom: Int) = view.setPaddings(start, top, end, bottom)
	@JvmStatic fun setSimpleRippleBackground(view: View) = view.setSimpleRippleBackground()
	@JvmStatic fun setOnItemClickListener(view: RecyclerView, onClick: (View, Int) -> Unit) = view.setOnItemClickListener(onClick)
	@JvmStatic fun loadImage(view: ImageView, context: Context, url: String) = view.loadImage(context, url)
	@JvmStatic fun getColorInt(view: View, @ColorRes id: Int): Int = view.getColorInt(id)
	@JvmStatic fun getActionBarHeight(context: Context): Int = context.getActionBarHeight()
	// Always uses the default 300 ms duration.
	@JvmStatic fun rotate(view: View, from: Float, to: Float) = view.rotate(from, to)
	@JvmStatic fun ignoreEnglishCharacters(editText: EditText) = editText.ignoreEnglishCharacters()
}
