// Stand-in for SunDatePicker's com.alirezaafkar.sundatepicker.components.JDF (not served by any registry):
// Gregorian <-> Persian (Jalali) calendar conversion.
package com.alirezaafkar.sundatepicker.components;

import java.util.Calendar;

/**
 * One day, held as its Julian day number. The conversions follow the Jalali calendar's 33-year
 * leap cycles with their historical breaks, valid for Persian years 1 to 3177.
 */
public class JDF {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private int jdn;

    /** Today. */
    public JDF() {
        this(Calendar.getInstance());
    }

    public JDF(Calendar calendar) {
        setGregorianDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** month is 1-based. */
    public void setGregorianDate(int year, int month, int day) {
        jdn = g2d(year, month, day);
    }

    /** month is 1-based. */
    public void setIranianDate(int year, int month, int day) {
        int[] cal = jalCal(year);
        jdn = g2d(cal[1], 3, cal[2]) + (month - 1) * 31 - (month / 7) * (month - 7) + day - 1;
    }

    public int getIranianYear() { return d2j()[0]; }

    public int getIranianMonth() { return d2j()[1]; }

    public int getIranianDay() { return d2j()[2]; }

    public int getGregorianYear() { return d2g(jdn)[0]; }

    public int getGregorianMonth() { return d2g(jdn)[1]; }

    public int getGregorianDay() { return d2g(jdn)[2]; }

    /** 0 = Saturday (shanbeh), the first day of the Persian week, to 6 = Friday. */
    public int getDayOfWeek() {
        return (jdn + 2) % 7;
    }

    public void nextDay(int days) {
        jdn += days;
    }

    public void previousDay(int days) {
        jdn -= days;
    }

    /** Days of a 1-based Persian month: 31 in the first six, 30 in the next five, 29 or 30 in Esfand. */
    public static int getMonthLength(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return jalCal(year)[0] == 0 ? 30 : 29;
    }

    private int[] d2j() {
        int gy = d2g(jdn)[0];
        int jy = gy - 621;
        int[] cal = jalCal(jy);
        int k = jdn - g2d(gy, 3, cal[2]);
        if (k >= 0) {
            if (k <= 185) return new int[]{jy, 1 + k / 31, k % 31 + 1};
            k -= 186;
        } else {
            jy -= 1;
            k += 179;
            if (cal[0] == 1) k += 1;
        }
        return new int[]{jy, 7 + k / 30, k % 30 + 1};
    }

    /** {years since the last leap year (0 = leap), Gregorian year, March day of Farvardin 1}. */
    private static int[] jalCal(int jy) {
        int gy = jy + 621, leapJ = -14, jp = BREAKS[0], jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ += 1;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{leap, gy, march};
    }

    private static int g2d(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] d2g(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = j % 1461 / 4 * 5 + 308;
        int gd = i % 153 / 5 + 1;
        int gm = i / 153 % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }
}
