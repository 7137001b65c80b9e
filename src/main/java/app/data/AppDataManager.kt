/*
 * Gives the rest of the app one object for session state, stored preferences, server calls and
 * saved debit cards, by forwarding each call to one of three injected helpers. Preference-backed
 * methods (login mode, tokens, phone, used numbers, user profile, airports, payment settings)
 * return values at once. Card methods go to the card store, and every network method hands back
 * the helper's RxJava Observable unchanged. Its only logic of its own is deriving guest and server
 * mode from the stored mode, plus two session routines: updateSession writes the mode and tokens
 * together, and the no-argument logout resets them along with the cached user data.
 */
package app.data

import android.content.Context
import api.client.ApiService
import app.account.FavoriteNumbersResponse
import app.account.InviteesResponse
import app.account.MessagesResponse
import app.account.ReferralResponse
import app.account.RecentNumberList
import app.account.ShortcutsResponse
import app.account.UserPhoneNumber
import app.account.UserProfile
import app.account.WalletDetailResponse
import app.api.request.PreRegistrationResponse
import app.api.response.InfoResponse
import app.api.response.LoginResponse
import app.api.response.UserInfoResponse
import app.card.cache.CardStore
import app.card.model.DebitCard
import app.charity.model.AvailableCharitiesResponse
import app.charity.model.AvailableCharityTypesResponse
import app.charity.model.EditRecurrentCharityRequest
import app.charity.model.RecurrentCharityRequest
import app.charity.model.RecurrentPaymentsResponse
import app.di.storage.PreferenceHelper
import app.flight.booking.model.Airport
import app.flight.booking.model.AirportsResponse
import app.flight.booking.model.FlightPassengersResponse
import app.flight.booking.model.FlightsResponse
import app.flight.booking.model.PassengerDataInputResponse
import app.flight.booking.model.PassengerDataRequest
import app.flight.booking.model.UrlResponse as TicketUrlResponse
import app.insurance.model.dto.CityResponse
import app.insurance.model.dto.CurrentRequestsResponse
import app.insurance.model.dto.ProvinceResponse
import app.insurance.model.dto.UrlResponse
import app.markup.MarkupResponse
import app.model.airport.LastSelectedAirport
import app.payment.GatewayResponse
import app.payment.TransactionResponse
import app.payment.WithdrawalResponse
import app.payment.response.BillInfoResponse
import app.payment.response.BillListResponse
import app.payment.response.PackagesResponse
import app.token.TokenResponse
import app.radio.model.PaymentSettings
import app.util.LoggedInMode
import app.version.response.VersionResponse
import io.reactivex.Observable
import retrofit2.Response

/**
 * Keeps no state of its own: everything it reads or writes lives in the preference helper, the API
 * service or the card store. Because DataManager extends all three helper interfaces, every member
 * they declare has to be overridden here, which is why most methods are single forwarding lines.
 * Adding a member to one of those interfaces means adding a forwarder here too.
 */
