/*
 * Gathers stateless helpers: a loading dialog of three rotating images, Base64 text through UTF-8,
 * and 12-to-24-hour time conversion. It also checks mobile, landline and IR-prefixed Sheba
 * numbers, and formats timestamps, numbers and card numbers. formatTimestamp turns the
 * milliseconds into a Date, formats it as a Solar Hijri date through the private PersianDate
 * converter, then appends formatTime's clock part.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Base64
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import app.ui.widget.Operator
import ir.mimelin.android.R
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

object CommonUtils {

    /**
     * Each of the three images starts its own rotation. The first two get listeners that set 1000
     * ms and 500 ms start offsets as they begin, and the third has none. The animations are
     * started before the view is passed to DialogUtils.createDialog.
     */
    fun createLoadingDialog(context: Context): Dialog {
        val view = View.inflate(context, R.layout.slow_progress_dialog, null)

        val firstAnimate = AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise)
        val secondAnimate = AnimationUtils.loadAnimation(context, R.anim.rotate_counter_clockwise)
        val thirdAnimate = AnimationUtils.loadAnimation(context, R.anim.rotate_third)
        firstAnimate.setAnimationListener(SlowStartAnimationListener())
        secondAnimate.setAnimationListener(FastStartAnimationListener())

        val firstAnimateImageView = view.findViewById<ImageView>(R.id.img_first)
        val secondAnimateImageView = view.findViewById<ImageView>(R.id.img_second)
        val thirdAnimateImageView = view.findViewById<ImageView>(R.id.img_third)
        firstAnimateImageView.startAnimation(firstAnimate)
        secondAnimateImageView.startAnimation(secondAnimate)
        thirdAnimateImageView.startAnimation(thirdAnimate)

        return DialogUtils.createDialog(context, view)
    }

    /**
     * Both branches read the decoded bytes as UTF-8. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    fun decodeBase64(enc: String): String {
        val decodedBytes = Base64.decode(enc, Base64.DEFAULT)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String(decodedBytes, StandardCharsets.UTF_8)
        } else {
            var decodedData = ""
            try {
                decodedData = String(decodedBytes, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            decodedData
        }
    }

    /**
     * With Base64.DEFAULT the encoded text is wrapped into lines and ends with a newline.
     */
    fun encodeBase64(data: String): String {
        val encodedData: ByteArray?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            encodedData = data.toByteArray(StandardCharsets.UTF_8)
        } else {
            var decoded: ByteArray? = null
            try {
                decoded = data.toByteArray(Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            encodedData = decoded
        }

        return Base64.encodeToString(encodedData, Base64.DEFAULT)
    }

    /**
     * Text without AM or PM is returned as is. Otherwise it is split on spaces and then on a
     * colon, so "9:05 AM" gives "09:05" and "3:07 PM" gives "15:07". A parse failure such as
     * "3:07PM", which has no space, returns the input. So does a second word other than exactly AM
     * or PM, which falls through to the last return.
     */
    fun convertTo24Hour(timeIn12: String): String {
        if (!timeIn12.contains("PM") && !timeIn12.contains("AM")) {
            return timeIn12
        } else {
            try {
                val time =
                    timeIn12.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                when (time[1]) {
                    "AM" -> {
                        val hoursMinutes =
                            time[0].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        // 12 AM becomes hour 0, shown as "00".
                        val hour = hoursMinutes[0].toInt() % 12
                        val minute = hoursMinutes[1].toInt()
                        return (if (hour < 10) "0$hour" else "" + hour) + ":" + if (minute < 10) "0$minute" else "" + minute
                    }
                    "PM" -> {
                        val hoursMinutes =
                            time[0].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        // 12 PM stays 12 and 1 to 11 PM become 13 to 23, so this hour never needs
                        // padding.
                        val hour = hoursMinutes[0].toInt() % 12 + 12
                        val minute = hoursMinutes[1].toInt()
                        return "" + hour + ":" + if (minute < 10) "0$minute" else "" + minute
                    }
                }
            } catch (e: Exception) {
                return timeIn12
            }

        }

        return timeIn12
    }

    /**
     * formatTime's pattern starts with a space, so the date and the time end up two spaces apart.
     * A non-numeric timestamp makes toLong throw NumberFormatException, and "-" is returned.
     */
    fun formatTimestamp(timestamp: String): String {
        try {
            val date = toCalendarDate(timestamp.toLong())
            return "${formatPersianDate(date)} ${formatTime(timestamp)}"
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return "-"
    }

    /**
     * Uses the default time zone. HH is the 24-hour hour, so 2:30 pm gives " 14:30". Non-numeric
     * input throws NumberFormatException, which is not caught here.
     */
    fun formatTime(timestamp: String): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeInMillis = timestamp.toLong()
        return DateFormat.format(
            " HH:mm",
            calendar
        ).toString()
    }

    /**
     * Spaces are removed and a leading 0098 is rewritten to 98. In international form every plus
     * sign is then dropped and exactly 12 digits starting 989 must remain, so "+98 912 345 6789"
     * passes. In national form exactly 11 digits starting 09 must remain. Any other start returns
     * false.
     */
    fun isMobileNumber(phoneNumber: String): Boolean {
        val mobile = phoneNumber.replace(" ", "")
            .let {
                if (it.startsWith("0098")) {
                    it.replaceFirst("0098", "98")
                } else {
                    it
                }
            }

        return if (mobile.startsWith("+98") || mobile.startsWith("98")) {
            mobile.replace("+", "")
                .matches(Regex("^989[0-9]{2}[0-9]{3}[0-9]{4}$"))
        } else if (mobile.startsWith("09")) {
            mobile.matches(Regex("^09[0-9]{2}[0-9]{3}[0-9]{4}$"))
        } else false
    }

    /**
     * Either check passing is enough, and the landline rules are tried first.
     */
    fun isValidPhone(telephone: String): Boolean = isValidLandline(telephone) || isMobileNumber(
        telephone
    )

    fun isValidSheba(sheba: String): Boolean {
        if (sheba.length != 26) return false
        if (!sheba.matches(Regex("^IR[0-9]{24}$"))) return false

        val temp1 = sheba.substring(4, sheba.length)
        val temp2 = sheba.substring(2, 4)
        val temp3 = "$temp1 1827 $temp2".replace(" ", "")

        val remainder = BigInteger(temp3).mod(BigInteger("97"))

        return remainder.compareTo(BigInteger("1")) == 0
    }

    fun isValidLandline(telephone: String): Boolean {
        val phone = telephone.replace(" ", "")
        // Only numbers that Operator.fromPhoneNumber classifies as MOKHABERAT pass. The pattern then requires
        // 11 digits: a 0, two digits from 1 to 8, then eight digits.
        if (Operator.fromPhoneNumber(phone) != Operator.MOKHABERAT) return false

        return phone
            .matches(Regex("^0[1-8]{2}[0-9]{4}[0-9]{4}$"))
    }

    fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * Uses US grouping, so 1234567 gives "1,234,567".
     */
    fun formatNumber(number: Long?): String = NumberFormat.getNumberInstance(Locale.US).format(
        number
    )

    fun toCalendarDate(timestamp: Long): Date {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeInMillis = timestamp
        return calendar.time
    }

    /**
     * Parses with the given pattern in the default locale and time zone. An invalid pattern or
     * unparseable text is caught, and 0 is returned instead.
     */
    fun parseDateToMillis(date: String, format: String): Long {
        try {
            val parsedDate = SimpleDateFormat(format).parse(date)
            // shifted forward by four and a half hours
            return parsedDate.time + DateUtils.HOUR_IN_MILLIS * 4 + DateUtils.MINUTE_IN_MILLIS * 30
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Builds yy/MM/dd in the Solar Hijri calendar. substring(2) drops the first two digits of a
     * four-digit year, so 1402 becomes "02", and month and day are zero-padded, as in "02/01/12".
     */
    fun formatPersianDate(date: Date): String {
        val locale = Locale("en_US")
        val persianDate = PersianDate(date)
        return StringBuilder()
            .append(persianDate.year.toString().substring(2)).append("/")
            .append(String.format(locale, "%02d", persianDate.month)).append("/")
            .append(String.format(locale, "%02d", persianDate.day)).toString()
    }

    /**
     * Computes the Solar Hijri year, month and day, plus Persian month and weekday names, once in
     * the constructor. formatPersianDate reads only the year, month and day.
     */
    private class PersianDate internal constructor(date: Date) {

        var year: Int = 0
            private set
        var month: Int = 0
            private set
        var day: Int = 0
            private set
        var weekdayName = ""
            private set
        var monthName = ""
            private set


        init {
            weekdayName = ""
            monthName = ""
            convert(date)

        }


        /**
         * Reads the deprecated Date getters, which use the default time zone: year since 1900,
         * 0-based month, day of month and weekday. A Gregorian year divisible by 4 counts as leap.
         * Days past the new-year threshold fall in the year minus 621, with six 31-day months (186
         * days) and then 30-day months. Earlier days fall in months 10 to 12 of the year minus
         * 622.
         */
        private fun convert(date: Date) {


            val miladiYear = date.year + 1900 // year since 1900

            val miladiMonth = date.month + 1
            val day = date.date
            val weekDay = date.day

            val miladiMonths =
                intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
            val miladiMonthsLeaf =
                intArrayOf(0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335)

            var i = 0

            // In a common year, day 80 (March 21) is the first day. For example, April 1, 2023 is
            // day 91, and 91 minus 79 is 12, giving month 12 / 31 + 1 = 1, day 12 and year 1402. A
            // count that divides evenly, such as 31, stays the last day of the month before rather
            // than day 0.
            if (miladiYear % 4 != 0) {
                this.day = miladiMonths[miladiMonth - 1] + day
                if (this.day > 79) {
                    this.day -= 79
                    if (this.day <= 186) {
                        if (this.day % 31 != 0) {
                            this.month = this.day / 31 + 1
                            this.day = this.day % 31
                        } else {
                            this.month = this.day / 31
                            this.day = 31
                        }
                        this.year = miladiYear - 621
                    } else {
                        this.day -= 186
                        if (this.day % 30 != 0) {
                            this.month = this.day / 30 + 7
                            this.day = this.day % 30
                        } else {
                            this.month = this.day / 30 + 6
                            this.day = 30
                        }
                        this.year = miladiYear - 621
                    }
                } else {
                    // For example, January 1, 2023 is day 1, and adding 10 gives 11, so month 11 /
                    // 30 + 10 = 10, day 11 and year 1401. The offset rises to 11 after 1996 in
                    // years one past a multiple of 4.
                    if (miladiYear > 1996 && miladiYear % 4 == 1) {
                        i = 11
                    } else {
                        i = 10
                    }

                    this.day += i

                    if (this.day % 30 != 0) {
                        this.month = this.day / 30 + 10
                        this.day = this.day % 30
                    } else {
                        this.month = this.day / 30 + 9
                        this.day = 30
                    }
                    this.year = miladiYear - 622
                }
            } else {
                this.day = miladiMonthsLeaf[miladiMonth - 1] + day

                // From 1996 on, March 20, 2024 is leap day 80, which becomes day 1 of month 1 in
                // 1403. Before 1996 the threshold is 80.
                if (miladiYear < 1996)
                    i = 80
                else
                    i = 79

                if (this.day > i) {
                    this.day -= i
                    if (this.day <= 186) {
                        if (this.day % 31 != 0) {
                            this.month = this.day / 31 + 1
                            this.day = this.day % 31
                        } else {
                            this.month = this.day / 31
                            this.day = 31
                        }
                        this.year = miladiYear - 621
                    } else {
                        this.day -= 186
                        if (this.day % 30 != 0) {
                            this.month = this.day / 30 + 7
                            this.day = this.day % 30
                        } else {
                            this.month = this.day / 30 + 6
                            this.day = 30
                        }
                        this.year = miladiYear - 621
                    }
                } else {
                    this.day += 10

                    if (this.day % 30 != 0) {
                        this.month = this.day / 30 + 10
                        this.day = this.day % 30
                    } else {
                        this.month = this.day / 30 + 9
                        this.day = 30
                    }

                    this.year = miladiYear - 622
                }
            }
            // Maps months 1 to 12 to Persian month names, and maps Date.getDay's 0 to 6 (Sunday
            // first) to Persian weekday names.
            when (this.month) {
                1 -> monthName = "فروردين"
                2 -> monthName = "ارديبهشت"
                3 -> monthName = "خرداد"
                4 -> monthName = "تير"
                5 -> monthName = "مرداد"
                6 -> monthName = "شهريور"
                7 -> monthName = "مهر"
                8 -> monthName = "آبان"
                9 -> monthName = "آذر"
                10 -> monthName = "دي"
                11 -> monthName = "بهمن"
                12 -> monthName = "اسفند"
            }
            when (weekDay) {
                0 -> weekdayName = "يکشنبه"
                1 -> weekdayName = "دوشنبه"
                2 -> weekdayName = "سه شنبه"
                3 -> weekdayName = "چهارشنبه"
                4 -> weekdayName = "پنج شنبه"
                5 -> weekdayName = "جمعه"
                6 -> weekdayName = "شنبه"
            }
        }
    }


    /**
     * Puts dashes between three 4-digit groups and a final group of 1 to 4 digits at the end of
     * the text, so "1234567812345678" becomes "1234-5678-1234-5678". Null and empty input give an
     * empty string, and text that does not match is returned unchanged.
     */
    fun formatCardNumber(cardNumber: String?): String = if (cardNumber != null) {
        if (cardNumber == "") "" else cardNumber.replace(
            "([0-9]{4})([0-9]{4})([0-9]{4})([0-9]{1,4})$".toRegex(),
            "$1-$2-$3-$4"
        )
    } else {
        ""
    }
}
