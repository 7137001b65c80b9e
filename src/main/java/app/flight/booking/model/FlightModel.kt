/*
 * Holds one flight as read by Gson through the SerializedName keys, plus its nested airline,
 * airplane, pricing and properties objects, all Serializable. The derived properties parse
 * departureDate, expected as a date and time joined by "T". They produce a Jalali date string, an
 * "HH:mm" text and a minute count, and each falls back to a fixed value when parsing throws. The
 * matches* methods are per-flight filter checks where an empty filter value, or an airline map
 * with nothing selected, lets every flight through. The two enums map raw server strings to string
 * resource ids for display labels.
 */
package app.flight.booking.model

import app.R
import com.alirezaafkar.sundatepicker.components.JDF
import app.util.CommonUtils
import app.util.Logger
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can use it, and keys absent from the JSON keep these defaults.
 */
data class FlightModel(
    @SerializedName("flightId")
    var flightId: String = "",
    @SerializedName("flightNumber")
    var flightNumber: String = "",
    @SerializedName("departureDate")
    var departureDate: String = "",
    @SerializedName("departureTime")
    var departureTime: String = "",
    @SerializedName("arraivalDate")
    var arraivalDate: String? = "",
    @SerializedName("capacity")
    var capacity: Int? = 0,
    @SerializedName("properties")
    var properties: Properties? = null,
    @SerializedName("pricing")
    var pricing: Pricing? = null,
    @SerializedName("isForeign")
    var isForeign: Boolean = false,

    @SerializedName("description")
    var description: String = "",

    @SerializedName("reservable")
    var reservable: Boolean = false,

    @SerializedName("updateTime")
    var updateTime: String = "",

    @SerializedName("airline")
    var airLine: AirLine? = null,

    @SerializedName("airplane")
    var airPlane: AirPlane? = null,

    @SerializedName("departure")
    var departure: Airport? = null,

    @SerializedName("arrival")
    var arrival: Airport? = null
) : Serializable {

    /**
     * Jalali form of the date part of departureDate, or "-" when any step throws, such as a
     * missing part or a non-numeric field.
     */
    val formattedDepartureDate: String
        get() = try {
            // expected: yyyy-MM-ddTHH:mm
            val datePart = departureDate.split("T").get(0)
            // Destructuring needs three elements; a date part with fewer than three "-" pieces
            // throws IndexOutOfBoundsException and lands in the catch.
            val (year, month, day) = datePart.split("-").take(3).map { it.toInt() }

            // JDF receives the Gregorian year, month and day and is read back through its iranian
            // fields; the parts are joined as plain ints, so one-digit months and days are not
            // zero-padded.
            val calender =
                JDF().also { it.setGregorianDate(year, month, day) }
            "${calender.iranianYear}-${calender.iranianMonth}-${calender.iranianDay}"
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }

    /**
     * Takes the first five characters after "T", so "…T10:30:00" gives "10:30". If departureDate
     * has no "T" or too short a time part, it tries CommonUtils.convertTo24Hour on departureTime,
     * and if that throws too, it returns departureTime unchanged.
     */
    val departureTimeText: String
        get() = try {
            departureDate.split("T").get(1).substring(startIndex = 0, endIndex = 5)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                CommonUtils.convertTo24Hour(departureTime)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                departureTime
            }
        }

    /**
     * Minutes past midnight of the time after "T" in departureDate: "10:30" gives 10 * 60 + 30 =
     * 630. A parse failure yields 0, the same value as midnight.
     */
    val durationMinutes: Long
        get() = try {
            departureDate.split("T").get(1).split(":").run {
                get(0).toInt() * 60L + get(1).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    /**
     * An empty filter matches everything; otherwise the match is exact and case-sensitive, and a
     * flight with null properties never matches a non-empty filter.
     */
    fun matchesSeatClass(seatClass: String): Boolean {
        Logger.log("filtering by seat class: flight class is ${this.properties?.seatClass} , seatClass = $seatClass")
        if (seatClass == "") return true
        return this.properties?.seatClass == seatClass
    }

    /**
     * Substring match ignoring case, so a filter "CHAR" accepts flightType "charter"; null
     * properties or null flightType give false.
     */
    fun matchesFlightType(type: String): Boolean {
        Logger.log("filtering by flightType: flightType is ${this.properties?.flightType} , flightType = $type")
        if (type == "") return true
        return this.properties?.flightType?.contains(
            other = type,
            ignoreCase = true
        ) ?: false
    }

    /**
     * The filter is "min-max" in whole hours, both ends inclusive. departureTime must look like
     * "h:mm AM" or "h:mm PM". Malformed input in either string throws out of this method, because
     * nothing here catches it.
     */
    fun matchesTimeRange(time: String): Boolean {
        Logger.log("filtering by time: time=$time")
        if (time == "") return true

        // A filter without a "-" leaves one element, so destructuring two values throws.
        val (minHour, maxHour) = time.split("-").take(2).map { it.toInt() }
        Logger.log("filtering by time: minHour=$minHour , maxHour=$maxHour")


        val hour = this.departureTime.split(" ")[0].split(":")
            .run {
                var hour = get(0).toInt()
                val minute = get(1).toInt()

                // 12-hour clock to 24-hour: 12 PM stays 12, 12 AM becomes 0
                if (departureTime.split(" ")[1] == "PM") {
                    if (hour < 12) hour += 12
                } else if (departureTime.split(" ")[1] == "AM" && hour == 12) {
                    hour = 0
                }

                Logger.log("filtering by time: flight time is$departureTime , hour = $hour")
                // A departure with minutes rounds up to the next hour: "11:30 AM" becomes 12 and
                // passes "6-12", while "12:15 PM" becomes 13 and fails it.
                return@run if (minute > 0) hour + 1 else hour
            }


        return minHour <= hour && maxHour >= hour
    }

    /**
     * Keys are airline codeName values and the Boolean marks whether that airline is selected.
     */
    fun matchesAirLines(airLines: HashMap<String, Boolean>): Boolean {
        Logger.log("checking for airline. this airline is ${airLines}")

        println(airLines)

        if (airLines.isEmpty())
            return true

        // A map where every entry is false counts as no airline filter at all.
        if (airLines.entries.none { it.value }) return true

        // A flight without airline data is never filtered out by airline.
        val airline = this.airLine ?: return true

        // A selected flight's codeName must be present as a key with value true; a missing key or
        // a false value rejects it.
        return if (airLines.containsKey(airline.codeName)) {
            airLines.get(airline.codeName) ?: false
        } else false
    }


    /**
     * Descriptive flags read from the "properties" object; seatClass and flightType are the fields
     * compared by the matches* filters.
     */
    data class Properties(
        @SerializedName("flightType")
        var flightType: String? = "",
        @SerializedName("foreign")
        var foreign: Boolean = false,
        @SerializedName("seatClass")
        var seatClass: String = "",
        @SerializedName("cabinType")
        var cabinType: String = ""
    ) : Serializable

    /**
     * Per-passenger-type prices as whole numbers, defaulting to 0 when absent.
     */
    data class Pricing(
        @SerializedName("adult")
        var adult: Int = 0,
        @SerializedName("child")
        var child: Int = 0,
        @SerializedName("infant")
        var infant: Int = 0
    ) : Serializable

    /**
     * codeName is the key used to look up the airline in the matchesAirLines selection map.
     */
    data class AirLine(
        @SerializedName("name")
        var name: String = "",

        @SerializedName("codeName")
        var codeName: String = "",

        @SerializedName("logoUrl")
        var logoUrl: String = ""
    ) : Serializable


    data class AirPlane(
        @SerializedName("name")
        var name: String = "",

        @SerializedName("codeName")
        var codeName: String = "",

        @SerializedName("manufacturer")
        var manufacturer: String = ""
    ) : Serializable

    /**
     * value is the raw server string for a seat class, and persianNameRes is the string resource
     * shown as its label.
     */
    enum class SeatClass(
        val value: String,
        val persianNameRes: Int
    ) {
        FIRST_CLASS_DISCOUNTED(
            value = "first-class-discounted",
            persianNameRes = R.string.act_flight_detail_flight_class_first_class_discounted
        ),
        ECONOMY_UPGRADABLE_TO_BUSINESS(
            value = "economy-upgradable-to-business",
            persianNameRes = R.string.act_flight_detail_flight_class_economy_upgradable_to_business
        ),
        BUSINESS(
            value = "business",
            persianNameRes = R.string.act_flight_detail_flight_class_business
        ),

        BUSINESS_DISCOUNTED(
            value = "business-discounted",
            persianNameRes = R.string.act_flight_detail_flight_class_business_discounted
        ),
        SHUFFLE_SERVICE(
            value = "shuffle-service",
            persianNameRes = R.string.act_flight_detail_flight_class_shuffle_service
        ),
        FIRST_CLASS(value = "first-class", persianNameRes = R.string.act_flight_detail_flight_class_first_class),

        CONDITIONAL_RESERVATION(
            value = "conditional-reservation",
            persianNameRes = R.string.act_flight_detail_flight_class_first_class_conditional_reservation
        ),
        BUSINESS_PREMIUM(
            value = "business-premium",
            persianNameRes = R.string.act_flight_detail_flight_class_business_premium
        ),

        ECONOMY_DISCOUNTED(
            value = "economy-discounted",
            persianNameRes = R.string.act_flight_detail_flight_class_economy_discounted
        ),
        ECONOMY_DISCOUNTED_UPGRADABLE_TO_BUSINESS(
            value = "economy-discounted-upgradable-to-business",
            persianNameRes = R.string.act_flight_detail_flight_class_economy_discounted_upgradable_to_business
        ),

        FIRST_CLASS_PREMIUM(
            value = "first-class-premium",
            persianNameRes = R.string.act_flight_detail_flight_class_first_class_premium
        ),

        FIRST_CLASS_SUPERSONIC_DISCONTINUED(
            value = "first-class-supersonic-discontinued",
            persianNameRes = R.string.act_flight_detail_flight_class_first_class_supersonic_discontinued
        ),

        ECONOMY(
            value = "economy",
            persianNameRes = R.string.act_flight_detail_flight_class_economy
        ),

        SHUTTLE_SERVICE_NO_RESERVATION_NEEDED_SEAT_GUARANTEED(
            value = "shuttle-service-no-reservation-needed-seat-guaranteed",
            persianNameRes = R.string.act_flight_detail_flight_class_shuttle_service_no_reservation_needed_seat_guaranteed
        ),

        ECONOMY_PREMIUM(
            value = "economy-premium",
            persianNameRes = R.string.act_flight_detail_flight_class_economy_premium
        ),
        UNKNOWN(
            value = "unknown",
            persianNameRes = R.string.common_unknown
        )

        ;

        companion object {

            /**
             * Matching is an explicit, exact and case-sensitive comparison against each listed
             * value rather than a scan of values(), so a new constant is only recognised once a
             * branch is added here. Any other string falls to UNKNOWN.
             */
            fun fromValue(type: String): SeatClass {
                return when (type) {
                    ECONOMY.value -> ECONOMY
                    FIRST_CLASS.value -> FIRST_CLASS
                    FIRST_CLASS_DISCOUNTED.value -> FIRST_CLASS_DISCOUNTED
                    ECONOMY_UPGRADABLE_TO_BUSINESS.value -> ECONOMY_UPGRADABLE_TO_BUSINESS
                    BUSINESS.value -> BUSINESS
                    BUSINESS_DISCOUNTED.value -> BUSINESS_DISCOUNTED
                    SHUFFLE_SERVICE.value -> SHUFFLE_SERVICE
                    CONDITIONAL_RESERVATION.value -> CONDITIONAL_RESERVATION
                    BUSINESS_PREMIUM.value -> BUSINESS_PREMIUM
                    ECONOMY_DISCOUNTED.value -> ECONOMY_DISCOUNTED
                    ECONOMY_DISCOUNTED_UPGRADABLE_TO_BUSINESS.value -> ECONOMY_DISCOUNTED_UPGRADABLE_TO_BUSINESS
                    FIRST_CLASS_SUPERSONIC_DISCONTINUED.value -> FIRST_CLASS_SUPERSONIC_DISCONTINUED
                    ECONOMY_PREMIUM.value -> ECONOMY_PREMIUM

                    else -> UNKNOWN
                }
            }

            /**
             * Resource id for a raw seat-class string; unmatched strings get the common_unknown
             * label.
             */
            fun getLabelRes(type: String): Int {
                return fromValue(type).persianNameRes
            }

        }

    }


    /**
     * Same value-to-label pattern as SeatClass, applied to flight types.
     */
    enum class FlightType(
        val value: String,
        val persianNameRes: Int
    ) {
        CHARTER(value = "charter", persianNameRes = R.string.common_charter),
        SYSTEM(value = "system", persianNameRes = R.string.common_system),
        UNKNOWN(value = "unknown", persianNameRes = R.string.flight_type_unknown)
        ;

        companion object {
            /**
             * Exact, case-sensitive match, unlike matchesFlightType, which ignores case and
             * accepts substrings; "Charter" therefore maps to UNKNOWN here.
             */
            fun fromValue(type: String): FlightType {
                return when (type) {
                    CHARTER.value -> CHARTER
                    SYSTEM.value -> SYSTEM
                    else -> UNKNOWN
                }
            }

            /**
             * Label resource for a raw flight-type string, with flight_type_unknown for anything
             * unmatched.
             */
            fun getLabelRes(type: String): Int {
                return fromValue(type).persianNameRes
            }
        }
    }

}
