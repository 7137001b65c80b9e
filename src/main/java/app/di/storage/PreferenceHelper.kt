/*
 * Storage contract for user, session, payment-setting and recent-selection data;
 * AppPreferenceHelper implements it over SharedPreferences.
 */
package app.di.storage

import app.account.RecentNumberList
import app.account.UserPhoneNumber
import app.account.UserProfile
import app.flight.booking.model.Airport
import app.model.airport.LastSelectedAirport
import app.radio.model.PaymentSettings
import app.util.LoggedInMode

interface PreferenceHelper {
    fun getUserInfo2(): UserProfile?
    fun saveUserInfo(user: UserProfile?)
    fun getPhone(): String
    fun setPhone(phone: String)
    fun getUniqueId(): String
    fun setRefreshToken(refreshToken: String)
    fun getLoggedInMode(): Int
    fun getSetting(): PaymentSettings
    fun saveLoggedInMode(loggedInMode: LoggedInMode)
    fun saveSetting(setting: PaymentSettings)
    fun getUsedNumbers(): RecentNumberList
    fun saveUsedNumbers(usedNumbers: RecentNumberList)
    /**
     * Returns whether an entry was removed.
     */
    fun removeUsedNumber(number: UserPhoneNumber): Boolean
    fun addUsedNumber(number: UserPhoneNumber)
    fun setTokenType(tokenType: String)
    /**
     * Declared nullable, although AppPreferenceHelper returns the empty default, so callers using
     * the interface must still handle null.
     */
    fun getAccessToken(): String?
    fun setAccessToken(accessToken: String?)
    fun saveLastAirport(airport: Airport)
    /**
     * AppPreferenceHelper returns this list newest first.
     */
    fun getLastAirports(): ArrayList<LastSelectedAirport>
}
