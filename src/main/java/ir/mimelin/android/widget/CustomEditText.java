/*
 * The view is built entirely in code. A rounded box holds the side icon, the
 * AppCompatAutoCompleteTextView and the operator icon, with the info and error lines below it.
 * Every text change, whether typed or set, goes through onInput. onInput clears any error, drops
 * customOperator, decides whether the selected number survives, and may select one itself through
 * select. select records the number's position among the shown suggestions and tells mListener.
 * setState rebuilds the box's frame in red or in the divider colour.
 */
package ir.mimelin.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.account.UserPhoneNumber;
import app.ui.widget.Operator;
import app.ui.widget.PhoneNumberAdapter;
import app.util.CommonUtils;
import app.widget.listeners.CustomEditTextAltClickListener;
import app.widget.listeners.CustomEditTextClickListener;
import app.widget.listeners.CustomEditTextItemClickListener;
import ir.mimelin.android.R;

/**
 * The app's input field: an edit text in a rounded box, with an optional tappable icon (the
 * layout's android:drawableStart, e.g. contacts), an operator icon, an info line and an error
 * line below. From the layout it also takes android:hint, android:inputType, android:maxLength and
 * android:imeOptions.
 * <p>
 * As a phone field it suggests the numbers given by setSuggestionListPhone and keeps the selected
 * number: a picked suggestion, a number set by setPhoneText, or a typed valid mobile number. An
 * edit clears the error shown; one that changes or empties the text drops the selection and reports
 * onTextCleared.
 */
public class CustomEditText extends LinearLayout {

    /** The field shows an error. */
    public static final int STATE_ERROR = 2;
    public static final int STATE_NORMAL = 0;

    /**
     * onPhoneSelected always comes from select, so picked, set and typed numbers all report
     * through it.
     */
    public interface CustomEditTextListener {
        void onPhoneSelected(UserPhoneNumber userPhoneNumber);

        /** The input itself was tapped. */
        void onTextClicked(View view);

        /** The icon beside the input was tapped. */
        void onAltClicked(View view);
    }

    /**
     * Within one edit, onTextCleared comes before onTextChanged.
     */
    public interface TextChangeListener {
        void onTextChanged(String text);

        /** The selected number was dropped by an edit, or the text was emptied. */
        void onTextCleared();
    }

    public interface AddNumberRequestListener {
        void onAddNumberRequested();
    }

    /**
     * Created in the constructor so that the layout's hint, length, input type and IME options can
     * be applied to it.
     */
    private final AppCompatAutoCompleteTextView edit;
    private final ImageView altIcon = new ImageView(getContext());
    private final ImageView rightIcon = new ImageView(getContext());
    private final TextView bottomInfo = new TextView(getContext());
    private final TextView errorView = new TextView(getContext());