class AppDataManager
constructor(
        private val mContext: Context,
        private val mPreferencesHelper: PreferenceHelper,
        private val mApiHelper: ApiService,
        private val mDbHelper: CardStore
) : DataManager {

    // The mode is persisted as a plain Int and only has meaning when compared with the type values
    // of LoggedInMode, as the two checks below do.
    override fun getLoggedInMode(): Int {
        return mPreferencesHelper.getLoggedInMode()
    }

    override fun saveLoggedInMode(mode: LoggedInMode) {
        mPreferencesHelper.saveLoggedInMode(mode)
    }

    // Read fresh from preferences on every call, so it reflects a saveLoggedInMode, updateSession
    // or logout made just before, with no caching in between.
    override fun isGuestMode(): Boolean {
        return getLoggedInMode() == LoggedInMode.LOGGED_IN_MODE_GUEST.type
    }

    // Returns true only for an exact match with the server type; a stored value that matches no
    // LoggedInMode type makes both this and isGuestMode return false.
    override fun isServerMode(): Boolean {
        return getLoggedInMode() == LoggedInMode.LOGGED_IN_MODE_SERVER.type
    }

    override fun getPhone(): String {
        return mPreferencesHelper.getPhone()
    }

    override fun setPhone(phone: String) {
        return mPreferencesHelper.setPhone(phone)
    }

    override fun getUniqueId(): String {
        return mPreferencesHelper.getUniqueId()
    }

    // The token may be null, and logout stores an empty string rather than null, so a caller
    // testing for a missing token must treat null and empty the same.
    override fun getAccessToken(): String? {
        return mPreferencesHelper.getAccessToken()
    }

    override fun setAccessToken(s: String?) {
        return mPreferencesHelper.setAccessToken(s)
    }

    override fun setRefreshToken(refreshToken: String) {
        return mPreferencesHelper.setRefreshToken(refreshToken)
    }

    override fun setTokenType(tokenType: String) {
        return mPreferencesHelper.setTokenType(tokenType)
    }

    // Writes the four values one after another through the preference helper, mode first; if one
    // write throws, the earlier ones remain and the later ones keep their previous values. The
    // tokens here are non-null, so storing a null access token needs setAccessToken directly.
    override fun updateSession(loggedInMode: LoggedInMode, accessToken: String, refreshToken: String, tokenType: String) {
        saveLoggedInMode(loggedInMode)
        setAccessToken(accessToken)
        setRefreshToken(refreshToken)
        setTokenType(tokenType)
    }

    override fun addUsedNumber(number: UserPhoneNumber) {
        mPreferencesHelper.addUsedNumber(number)
    }

    // The Boolean result comes straight from the preference helper; this layer adds no meaning to
    // it.
    override fun removeUsedNumber(number: UserPhoneNumber): Boolean {
        return mPreferencesHelper.removeUsedNumber(number)
    }

    override fun getUsedNumbers(): RecentNumberList {
        return mPreferencesHelper.getUsedNumbers()
    }

    // Replaces the stored list as a whole; logout passes a fresh empty RecentNumberList to clear
    // the history.
    override fun saveUsedNumbers(usedNumbers: RecentNumberList) {
        mPreferencesHelper.saveUsedNumbers(usedNumbers)
    }

    override fun saveSetting(setting: PaymentSettings) {
        mPreferencesHelper.saveSetting(setting)
    }

    override fun getSetting(): PaymentSettings {
        return mPreferencesHelper.getSetting()
    }

    // Accepts null, which logout uses to wipe the cached profile.
    override fun saveUserInfo(userInfo: UserProfile?) {
        mPreferencesHelper.saveUserInfo(userInfo)
    }

    // Reads the locally stored profile with no network call; compare getUserInfo, which asks the
    // server and stores nothing.
    override fun getUserInfo2(): UserProfile? {
        return mPreferencesHelper.getUserInfo2()
    }

    override fun saveLastAirport(airport: Airport) {
        mPreferencesHelper.saveLastAirport(airport)
    }

    // Takes an Airport in and gives LastSelectedAirport entries back, so any conversion between
    // the two types happens inside the preference helper.
    override fun getLastAirports(): ArrayList<LastSelectedAirport> {
        return mPreferencesHelper.getLastAirports()
    }

    // Fetches the profile from the server; the result is not saved here, so a caller that wants
    // getUserInfo2 to return it must pass it to saveUserInfo.
    override fun getUserInfo(): Observable<UserInfoResponse> {
        return mApiHelper.getUserInfo()
    }

    override fun bookFlight(data: PassengerDataRequest): Observable<GatewayResponse> {
        return mApiHelper.bookFlight(data)
    }

    override fun register(data: Map<String, String>): Observable<InfoResponse> {
        return mApiHelper.register(data)
    }

    override fun createMobileTopup(data: Map<String, String>): Observable<GatewayResponse> {
        return mApiHelper.createMobileTopup(data)
    }

    override fun getMobileInternetPlans(provider: String, simType: String, phone: String): Observable<PackagesResponse> {
        return mApiHelper.getMobileInternetPlans(provider, simType, phone)
    }

    override fun getTransaction(identifier: String): Observable<TransactionResponse> {
        return mApiHelper.getTransaction(identifier)
    }

    // The filter map and page number pass through unchanged; paging and the meaning of each
    // Boolean key are defined by the API service.
    override fun getTransactions(data: Map<String, Boolean>, page: Int): Observable<TransactionResponse> {
        return mApiHelper.getTransactions(data, page)
    }

    override fun createCardToCardBlind(): Observable<GatewayResponse> {
        return mApiHelper.createCardToCardBlind()
    }

    override fun addCreditTransaction(credit: String): Observable<GatewayResponse> {
        return mApiHelper.addCreditTransaction(credit)
    }

    override fun resendRegistration(phone: String): Observable<InfoResponse> {
        return mApiHelper.resendRegistration(phone)
    }

    override fun getPhoneBillInquiry(operator: String, phoneNumber: String): Observable<BillListResponse> {
        return mApiHelper.getPhoneBillInquiry(operator, phoneNumber)
    }

    // Returns a single BillInfoResponse for a bill id and payment id pair, while
    // getPhoneBillInquiry above returns a BillListResponse for an operator and phone number.
    override fun getBillInquiry(billId: String, paymentId: String): Observable<BillInfoResponse> {
        return mApiHelper.getBillInquiry(billId, paymentId)
    }

    override fun getCharityByType(type: String): Observable<AvailableCharitiesResponse> {
        return mApiHelper.getCharityByType(type)
    }

    override fun createCharityTransaction(amount: String, id: String): Observable<GatewayResponse> {
        return mApiHelper.createCharityTransaction(amount, id)
    }

    override fun createMehreDanaInsurance(data: Map<String, String>): Observable<CurrentRequestsResponse> {
        return mApiHelper.createMehreDanaInsurance(data)
    }

    override fun searchAirports(match: String): Observable<AirportsResponse> {
        return mApiHelper.searchAirports(match)
    }

    // All seven arguments are forwarded in the same order; returnDate is a non-null String
    // whatever tripType is, so callers must always pass some value.
    override fun searchFlights(tripType: String, departure: String, destination: String, adults: Int, departureDate: String, returnDate: String, page: Int): Observable<FlightsResponse> {
        return mApiHelper.searchFlights(tripType, departure, destination, adults, departureDate, returnDate, page)
    }

    override fun reserveFlight(data: HashMap<String, String>): Observable<PassengerDataInputResponse> {
        return mApiHelper.reserveFlight(data)
    }

    override fun getPreviousPassengers(): Observable<FlightPassengersResponse> {
        return mApiHelper.getPreviousPassengers()
    }

    // Unlike the network methods, card access is synchronous and returns a plain List from the
    // card store; the Boolean argument is interpreted there.
    override fun getCards(card: Boolean): List<DebitCard> {
        return mDbHelper.getCards(card)
    }

    override fun addCard(card: DebitCard) {
        return mDbHelper.addCard(card)
    }

    override fun updateUserInfo(data: Map<String, String>): Observable<InfoResponse> {
        return mApiHelper.updateUserInfo(data)
    }

    // Server-side logout only: it returns the raw Retrofit Response and leaves the stored mode,
    // tokens and profile untouched, so clearing local state needs the no-argument logout as well.
    override fun logout(deviceId: String?): Observable<Response<InfoResponse>> {
        return mApiHelper.logout(deviceId)
    }

    // Uses the flight booking UrlResponse under the alias TicketUrlResponse, because
    // getMehreDanaPdf returns the insurance UrlResponse, which has the same simple name.
    override fun getTicketDownloadLink(id: String): Observable<TicketUrlResponse> {
        return mApiHelper.getTicketDownloadLink(id)
    }

    override fun getCities(provinceId: Int): Observable<CityResponse> {
        return mApiHelper.getCities(provinceId)
    }

    override fun getProvinces(): Observable<ProvinceResponse> {
        return mApiHelper.getProvinces()
    }

    override fun getMehreDana(): Observable<CurrentRequestsResponse> {
        return mApiHelper.getMehreDana()
    }

    override fun getMehreDanaPdf(identifier: String): Observable<UrlResponse> {
        return mApiHelper.getMehreDanaPdf(identifier)
    }

    override fun updateMehreDana(identifier: String, data: Map<String, String>): Observable<CurrentRequestsResponse> {
        return mApiHelper.updateMehreDana(identifier, data)
    }

    override fun changePassword(oldPass: String, newPass: String): Observable<InfoResponse> {
        return mApiHelper.changePassword(oldPass, newPass)
    }

    override fun forgotPassword(phone: String): Observable<InfoResponse> {
        return mApiHelper.forgotPassword(phone)
    }

    override fun verifyRegistration(data: Map<String, String>): Observable<InfoResponse> {
        return mApiHelper.verifyRegistration(data)
    }

    override fun changePasswordWithToken(phone: String, token: String, password: String): Observable<InfoResponse> {
        return mApiHelper.changePasswordWithToken(phone, token, password)
    }

    override fun addFavoriteNumber(userPhoneNumber: UserPhoneNumber): Observable<FavoriteNumbersResponse> {
        return mApiHelper.addFavoriteNumber(userPhoneNumber)
    }

    override fun deleteFavoriteNumber(number: String): Observable<FavoriteNumbersResponse> {
        return mApiHelper.deleteFavoriteNumber(number)
    }

    override fun updateFavoriteNumber(userPhoneNumber: UserPhoneNumber): Observable<FavoriteNumbersResponse> {
        return mApiHelper.updateFavoriteNumber(userPhoneNumber)
    }

    override fun handshake(data: Map<String, String>): Observable<VersionResponse> {
        return mApiHelper.handshake(data)
    }

    // The spread operator passes the received array on as separate varargs, so a call with no
    // cards forwards an empty argument list.
    override fun addCards(vararg card: DebitCard) {
        mDbHelper.addCards(*card)
    }

    override fun removeCards(vararg card: DebitCard) {
        return mDbHelper.removeCards(*card)
    }

    override fun getMessage(identifier: String): Observable<MessagesResponse> {
        return mApiHelper.getMessage(identifier)
    }

    override fun createCreditWithdrawal(iban: String, amountRial: String): Observable<WithdrawalResponse> {
        return mApiHelper.createCreditWithdrawal(iban, amountRial)
    }

    override fun addBankIban(iban: String, fName: String, lName: String, bank: String): Observable<InfoResponse> {
        return mApiHelper.addBankIban(iban, fName, lName, bank)
    }

    override fun deleteBankIban(iban: String): Observable<InfoResponse> {
        return mApiHelper.deleteBankIban(iban)
    }

    override fun updateBankIban(iban: String, fName: String, lName: String, bank: String): Observable<InfoResponse> {
        return mApiHelper.updateBankIban(iban, fName, lName, bank)
    }

    override fun getMarkup(key: String): Observable<MarkupResponse> {
        return mApiHelper.getMarkup(key)
    }

    override fun getMessages(): Observable<MessagesResponse> {
        return mApiHelper.getMessages()
    }

    override fun payCredit(identifier: String): Observable<TransactionResponse> {
        return mApiHelper.payCredit(identifier)
    }

    override fun createMobileInternetTransaction(data: Map<String, String>): Observable<GatewayResponse> {
        return mApiHelper.createMobileInternetTransaction(data)
    }

    override fun getShortcuts(): Observable<ShortcutsResponse> {
        return mApiHelper.getShortcuts()
    }

    override fun createShortcut(id: String): Observable<ShortcutsResponse> {
        return mApiHelper.createShortcut(id)
    }

    override fun deleteShortcut(id: String): Observable<ShortcutsResponse> {
        return mApiHelper.deleteShortcut(id)
    }

    override fun createUtilityTransaction(data: Map<String, String>): Observable<GatewayResponse> {
        return mApiHelper.createUtilityTransaction(data)
    }

    override fun getDeletedInvitees(page: Int): Observable<ReferralResponse> {
        return mApiHelper.getDeletedInvitees(page)
    }

    override fun deleteTransaction(id: String): Observable<InfoResponse> {
        return mApiHelper.deleteTransaction(id)
    }

    // Resets local session state without any network call: the mode becomes logged-out and all
    // three token strings become empty, then the phone, cached profile and used-number history are
    // cleared. Call logout(deviceId) separately to end the session on the server.
    override fun logout() {
        updateSession(loggedInMode = LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT, accessToken = "",
                refreshToken = "", tokenType = "")
        setTokenType("")
        // Runs after the session fields are reset, replacing the old user's number with an empty
        // string.
        setPhone("")
        saveUserInfo(null)
        saveUsedNumbers(RecentNumberList())
    }

    override fun getCharityRecurrentPayments(): Observable<RecurrentPaymentsResponse> {
        return mApiHelper.getCharityRecurrentPayments()
    }

    override fun createCharityRecurrentPayment(data: RecurrentCharityRequest): Observable<RecurrentPaymentsResponse> {
        return mApiHelper.createCharityRecurrentPayment(data)
    }

    override fun deleteRecurrentPayment(id: String): Observable<RecurrentPaymentsResponse> {
        return mApiHelper.deleteRecurrentPayment(id)
    }

    override fun updateRecurrentPayment(data: EditRecurrentCharityRequest,
                                        id: String): Observable<RecurrentPaymentsResponse> {
        return mApiHelper.updateRecurrentPayment(data, id)
    }

    override fun getCharityTypes(): Observable<AvailableCharityTypesResponse> {
        return mApiHelper.getCharityTypes()
    }

    // Overloaded with the no-argument getInvitees below, which returns an InviteesResponse instead
    // of a paged ReferralResponse.
    override fun getInvitees(id: String, page: Int): Observable<ReferralResponse> {
        return mApiHelper.getInvitees(id, page)
    }

    override fun updateReferId(identifier: String): Observable<InfoResponse> {
        return mApiHelper.updateReferId(identifier)
    }

    override fun deleteReferId(id: String): Observable<InfoResponse> {
        return mApiHelper.deleteReferId(id)
    }

    override fun getWalletDetails(walletId: Int): Observable<WalletDetailResponse> {
        return mApiHelper.getWalletDetails(walletId)
    }

    override fun getInvitees(): Observable<InviteesResponse> {
        return mApiHelper.getInvitees()
    }

    override fun checkPreRegistrationNumber(mobileNumber: String): Observable<PreRegistrationResponse> {
        return mApiHelper.checkPreRegistrationNumber(mobileNumber)
    }

    // initParsian returns a TokenResponse, and validateParsian takes the same identifier together
    // with a token string; this class does not connect the two calls.
    override fun initParsian(identifier: String): Observable<TokenResponse> {
        return mApiHelper.initParsian(identifier)
    }

    override fun validateParsian(identifier: String, token: String): Observable<TransactionResponse> {
        return mApiHelper.validateParsian(identifier, token)
    }

    // Only sends the credentials and stores nothing, so after a successful response the caller
    // must persist the mode and tokens, for example through updateSession.
    override fun login(data: Map<String, String>): Observable<LoginResponse> {
        return mApiHelper.login(data)
    }

    // Forwards only to the API service; preferences and saved cards are not touched.
    override fun reset() {
        mApiHelper.reset()
    }

    companion object {
        const val TAG = "AppDataManager"
    }
}
