/*
 * Loads typefaces from font resources and keeps four fixed weights in one process-wide SparseArray
 * keyed by font resource id. Each weight getter checks that cache, loads through ResourcesCompat
 * only when the key is absent, and then returns the stored entry, so later calls reuse the same
 * Typeface. The Context extensions at the end forward to these getters, while getFont reads the
 * resource on every call.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import ir.mimelin.android.R
import kotlin.jvm.JvmStatic

object FontUtils {

	/**
	 * Shared by all four weight getters; a key stored with a null value still counts as present.
	 */
	private val fontCache = SparseArray<Typeface?>()

	@JvmStatic
	fun getBoldFont(context: Context): Typeface? {
		// indexOfKey is negative only when the id was never stored, so a null returned by getFont
		// is cached as well and not loaded again.
		if (fontCache.indexOfKey(R.font.vazir_bold) < 0) {
			Logger.log("FontUtils:  , BOLD font not exist. crate and cache it. ")
			fontCache.put(R.font.vazir_bold, ResourcesCompat.getFont(context, R.font.vazir_bold))
		}
		return fontCache.get(R.font.vazir_bold)
	}

	@JvmStatic
	fun getLightFont(context: Context): Typeface? {
		if (fontCache.indexOfKey(R.font.vazir_light) < 0) {
			Logger.log("FontUtils:  , LIGHT font not exist. crate and cache it. ")
			fontCache.put(R.font.vazir_light, ResourcesCompat.getFont(context, R.font.vazir_light))
		}
		return fontCache.get(R.font.vazir_light)
	}

	@JvmStatic
	fun getMediumFont(context: Context): Typeface? {
		if (fontCache.indexOfKey(R.font.vazir_medium) < 0) {
			Logger.log("FontUtils:  , MEDIUM font not exist. crate and cache it. ")
			fontCache.put(R.font.vazir_medium, ResourcesCompat.getFont(context, R.font.vazir_medium))
		}
		return fontCache.get(R.font.vazir_medium)
	}

	@JvmStatic
	fun getRegularFont(context: Context): Typeface? {
		if (fontCache.indexOfKey(R.font.vazir_regular) < 0) {
			Logger.log("FontUtils:  , regular font not exist. crate and cache it. ")
			fontCache.put(R.font.vazir_regular, ResourcesCompat.getFont(context, R.font.vazir_regular))
		}
		return fontCache.get(R.font.vazir_regular)
	}

	/**
	 * Bypasses the cache.
	 */
	@JvmStatic
	fun getFont(context: Context, @FontRes fontId: Int): Typeface? {
		return ResourcesCompat.getFont(context, fontId)
	}

}

fun Context.getBoldFont(): Typeface? = FontUtils.getBoldFont(this)

fun Context.getMediumFont(): Typeface? = FontUtils.getMediumFont(this)

fun Context.getRegularFont(): Typeface? = FontUtils.getRegularFont(this)

/**
 * Returns the cached regular weight.
 */
fun Context.getCustomFont(): Typeface? = FontUtils.getRegularFont(this)
