/*
 * Provides an on-screen digit pad for typing a card password, CVV2, expiry month and year into
 * four EditTexts inflated from R.layout.keyboard. Each constructor inflates the layout and then
 * calls initViews, which finds the views, attaches a focus listener and a click listener to each
 * field, and labels and wires the ten digit keys plus clear and backspace to onClick. onClick
 * routes each press to the field chosen by activeField: 1 password, 2 CVV2, 3 year, 4 month. After
 * a digit it moves focus from password to CVV2, from CVV2 to month and from month to year once
 * each reaches its length limit. showKeyboard and hideKeyboard switch the pad's visibility and the
 * fields' enabled state in opposite directions.
 */
package ir.normebex.mpl.pecpayment.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.payment.ui.KeyboardFourClickScroller;
import app.payment.ui.KeyboardTwoClickScroller;
import app.payment.ui.KeyboardTwoFocusScroller;
import app.payment.ui.KeyboardThreeFocusScroller;
import app.payment.ui.KeyboardOneClickScroller;
import app.payment.ui.KeyboardOneFocusScroller;
import app.payment.ui.KeyboardThreeClickScroller;
import app.payment.ui.KeyboardFourFocusScroller;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;

public class KeyboardView extends FrameLayout implements
        View.OnClickListener {
    public EditText passwordField;
    public TableLayout keyboard;
    public EditText cvv2Field;
    public EditText yearField;
    public EditText monthField;
    public TextView separator;
    public LinearLayout content;

    public int duration = 700;
    /**
     * Starts true. setKeyboardForCTC is the only shown method that changes it, and isCtcKeyboard
     * reads it.
     */
    public boolean ctcKeyboard = true;
    /**
     * Chooses the field onClick writes to. The start value 0, and any value outside 1 to 4, make
     * every key press do nothing until setActiveField changes it.
     */
    public int activeField = 0;
    /**
     * Key i both displays and appends digits.get(i). Reordering this list therefore changes the
     * label and the typed digit together, and the two always match.
     */
    public ArrayList<Integer> digits = new ArrayList<Integer>();

    public KeyboardView(Context context) {
        super(context);
        // Inflating with this view as root must happen before initViews, because its findViewById
        // calls need the inflated children.
        FrameLayout.inflate(getContext(), R.layout.keyboard, this);
        initViews();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FrameLayout.inflate(getContext(), R.layout.keyboard, this);
        initViews();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(getContext(), R.layout.keyboard, this);
        initViews();
    }

    public static boolean isCtcKeyboard(KeyboardView view) {
        return view.ctcKeyboard;
    }

    public static EditText getPasswordField(KeyboardView view) {
        return view.passwordField;
    }

    public static TableLayout getKeyboard(KeyboardView view) {
        return view.keyboard;
    }

    public static EditText getYearField(KeyboardView view) {
        return view.yearField;
    }

    public static EditText getCvv2Field(KeyboardView view) {
        return view.cvv2Field;
    }

    public static EditText getMonthField(KeyboardView view) {
        return view.monthField;
    }

    public final void initViews() {
        // Ensure the digits are in the right order
        digits.add(0);
        digits.add(1);
        digits.add(2);
        digits.add(3);
        digits.add(4);
        digits.add(5);
        digits.add(6);
        digits.add(7);
        digits.add(8);
        digits.add(9);

        // Init fields
        passwordField = (EditText) super.findViewById(R.id.password_field);
        keyboard = (TableLayout) super.findViewById(R.id.keyboard);
        cvv2Field = (EditText) super.findViewById(R.id.cvv2_field);
        yearField = (EditText) super.findViewById(R.id.year_field);
        monthField = (EditText) super.findViewById(R.id.month_field);
        separator = (TextView) super.findViewById(R.id.seprator);
        content = (LinearLayout) super.findViewById(R.id.content);


        // Each field gets its own pair of listener objects, and each listener is given this view.
        passwordField.setOnFocusChangeListener(new KeyboardOneFocusScroller(this));

        passwordField.setOnClickListener(new KeyboardOneClickScroller(this));

        cvv2Field.setOnFocusChangeListener(new KeyboardTwoFocusScroller(this));

        cvv2Field.setOnClickListener(new KeyboardTwoClickScroller(this));

        yearField.setOnFocusChangeListener(new KeyboardThreeFocusScroller(this));

        yearField.setOnClickListener(new KeyboardThreeClickScroller(this));

        monthField.setOnFocusChangeListener(new KeyboardFourFocusScroller(this));

        monthField.setOnClickListener(new KeyboardFourClickScroller(this));

        // Init buttons
        super.findViewById(R.id.t9_key_0).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_0)).setText(digits.get(0).toString());

        super.findViewById(R.id.t9_key_1).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_1)).setText(digits.get(1).toString());

        super.findViewById(R.id.t9_key_2).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_2)).setText(digits.get(2).toString());

        super.findViewById(R.id.t9_key_3).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_3)).setText(digits.get(3).toString());

        super.findViewById(R.id.t9_key_4).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_4)).setText(digits.get(4).toString());

        super.findViewById(R.id.t9_key_5).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_5)).setText(digits.get(5).toString());

        super.findViewById(R.id.t9_key_6).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_6)).setText(digits.get(6).toString());

        super.findViewById(R.id.t9_key_7).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_7)).setText(digits.get(7).toString());

        super.findViewById(R.id.t9_key_8).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_8)).setText(digits.get(8).toString());

        super.findViewById(R.id.t9_key_9).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_9)).setText(digits.get(9).toString());


        // Clear and backspace share onClick with the digit keys, which tells them apart by view
        // id.
        super.findViewById(R.id.t9_key_clear).setOnClickListener(
                this);

        super.findViewById(R.id.t9_key_backspace).setOnClickListener(this);
    }

    /**
     * Returns the field text as a String, which is empty for an empty field.
     */
    public final String getPassword() {
        return passwordField.getText().toString();
    }

    public void setPasswordText(String text) {
        passwordField.setText(text);
    }

    public void setCVV2Text(String text) {
        cvv2Field.setText(text);
    }

    public final String getCvv2Text() {
        return cvv2Field.getText().toString();
    }

    public final String getMonth() {
        return monthField.getText().toString();
    }

    public final String getYear() {
        return yearField.getText().toString();
    }

    public void setYearF(String y) {
        yearField.setText(y);
    }

    public void setMonthF(String m) {
        monthField.setText(m);
    }

    /**
     * Disables all four fields while the pad is visible.
     */
    public final void showKeyboard() {
        keyboard.setVisibility(View.VISIBLE);
        passwordField.setEnabled(false);
        cvv2Field.setEnabled(false);
        yearField.setEnabled(false);
        monthField.setEnabled(false);


    }

    /**
     * GONE also frees the pad's layout space. The four fields are enabled again.
     */
    public final void hideKeyboard() {
        keyboard.setVisibility(View.GONE);
        passwordField.setEnabled(true);
        cvv2Field.setEnabled(true);
        yearField.setEnabled(true);
        monthField.setEnabled(true);
    }

    public final void showFields() {
        cvv2Field.setVisibility(View.VISIBLE);
        yearField.setVisibility(View.VISIBLE);
        monthField.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes CVV2, year, month and the separator from layout, after which isCvv2Visible
     * returns false. The password field is not touched.
     */
    public final void hideFields() {
        cvv2Field.setVisibility(View.GONE);
        yearField.setVisibility(View.GONE);
        monthField.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
    }

    /**
     * Sets ctcKeyboard to false. No shown method sets it back to true.
     */
    public void setKeyboardForCTC() {
        ctcKeyboard = false;
    }

    /**
     * Returns the value it stores. Values outside 1 to 4 leave onClick inert.
     */
    public static int setActiveField(KeyboardView view, int field) {
        view.activeField = field;
        return field;
    }


    /**
     * Empties only the password. CVV2 and expiry text are kept.
     */
    public final void clearPassword() {
        passwordField.setText("");
    }

    public final void clearPasswordAnimation() {
        passwordField.clearAnimation();
    }

    /**
     * Only VISIBLE counts. INVISIBLE and GONE both give false.
     */
    public final Boolean isCvv2Visible() {
        if (cvv2Field.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each case runs the same steps in order: append the pressed digit, handle clear or backspace,
     * then check whether to advance focus. A digit key never matches clear or backspace, so at
     * most one of the first two steps acts per press.
     */
    @Override
    public void onClick(View v) {

        switch (activeField) {
            case 1: {
                if (v.getId() == R.id.t9_key_0) {
                    // append adds at the end of the text, whatever the cursor position.
                    passwordField.append(digits.get(0).toString());
                } else if (v.getId() == R.id.t9_key_1) {
                    passwordField.append(digits.get(1).toString());
                } else if (v.getId() == R.id.t9_key_2) {
                    passwordField.append(digits.get(2).toString());
                } else if (v.getId() == R.id.t9_key_3) {
                    passwordField.append(digits.get(3).toString());
                } else if (v.getId() == R.id.t9_key_4) {
                    passwordField.append(digits.get(4).toString());
                } else if (v.getId() == R.id.t9_key_5) {
                    passwordField.append(digits.get(5).toString());
                } else if (v.getId() == R.id.t9_key_6) {
                    passwordField.append(digits.get(6).toString());
                } else if (v.getId() == R.id.t9_key_7) {
                    passwordField.append(digits.get(7).toString());
                } else if (v.getId() == R.id.t9_key_8) {
                    passwordField.append(digits.get(8).toString());
                } else if (v.getId() == R.id.t9_key_9) {
                    passwordField.append(digits.get(9).toString());
                }

                if (v.getId() == R.id.t9_key_clear) {
                    // setText(null) leaves the field with empty text.
                    passwordField.setText(null);
                } else if (v.getId() == R.id.t9_key_backspace) {
                    Editable editable = passwordField.getText();

                    int charCount = editable.length();
                    // Backspace on an empty field does nothing. Otherwise it removes only the last
                    // character.
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }

                // Only a digit press advances. Length is checked after the append, so the 13th
                // digit (13 > 12) moves focus to CVV2. Clear and backspace never move focus.
                if (v.getId() != R.id.t9_key_backspace
                        && v.getId() != R.id.t9_key_clear
                        && passwordField.getText().length() > 12) {
                    cvv2Field.requestFocus();
                }

            }
            break;
            case 2: {
                if (v.getId() == R.id.t9_key_0) {
                    cvv2Field.append(digits.get(0).toString());
                } else if (v.getId() == R.id.t9_key_1) {
                    cvv2Field.append(digits.get(1).toString());
                } else if (v.getId() == R.id.t9_key_2) {
                    cvv2Field.append(digits.get(2).toString());
                } else if (v.getId() == R.id.t9_key_3) {
                    cvv2Field.append(digits.get(3).toString());
                } else if (v.getId() == R.id.t9_key_4) {
                    cvv2Field.append(digits.get(4).toString());
                } else if (v.getId() == R.id.t9_key_5) {
                    cvv2Field.append(digits.get(5).toString());
                } else if (v.getId() == R.id.t9_key_6) {
                    cvv2Field.append(digits.get(6).toString());
                } else if (v.getId() == R.id.t9_key_7) {
                    cvv2Field.append(digits.get(7).toString());
                } else if (v.getId() == R.id.t9_key_8) {
                    cvv2Field.append(digits.get(8).toString());
                } else if (v.getId() == R.id.t9_key_9) {
                    cvv2Field.append(digits.get(9).toString());
                }

                if (v.getId() == R.id.t9_key_clear) {
                    cvv2Field.setText(null);
                } else if (v.getId() == R.id.t9_key_backspace) {
                    Editable editable = cvv2Field.getText();

                    int charCount = editable.length();
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }

                // The fourth CVV2 digit (4 > 3) moves focus to the month field, skipping the year.
                if (v.getId() != R.id.t9_key_backspace
                        && v.getId() != R.id.t9_key_clear
                        && cvv2Field.getText().length() > 3) {
                    monthField.requestFocus();
                }

            }
            break;
            // The year case has no length check, so focus stays on the year field however many
            // digits arrive.
            case 3: {
                if (v.getId() == R.id.t9_key_0) {
                    yearField.append(digits.get(0).toString());
                } else if (v.getId() == R.id.t9_key_1) {
                    yearField.append(digits.get(1).toString());
                } else if (v.getId() == R.id.t9_key_2) {
                    yearField.append(digits.get(2).toString());
                } else if (v.getId() == R.id.t9_key_3) {
                    yearField.append(digits.get(3).toString());
                } else if (v.getId() == R.id.t9_key_4) {
                    yearField.append(digits.get(4).toString());
                } else if (v.getId() == R.id.t9_key_5) {
                    yearField.append(digits.get(5).toString());
                } else if (v.getId() == R.id.t9_key_6) {
                    yearField.append(digits.get(6).toString());
                } else if (v.getId() == R.id.t9_key_7) {
                    yearField.append(digits.get(7).toString());
                } else if (v.getId() == R.id.t9_key_8) {
                    yearField.append(digits.get(8).toString());
                } else if (v.getId() == R.id.t9_key_9) {
                    yearField.append(digits.get(9).toString());
                }

                if (v.getId() == R.id.t9_key_clear) {
                    yearField.setText(null);
                } else if (v.getId() == R.id.t9_key_backspace) {
                    Editable editable = yearField.getText();

                    int charCount = editable.length();
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }

            }
            break;
            case 4: {
                if (v.getId() == R.id.t9_key_0) {
                    monthField.append(digits.get(0).toString());
                } else if (v.getId() == R.id.t9_key_1) {
                    monthField.append(digits.get(1).toString());
                } else if (v.getId() == R.id.t9_key_2) {
                    monthField.append(digits.get(2).toString());
                } else if (v.getId() == R.id.t9_key_3) {
                    monthField.append(digits.get(3).toString());
                } else if (v.getId() == R.id.t9_key_4) {
                    monthField.append(digits.get(4).toString());
                } else if (v.getId() == R.id.t9_key_5) {
                    monthField.append(digits.get(5).toString());
                } else if (v.getId() == R.id.t9_key_6) {
                    monthField.append(digits.get(6).toString());
                } else if (v.getId() == R.id.t9_key_7) {
                    monthField.append(digits.get(7).toString());
                } else if (v.getId() == R.id.t9_key_8) {
                    monthField.append(digits.get(8).toString());
                } else if (v.getId() == R.id.t9_key_9) {
                    monthField.append(digits.get(9).toString());
                }

                if (v.getId() == R.id.t9_key_clear) {
                    monthField.setText(null);
                } else if (v.getId() == R.id.t9_key_backspace) {
                    Editable editable = monthField.getText();

                    int charCount = editable.length();
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }
                // The second month digit (2 > 1) sends focus to the year field, which ends the
                // password, CVV2, month, year sequence.
                if (v.getId() != R.id.t9_key_backspace
                        && v.getId() != R.id.t9_key_clear
                        && monthField.getText().length() > 1) {
                    yearField.requestFocus();
                }

            }
            break;

        }
    }
}
