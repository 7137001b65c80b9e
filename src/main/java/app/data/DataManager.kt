/*
 * Merges the preference, API and card-store contracts into one type, adding mode checks and
 * session write and reset.
 */
package app.data

import api.client.ApiService
import app.card.cache.CardStore
import app.di.storage.PreferenceHelper
import app.util.LoggedInMode

interface DataManager : PreferenceHelper, ApiService, CardStore {
    fun isGuestMode(): Boolean
    fun isServerMode(): Boolean

    fun logout()
    fun updateSession(loggedInMode: LoggedInMode, accessToken: String, refreshToken: String, tokenType: String)

}
