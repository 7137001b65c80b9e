/*
 * Nearly every accessor forwards to the single TextInputEditText made in the constructor, so the
 * layout is the only object callers hold. A few values are kept here as well: hintRes remembers
 * the resource id for getHintRes, and cursorColor answers getCursorColor after being pushed to the
 * edit text at once. hintTextColor is resolved when set but only takes effect when applyStyle
 * runs, so setHintTextColor has to be called before applyStyle.
 */
package ir.mimelin.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A TextInputLayout that builds its own edit text and exposes the input settings on the layout.
 * Colours given by resource are kept and put in place by applyStyle.
 */
public class HSTextInputLayout extends TextInputLayout {

    /**
     * Created once in the constructor and never replaced. Every forwarding method relies on it.
     */
    private final TextInputEditText mEditText;
    @StringRes private int hintRes;
    /**
     * A resolved value of 0 counts as unset, and applyStyle then leaves the hint colours alone.
     * That means a colour resource that resolves to 0 is ignored.
     */
    @ColorInt private int hintTextColor;
    @ColorInt private int cursorColor;

    public HSTextInputLayout(Context context) {
        this(context, null);
    }

    public HSTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new TextInputEditText(getContext());
        // TextInputLayout's addView takes an EditText child as its input field and links the
        // floating hint to it. Adding it in the constructor means the field exists before any
        // setter forwards to it.
        addView(mEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextInputEditText getMEditText() { return mEditText; }

    public int getHintRes() { return hintRes; }

    /**
     * The id is kept for getHintRes, and the text is shown as the layout's floating hint. An id
     * that is not a string resource makes getString throw.
     */
    public void setHintRes(@StringRes int hintRes) {
        this.hintRes = hintRes;
        setHint(getContext().getString(hintRes));
    }

    public int getInputType() { return mEditText.getInputType(); }

    public void setInputType(int inputType) { mEditText.setInputType(inputType); }

    public int getImeOption() { return mEditText.getImeOptions(); }

    public void setImeOption(int imeOption) { mEditText.setImeOptions(imeOption); }

    public KeyListener getKeyListener() { return mEditText.getKeyListener(); }

    public void setKeyListener(KeyListener keyListener) { mEditText.setKeyListener(keyListener); }

    public InputFilter[] getFilters() { return mEditText.getFilters(); }

    public void setFilters(InputFilter[] filters) { mEditText.setFilters(filters); }

    public void addTextChangedListener(TextWatcher watcher) { mEditText.addTextChangedListener(watcher); }

    /** The callback gets the whole text after each change. */
    public void setOnTextChangeListener(Function1<? super String, Unit> callback) {
        ViewExtensionsKt.setOnTextChangeListener(mEditText, callback);
    }

    public void setSingleLine() { mEditText.setSingleLine(); }

    /**
     * The resource is turned into a colour right away but only stored. Nothing changes on screen
     * until applyStyle.
     */
    public void setHintTextColor(@ColorRes int color) { hintTextColor = ContextCompat.getColor(getContext(), color); }

    /** In pixels, as TextView reports it. */
    public float getTextSize() { return mEditText.getTextSize(); }

    /** In sp. */
    public void setTextSize(float size) { mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size); }

    /**
     * Returns the edit text's typeface, which setTextTypeface keeps the same as the layout's.
     */
    public Typeface getTextTypeface() { return mEditText.getTypeface(); }

    /** Used by the text, the hint and the helper and error lines. */
    public void setTextTypeface(Typeface typeface) {
        mEditText.setTypeface(typeface);
        setTypeface(typeface);
    }

    public int getTextGravity() { return mEditText.getGravity(); }

    public void setTextGravity(int gravity) { mEditText.setGravity(gravity); }

    public int getCursorColor() { return cursorColor; }

    /**
     * The colour is applied to the edit text at once. The field only records it so the getter can
     * return it.
     */
    public void setCursorColor(@ColorInt int color) {
        cursorColor = color;
        ViewExtensionsKt.setCursorColor(mEditText, color);
    }

    public String getText() {
        // Editable can be null here, and that case becomes an empty string. getText therefore
        // never returns null, and isEmpty is true for a field with no editable.
        Editable text = mEditText.getText();
        return text == null ? "" : text.toString();
    }

    public void setText(String text) { mEditText.setText(text); }

    public boolean isEmpty() { return getText().isEmpty(); }

    /** Puts the hint colour in place and turns on the helper line, which takes its colour. */
    public void applyStyle() {
        // Skipped while no hint colour has been set, which leaves the theme's hint colours in
        // place.
        if (hintTextColor != 0) {
            // The default colour list styles the floating label, while the edit text's own hint
            // colour styles the hint inside the empty field. Both are set so they match.
            setDefaultHintTextColor(ColorStateList.valueOf(hintTextColor));
            mEditText.setHintTextColor(hintTextColor);
        }
        // Runs on every call, whether or not a hint colour was applied.
        setHelperTextEnabled(true);
    }
}
