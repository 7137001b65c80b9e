// Stand-in for SunDatePicker's com.alirezaafkar.sundatepicker.components.DateItem (not served by any registry).
package com.alirezaafkar.sundatepicker.components;

import java.io.Serializable;

/** A Persian (Jalali) date: day, 1-based month and year. A new item holds today. */
public class DateItem implements Serializable {
    private int day;
    private int month;
    private int year;

    public DateItem() {
        setDate(new JDF());
    }

    public void setDate(JDF jdf) {
        setDate(jdf.getIranianDay(), jdf.getIranianMonth(), jdf.getIranianYear());
    }

    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() { return day; }

    public int getMonth() { return month; }

    public int getYear() { return year; }

    /** 0 = Saturday, the first day of the Persian week, to 6 = Friday. */
    public int getDayOfWeek() {
        JDF jdf = new JDF();
        jdf.setIranianDate(year, month, day);
        return jdf.getDayOfWeek();
    }
}
