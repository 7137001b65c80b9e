// Stand-in for SunDatePicker's com.alirezaafkar.sundatepicker.interfaces.DateSetListener (not served by any registry).
package com.alirezaafkar.sundatepicker.interfaces;

import androidx.annotation.Nullable;

import java.util.Calendar;

public interface DateSetListener {
    /**
     * @param id       the id given to DatePicker.Builder
     * @param calendar the picked day as a Gregorian calendar
     * @param day      Persian day of month, month (1-based) and year of the picked day
     */
    void onDateSet(int id, @Nullable Calendar calendar, int day, int month, int year);
}
