// Stand-in for SunDatePicker's com.alirezaafkar.sundatepicker.DatePicker (not served by any registry): a Persian
// date picker dialog with its Builder.
package com.alirezaafkar.sundatepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alirezaafkar.sundatepicker.components.DateItem;
import com.alirezaafkar.sundatepicker.components.JDF;
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;

import java.util.Calendar;

/**
 * Day, month and year wheels in the Persian calendar, kept between the minimum and maximum date.
 * OK hands the picked day to the listener with the builder's id.
 */
public class DatePicker extends DialogFragment {
    private int id;
    private JDF min;
    private JDF max;
    private DateItem date;
    private DateSetListener listener;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public static class Builder {
        private int id;
        private Calendar minDate;
        private Calendar maxDate;
        private boolean future;
        private DateItem date;

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder minDate(Calendar minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder maxDate(Calendar maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        /** Lets the default range run past today (without it, the latest day is today). */
        public Builder future(boolean future) {
            this.future = future;
            return this;
        }

        /** The first shown day, in the Persian calendar; month is 1-based. */
        public Builder date(int day, int month, int year) {
            date = new DateItem();
            date.setDate(day, month, year);
            return this;
        }

        /** Without bounds the range spans 100 years before today and, with future, 100 after. */
        public DatePicker build(DateSetListener callBack) {
            DatePicker picker = new DatePicker();
            picker.id = id;
            picker.listener = callBack;
            picker.date = date != null ? date : new DateItem();
            picker.min = bound(minDate, -100);
            picker.max = bound(maxDate, future ? 100 : 0);
            return picker;
        }

        private static JDF bound(Calendar calendar, int yearsFromToday) {
            if (calendar != null) return new JDF(calendar);
            Calendar today = Calendar.getInstance();
            today.add(Calendar.YEAR, yearsFromToday);
            return new JDF(today);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = wheel(wheels);
        monthPicker = wheel(wheels);
        dayPicker = wheel(wheels);
        yearPicker.setMinValue(min.getIranianYear());
        yearPicker.setMaxValue(max.getIranianYear());
        yearPicker.setValue(date.getYear());
        updateRanges();
        monthPicker.setValue(date.getMonth());
        updateRanges();
        dayPicker.setValue(date.getDay());
        return new AlertDialog.Builder(requireContext())
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onPicked())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setOnValueChangedListener((p, oldValue, newValue) -> updateRanges());
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Narrows the month and day wheels to the bounds in the bound years and months. */
    private void updateRanges() {
        int year = yearPicker.getValue();
        boolean minYear = year == min.getIranianYear(), maxYear = year == max.getIranianYear();
        monthPicker.setMinValue(minYear ? min.getIranianMonth() : 1);
        monthPicker.setMaxValue(maxYear ? max.getIranianMonth() : 12);
        int month = monthPicker.getValue();
        dayPicker.setMinValue(minYear && month == min.getIranianMonth() ? min.getIranianDay() : 1);
        dayPicker.setMaxValue(maxYear && month == max.getIranianMonth() ? max.getIranianDay() : JDF.getMonthLength(year, month));
    }

    private void onPicked() {
        int year = yearPicker.getValue(), month = monthPicker.getValue(), day = dayPicker.getValue();
        JDF picked = new JDF();
        picked.setIranianDate(year, month, day);
        Calendar calendar = Calendar.getInstance();
        calendar.set(picked.getGregorianYear(), picked.getGregorianMonth() - 1, picked.getGregorianDay());
        if (listener != null) listener.onDateSet(id, calendar, day, month, year);
    }
}