    private CustomEditTextListener mListener;
    private TextChangeListener mTextChangeListener;
    private AddNumberRequestListener mAddNumberListener;
    private PhoneNumberAdapter adapter;
    /**
     * The number the field stands for now; null when there is none.
     */
    private UserPhoneNumber selected;
    /**
     * Non-null only while setPhoneText's own setText runs, so that onInput can recognise that
     * number.
     */
    private UserPhoneNumber pendingSelection;
    /**
     * The index of selected among the shown suggestions; -1 when nothing is selected or indexOf
     * finds no match.
     */
    private int selectedPos = -1;
    private Operator customOperator;
    @StringRes private int error;
    private int state = STATE_NORMAL;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        edit = new AppCompatAutoCompleteTextView(context);
        edit.setBackground(null);
        // Suggestions open from the first typed character.
        edit.setThreshold(1);
        edit.setSingleLine();
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // sorted by attribute id, as obtainStyledAttributes requires
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint,
                android.R.attr.maxLength, android.R.attr.inputType, android.R.attr.imeOptions, android.R.attr.drawableStart});
        // The indexes follow the attribute array: 0 hint, 1 maxLength, 2 inputType, 3 imeOptions,
        // 4 drawableStart. A missing hint gives null, which means no hint.
        edit.setHint(a.getText(0));
        // Each read is guarded by hasValue, so the default 0 passed to getInt is never applied,
        // and an unset attribute leaves the edit's own setting in place.
        if (a.hasValue(1)) edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(1, 0))});
        if (a.hasValue(2)) edit.setInputType(a.getInt(2, 0));
        if (a.hasValue(3)) edit.setImeOptions(a.getInt(3, 0));
        Drawable alt = a.getDrawable(4);
        a.recycle();

        int pad = dp(8);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(pad, 0, pad, 0);
        box.addView(altIcon, new LayoutParams(dp(24), dp(24)));
        // Width 0 with weight 1 lets the input take whatever the two 24dp icons leave; its height
        // is fixed at 48dp.
        box.addView(edit, new LayoutParams(0, dp(48), 1f));
        box.addView(rightIcon, new LayoutParams(dp(24), dp(24)));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(bottomInfo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bottomInfo.setPadding(pad, 0, pad, 0);
        errorView.setPadding(pad, 0, pad, 0);
        errorView.setTextColor(ContextCompat.getColor(context, R.color.red));
        altIcon.setImageDrawable(alt);
        altIcon.setVisibility(alt == null ? GONE : VISIBLE);
        rightIcon.setVisibility(GONE);
        bottomInfo.setVisibility(GONE);
        errorView.setVisibility(GONE);

        edit.setOnClickListener(new CustomEditTextClickListener(this));
        altIcon.setOnClickListener(new CustomEditTextAltClickListener(this));
        edit.setOnItemClickListener(new CustomEditTextItemClickListener(this));
        edit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            // Typing, setText, setPhoneText and picked suggestions all pass through here.
            @Override public void afterTextChanged(Editable s) { onInput(s.toString()); }
        });
        box.setBackground(frame());
    }

    private void onInput(String text) {
        // Any edit ends an error, whether it came from setError or from showError.
        if (state == STATE_ERROR) clearError();
        customOperator = null;
        // An edit that leaves the text equal to the selected number keeps the selection, and any
        // other edit drops it. Example: with a number selected, deleting one digit drops it and
        // reports onTextCleared.
        boolean dropped = selected != null && !selected.getPhoneNumber().equals(text);
        if (dropped) {
            selected = null;
            selectedPos = -1;
        }
        // An empty field reports onTextCleared even when nothing was selected.
        if ((dropped || text.isEmpty()) && mTextChangeListener != null) mTextChangeListener.onTextCleared();
        // While the dropdown writes a picked suggestion, no selection is made here. Otherwise,
        // with nothing selected, a pending number whose text matches is selected as it is; with
        // nothing pending, a valid mobile number becomes a new selection.
        if (selected == null && !edit.isPerformingCompletion()) {
            if (pendingSelection != null && pendingSelection.getPhoneNumber().equals(text)) select(pendingSelection);
            else if (pendingSelection == null && CommonUtils.INSTANCE.isMobileNumber(text)) {
                Operator operator = Operator.Companion.fromPhoneNumber(text);
                // The new number takes the operator value matched from its prefix, or "" when no
                // prefix matches.
                select(new UserPhoneNumber(text, "mobile", operator == null ? "" : operator.getValue(), ""));
            }
        }
        // onTextChanged comes last, so its listener already sees the updated
        // getSelectedUserPhoneNumber.
        if (mTextChangeListener != null) mTextChangeListener.onTextChanged(text);
    }

    private void select(UserPhoneNumber number) {
        selected = number;
        // indexOf depends on UserPhoneNumber's equality; a number that isn't in the shown list
        // gives -1.
        selectedPos = getUserPhoneNumbers().indexOf(number);
        hideSuggestionList();
        if (mListener != null) mListener.onPhoneSelected(number);
    }

    private GradientDrawable frame() {
        GradientDrawable d = new GradientDrawable();
        // Each call makes a new drawable. Because frame reads state, callers set state first.
        d.setCornerRadius(dp(8));
        d.setStroke(dp(1), ContextCompat.getColor(getContext(), state == STATE_ERROR ? R.color.red : R.color.divider));
        return d;
    }

    private void setState(int state) {
        // The edit's parent is the rounded box, which gets a new frame in the colour of the new
        // state.
        this.state = state;
        ((View) edit.getParent()).setBackground(frame());
    }

    private int dp(int dp) {
        // Rounded to the nearest pixel: at density 2.75, dp(8) is 22 and dp(24) is 66.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public CustomEditTextListener getMListener() { return mListener; }

    public void setMListener(CustomEditTextListener listener) { mListener = listener; }

    public TextChangeListener getMTextChangeListener() { return mTextChangeListener; }

    public void setMTextChangeListener(TextChangeListener listener) { mTextChangeListener = listener; }

    public AddNumberRequestListener getMAddNumberListener() { return mAddNumberListener; }

    public void setMAddNumberListener(AddNumberRequestListener listener) { mAddNumberListener = listener; }

    public String getText() { return edit.getText() == null ? "" : edit.getText().toString(); }

    public void setText(@Nullable String text) { edit.setText(text == null ? "" : text); }

    public boolean isEmpty() { return getText().trim().isEmpty(); }

    /** The typed toman amount in rial (digits only), or "" when nothing is typed. */
    public String getInputAsPriceRial() {
        String digits = getText().replaceAll("[^0-9]", "");
        // Example: "12,500" keeps "12500" and returns "125000". Only ASCII digits are kept.
        return digits.isEmpty() ? "" : digits + "0";
    }

    /** STATE_ERROR while an error shows, else STATE_NORMAL. */
    public int getState() { return state; }

    @StringRes
    public int getError() { return error; }

    /** Shows the message under the field and marks it in error. */
    public void setError(@StringRes int error) {
        this.error = error;
        // Unlike showError, this also sets the message text and shows its line.
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);
        setState(STATE_ERROR);
    }

    /** Marks the field in error without a message. */
    public void showError() { setState(STATE_ERROR); }

    public void clearError() {
        error = 0;
        errorView.setVisibility(GONE);
        setState(STATE_NORMAL);
    }

    @Nullable
    public UserPhoneNumber getSelectedUserPhoneNumber() { return selected; }

    public int getSelectedUserPhoneNumberPos() { return selectedPos; }

    /** Selects the suggestion at this position of the shown list. */
    public void setSelectedUserPhoneNumberPos(int position) { select((UserPhoneNumber) getUserPhoneNumbers().get(position)); }

    /** The suggestions now shown, in list order. */
    public List<?> getUserPhoneNumbers() { return adapter == null ? Collections.emptyList() : adapter.getVisibleItems(); }

    /**
     * The suggestions: a first row that asks to add a number, then the saved and the recent
     * numbers.
     */
    public void setSuggestionListPhone(List<UserPhoneNumber> saved, List<UserPhoneNumber> recently) {
        ArrayList<UserPhoneNumber> items = new ArrayList<>();
        UserPhoneNumber addRow = new UserPhoneNumber("", "mobile", "", "");
        addRow.setSortOrder(12);
        items.add(addRow);
        items.addAll(saved);
        items.addAll(recently);
        // Each call builds a new adapter and replaces the earlier list.
        adapter = new PhoneNumberAdapter(getContext(), android.R.layout.simple_list_item_1, items);
        edit.setAdapter(adapter);
    }

    public void showSuggestionList() { if (adapter != null) edit.showDropDown(); }

    public void hideSuggestionList() { edit.dismissDropDown(); }

    /** Sets the number and selects it, with its name, even when it is not a mobile number. */
    public void setPhoneText(UserPhoneNumber number) {
        // Trace: setText runs onInput, which drops an older, different selection, finds selected
        // null with text equal to the pending number, and selects number itself, keeping its name
        // and type. pendingSelection is cleared straight afterwards.
        pendingSelection = number;
        edit.setText(number.getPhoneNumber());
        pendingSelection = null;
        // When the text was already this number, onInput kept the old selection; this swaps in
        // number and tells mListener.
        if (selected != number) select(number);
        edit.setSelection(edit.length());
    }

    /** The text can be read but no longer edited. */
    public void lockText() {
        // Without a key listener typing does nothing; the field also stops taking focus, and the
        // side icon stops taking taps.
        edit.setKeyListener(null);
        edit.setFocusable(false);
        altIcon.setEnabled(false);
    }

    /** The operator picked with setCustomOperator, else the one of the typed number. */
    @Nullable
    public Operator getOperator() {
        return customOperator != null ? customOperator : Operator.Companion.fromPhoneNumber(getText());
    }

    /** Until the text changes, the operator is this one whatever the number. */
    public void setCustomOperator(@Nullable Operator operator) {
        customOperator = operator;
        // A null operator gives icon 0, which hides the right icon.
        setRightIcon(Operator.Companion.getOperatorIcon(operator));
    }

    /** 0 removes the icon. */
    public void setRightIcon(@DrawableRes int icon) {
        // 0 clears the image and hides the view, so the box keeps no space for it.
        rightIcon.setImageDrawable(icon == 0 ? null : ContextCompat.getDrawable(getContext(), icon));
        rightIcon.setVisibility(icon == 0 ? GONE : VISIBLE);
    }

    /** The line under the field; null text hides it. */
    public void setBottomInfo(@Nullable String text, @Nullable @ColorRes Integer color, @FontRes int font) {
        bottomInfo.setText(text);
        bottomInfo.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        // A null colour or a font of 0 keeps the current setting.
        if (color != null) bottomInfo.setTextColor(ContextCompat.getColor(getContext(), color));
        if (font != 0) bottomInfo.setTypeface(ResourcesCompat.getFont(getContext(), font));
    }
}
