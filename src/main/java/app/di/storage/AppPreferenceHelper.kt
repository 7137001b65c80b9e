/*
 * Persists account, session, payment-setting and recent-selection data in one private
 * SharedPreferences file. Objects such as the profile, recent numbers, settings and airport
 * history are turned into JSON by Gson, passed through CommonUtils.encodeBase64 and stored as
 * strings. Readers reverse this with decodeBase64 and fall back to an empty object, an empty list
 * or null when nothing is stored. Plain strings and the login mode are stored directly. The number
 * and airport update methods each read the whole list, change it in memory and write it all back,
 * so the getter and saver for a key must agree on the format.
 */
package app.di.storage

import android.content.Context
import android.content.SharedPreferences
import app.account.RecentNumberList
import app.account.UserPhoneNumber
import app.account.UserProfile
import app.flight.booking.model.Airport
import app.model.airport.LastSelectedAirport
import app.radio.model.PaymentSettings
import app.util.CommonUtils
import app.util.LoggedInMode
import app.util.Logger
import com.google.gson.Gson

/**
 * Helpers built with the same prefFileName share one store, because Android hands out one
 * SharedPreferences instance per file name.
 */
class AppPreferenceHelper(context: Context, private val prefFileName: String) :
    PreferenceHelper {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)

    /**
     * A null profile is written as the empty string, which getUserInfo2 reads back as null; apply
     * saves the change asynchronously.
     */
    override fun saveUserInfo(userProfile: UserProfile?) {
        preferences.edit().let {
            it.putString(
                userInfoKey,
                userProfile?.let { profile ->
                    CommonUtils.encodeBase64(Gson().toJson(profile))
                } ?: ""
            )
            it.apply()
        }
    }

    /**
     * Removes at most one entry: the loop keeps overwriting position, so with duplicates only the
     * last match by phoneNumber is removed. Returns false and writes nothing when no entry
     * matches.
     */
    override fun removeUsedNumber(number: UserPhoneNumber): Boolean {
        val usedNumbers = getUsedNumbers()
        var position = -1
        usedNumbers.recentlyUsedNumbers.forEachIndexed { index, userPhoneNumber ->
            if (userPhoneNumber.phoneNumber == number.phoneNumber)
                position = index
        }
        if (position != -1) {
            usedNumbers.recentlyUsedNumbers.removeAt(position)
            saveUsedNumbers(usedNumbers)
            return true
        }
        return false
    }

    /**
     * Skips the number if it equals the stored own phone, a profile favorite, or an existing
     * recent entry, each compared by phoneNumber.
     */
    override fun addUsedNumber(number: UserPhoneNumber) {
        val usedNumbers = getUsedNumbers()
        var contain = false
        if (getPhone() == number.phoneNumber) {
            contain = true
        }
        getUserInfo2()?.favoriteNumbers?.forEach {
            if (number.phoneNumber == it.phoneNumber)
                contain = true

        }
        usedNumbers.recentlyUsedNumbers.forEach {
            if (it.phoneNumber == number.phoneNumber)
                contain = true
        }
        if (contain) {
            return
        }

        // New entries are appended, so index 0 is the oldest; with 10 stored, the oldest is
        // dropped and the new one added, keeping the count at 10.
        if (usedNumbers.recentlyUsedNumbers.size == 10) {
            usedNumbers.recentlyUsedNumbers.removeAt(0)
        }
        usedNumbers.recentlyUsedNumbers.add(number)
        saveUsedNumbers(usedNumbers)
    }

    /**
     * Joins token type and access token with one space, so "Bearer" and "abc" give "Bearer abc";
     * with neither stored the result is a single space.
     */
    fun getAuthorizationHeader(): String {
        return String.format(
            "%s %s",
            tokenType, getAccessToken()
        )
    }

    /**
     * getString returns the non-null default when the key is missing, which the !! relies on.
     */
    val tokenType: String
        get() = preferences.getString(tokenTypeKey, "")!!

    override fun getPhone(): String {
        return preferences.getString(userPhoneKey, "")!!
    }

    override fun setRefreshToken(s: String) {
        preferences.edit().putString(refreshTokenKey, s).apply()
    }

    /**
     * Returns a fresh empty list when nothing is stored, so callers can change and save it without
     * null checks.
     */
    override fun getUsedNumbers(): RecentNumberList {
        val json = preferences.getString(recentlyNumbersKey, "")
        if (json == null || json.equals("")) {
            return RecentNumberList()
        } else {
            return Gson().fromJson(
                CommonUtils.decodeBase64(json),
                RecentNumberList::class.java
            )
        }
    }

    /**
     * Returns the stored LoggedInMode type code, defaulting to the logged-out type when none was
     * saved.
     */
    override fun getLoggedInMode(): Int {
        return preferences
            .getInt(loggedInModeKey, app.util.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type)
    }

    /**
     * Falls back to a default PaymentSettings when the key is absent; otherwise decodes the JSON
     * written by saveSetting.
     */
    override fun getSetting(): PaymentSettings {

        val setting = preferences.getString(settingKey, "")
        if (setting == "")
            return PaymentSettings()
        val decodeBase64 = CommonUtils.decodeBase64(setting)
        return Gson().fromJson(
            decodeBase64,
            PaymentSettings::class.java
        )
    }

    override fun getUserInfo2(): UserProfile? {
        val userInfo = preferences.getString(userInfoKey, "")
        if (userInfo != null && userInfo != "") {
            return Gson().fromJson(
                CommonUtils.decodeBase64(userInfo),
                UserProfile::class.java
            )
        } else {
            return null
        }
    }

    override fun getLastAirports(): ArrayList<LastSelectedAirport> {
        val json = preferences.getString(lastAirportKey, "")
        Logger.log("AppPreferenceHelper , selected last airport.data is:  $json")

        // A parse failure is logged and yields an empty list instead of letting the exception
        // escape.
        var items: ArrayList<LastSelectedAirport> = if (json == null || json.equals("")) {
            Logger.log("AppPreferenceHelper , selected last airport is empty. $json")

            arrayListOf<LastSelectedAirport>()
        } else {
            try {
                Logger.log("AppPreferenceHelper , selected last airport converting to array list.")

                Gson().fromJson(
                    CommonUtils.decodeBase64(json),
                    AirportListTypeToken().type
                )
            } catch (e: Exception) {
                Logger.log("AppPreferenceHelper , selected last airport failed to converting to array list.")
                e.printStackTrace()
                arrayListOf<LastSelectedAirport>()

            }
        }

        // Newest first. saveLastAirport relies on this order when it drops the last entry.
        items.sortWith(RecentAirportComparator())

        return items
    }

    override fun setTokenType(s: String) {
        preferences.edit().putString(tokenTypeKey, s).apply()
    }

    /**
     * Generates a UUID on the first call and stores it, so later calls return the same id until
     * the preference file is cleared.
     */
    override fun getUniqueId(): String {
        var uniqueDeviceId = preferences.getString(uniqueIdKey, "")
        if ((uniqueDeviceId == "" || uniqueDeviceId == null)) {
            uniqueDeviceId = CommonUtils.generateUuid()
            saveUniqueId(uniqueDeviceId)
        }
        return uniqueDeviceId
    }

    /**
     * Putting null removes the key, so getAccessToken then returns the empty default.
     */
    override fun setAccessToken(s: String?) {

        preferences.edit().putString(accessTokenKey, s).apply()
    }

    /**
     * Records an airport selection in a history of at most three entries, matched by Airport
     * equality.
     */
    override fun saveLastAirport(airport: Airport) {
        val airports = getLastAirports()

        var find = false
        // A known airport only gets a new time; its position changes on the next getLastAirports
        // sort.
        airports.forEach {
            if (it.airport == airport) {
                find = true
                Logger.log("AppPreferenceHelper , the airport found. updating time.")
                it.time = System.currentTimeMillis()
            }
        }

        if (!find) {

            // The list arrives sorted newest first, so the last index holds the oldest entry; with
            // three stored, the oldest is replaced by the new one.
            if (airports.size >= 3) {
                Logger.log("AppPreferenceHelper , max size of selected airports reached.")

                airports.removeAt(airports.lastIndex)
            }

            Logger.log("AppPreferenceHelper , the airport not found. adding it.")

            airports.add(LastSelectedAirport( System.currentTimeMillis(),airport))
        }

        preferences.edit().putString(
            lastAirportKey,
            CommonUtils.encodeBase64(
                Gson().toJson(airports)
            )
        ).apply()
    }

    override fun setPhone(s: String) {
        preferences.edit().putString(userPhoneKey, s).apply()
    }

    override fun getAccessToken(): String {
        return preferences.getString(accessTokenKey, "")!!
    }

    override fun saveUsedNumbers(recentNumberList: RecentNumberList) {
        preferences.edit().putString(
            recentlyNumbersKey,
            CommonUtils.encodeBase64(
                Gson().toJson(recentNumberList)
            )
        ).apply()
    }

    override fun saveLoggedInMode(mode: LoggedInMode) {
        preferences.edit().putInt(loggedInModeKey, mode.type).apply()
    }

    override fun saveSetting(setting: PaymentSettings) {
        val gson = Gson().toJson(setting)
        preferences.edit().putString(
            settingKey,
            CommonUtils.encodeBase64(gson)
        ).apply()
    }

    fun saveUniqueId(deviceUID: String) {
        preferences.edit().putString(uniqueIdKey, deviceUID).apply()
    }

    /**
     * Keys in the preference file; renaming one leaves data already stored under the old key
     * unreachable.
     */
    companion object {
        private const val loggedInModeKey = "PREF_KEY_USER_LOGGED_IN_MODE"
        private const val userInfoKey = "PREF_KEY_USER_INFO"
        private const val userPhoneKey = "PREF_KEY_USER_PHONE"
        private const val recentlyNumbersKey = "PREF_KEY_USER_RECENTLY_NUMBERS"
        private const val quickAccessKey = "PREF_KEY_QUICK_ACCESS"
        private const val cardsKey = "PREF_KEY_CARDS"
        private const val settingKey = "PREF_KEY_SETTING"
        private const val uniqueIdKey = "PREF_UNIQUE_ID"
        private const val notificationIdKey = "PREF_NOTIFICATION_ID"
        private const val accessTokenKey = "PREF_KEY_ACCESS_TOKEN"
        private const val refreshTokenKey = "PREF_KEY_REFRESH_TOKEN"
        private const val tokenTypeKey = "PREF_KEY_TOKEN_TYPE"
        private const val lastUpdateMessageKey = "LAST_UPDATE_MESSAGE"
        private const val lastHandshakeKey = "LAST_HANDSHAKE"
        private const val seenUpdateMessageKey = "SEEN_UPDATE_MESSAGE"
        private const val publicKeyKey = "PREF_KEY_PUBLIC_KEY"
        private const val lastAirportKey = "PREF_KEY_LAST_AIRPORT"
    }
}
