/*
 * Span that forces a chosen typeface and text size on its text. It applies the same change when
 * drawing and when measuring, so layout and rendering agree.
 */
package ir.mimelin.android.helper;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

public class CustomTypefaceSpan extends TypefaceSpan {
	public final Typeface typeface;
	public final float textSize;

	public CustomTypefaceSpan(String str, Typeface typeface2, float f) {
		super(str);
		this.typeface = typeface2;
		this.textSize = f;
	}

	public static void applyTypefaceStyle(Paint paint, Typeface typeface2, float f) {
		// Keeps the style bits the paint's current typeface has but the new one lacks (^ -1 is
		// bitwise NOT). For example, old BOLD_ITALIC (3) with new ITALIC (2) leaves 1, so bold is
		// faked.
		int style = (paint.getTypeface() == null ? 0 : paint.getTypeface().getStyle()) & (typeface2.getStyle() ^ -1);
		if ((style & 1) != 0) {
			paint.setFakeBoldText(true);
		}
		if ((style & 2) != 0) {
			// A negative skew slants the glyphs to imitate italic when the new typeface has none.
			paint.setTextSkewX(-0.25f);
		}
		paint.setTypeface(typeface2);
		paint.setTextSize(f);
	}

	public void updateDrawState(@NonNull TextPaint textPaint) {
		applyTypefaceStyle(textPaint, this.typeface, this.textSize);
	}

	public void updateMeasureState(@NonNull TextPaint textPaint) {
		applyTypefaceStyle(textPaint, this.typeface, this.textSize);
	}
}
