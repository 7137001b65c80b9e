/*
 * Implements ApiService by passing each call to one of two Retrofit services, each built on first
 * use and kept until reset() clears it. Both services share the base URL, Gson conversion, RxJava2
 * Observable return types and 60 second timeouts. Only the protected OkHttp client has a disk
 * cache and CacheControlInterceptor, and only building it reads the authorization value from
 * mPreferencesHelper. Each call runs from the override method to a service getter, which builds
 * the Retrofit instance if it is null, and then to the Retrofit-generated proxy.
 * mPreferencesHelper must be assigned before the first protected call, and protectedHeader is
 * recomputed only when reset() forces a rebuild.
 */
package api.client

import android.content.Context
import app.api.response.InfoResponse
import app.api.response.LoginResponse
import app.api.response.UserInfoResponse
import app.account.FavoriteNumbersResponse
import app.account.InviteesResponse
import app.account.MessagesResponse
import app.account.ReferralResponse
import app.account.ShortcutsResponse
import app.account.UserPhoneNumber
import app.account.WalletDetailResponse
import app.payment.response.BillInfoResponse
import app.payment.response.BillListResponse
import app.payment.response.PackagesResponse
import app.charity.model.AvailableCharitiesResponse
import app.charity.model.AvailableCharityTypesResponse
import app.charity.model.EditRecurrentCharityRequest
import app.charity.model.RecurrentCharityRequest
import app.charity.model.RecurrentPaymentsResponse
import app.flight.booking.model.AirportsResponse
import app.flight.booking.model.FlightPassengersResponse
import app.flight.booking.model.FlightsResponse
import app.flight.booking.model.PassengerDataInputResponse
import app.flight.booking.model.PassengerDataRequest
import app.flight.booking.model.UrlResponse
import app.insurance.model.dto.CityResponse
import app.insurance.model.dto.CurrentRequestsResponse
import app.insurance.model.dto.UrlResponse as InsurancePdfResponse
import app.insurance.model.dto.ProvinceResponse
import app.markup.MarkupResponse
import app.payment.GatewayResponse
import app.payment.TransactionResponse
import app.payment.WithdrawalResponse
import app.api.request.PreRegistrationResponse
import app.token.TokenResponse
import app.version.response.VersionResponse
import app.di.storage.AppPreferenceHelper
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * Forwards every ApiService call to one of two lazily built services. The public one sends only
 * publicHeader; the protected one also adds an Authorization header. So the service a method picks
 * decides whether the request carries the session.
 */
class ApiClient(val publicHeader: Headers, val context: Context) : ApiService {
    /**
     * Not set by the constructor, so a caller must assign it before the first protected request.
     * Otherwise createProtectedClient fails with UninitializedPropertyAccessException when it
     * reads the authorization header.
     */
    lateinit var mPreferencesHelper: AppPreferenceHelper
    /**
     * Null means not built yet. The protectedService getter fills it on first access, and reset()
     * sets it back to null so the next access rebuilds it.
     */
    private var protectedClient: Retrofit? = null
    private var publicClient: Retrofit? = null
    /**
     * Assigned only inside createProtectedClient, so reading it before any protected request has
     * been made throws. After that it keeps the value from the last build until reset() leads to a
     * rebuild.
     */
    lateinit var protectedHeader: Headers

    /**
     * Used by every method that needs the session. Only the first access, or the first one after
     * reset(), pays for building the OkHttp and Retrofit stack.
     */
    private val protectedService: ApiService
        get() {

            if (protectedClient == null) {

                val retrofitBuilder = Retrofit.Builder()
                // The base URL comes from the api.base.url JVM system property, with a built-in
                // default. Retrofit rejects a base URL that does not end in a slash, so an
                // overriding value must end with one.
                retrofitBuilder.baseUrl(System.getProperty("api.base.url", "https://wallet.example/api/"))
                retrofitBuilder.client(createProtectedClient())
                // Gson turns response bodies into the response model classes, and the RxJava2
                // adapter lets ApiService methods return Observable.
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                protectedClient = retrofitBuilder.build()
            }
            // Every access asks the cached client for ApiService again; the OkHttpClient behind it
            // is not rebuilt.
            return protectedClient!!.create(ApiService::class.java)
        }

    /**
     * Builds the OkHttp client behind protectedService. It is called only from that getter, once
     * per Retrofit instance.
     */
    private fun createProtectedClient(): OkHttpClient {

        // That is 5 * 1024 * 1024 = 5,242,880 bytes of HTTP cache.
        val cacheSize: Long = 5 * 1024 * 1024 // 5Mb
        // Only the protected client gets this cache. It lives in the app's cache directory, so the
        // system may clear it.
        val cache = Cache(context.cacheDir, cacheSize)

        // Reads the stored authorization value once per build and adds it to a copy of
        // publicHeader. A later change in preferences does not reach this field until the
        // protected client is built again.
        protectedHeader = publicHeader.newBuilder().add("Authorization", mPreferencesHelper.getAuthorizationHeader())
                .build()

        val interceptor =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

        // Read, connect and write timeouts are each 60 seconds, the same as on the public client.
        val builder = OkHttpClient.Builder().cache(cache)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        // OkHttp runs application interceptors in the order they are added, so
        // ProtectedHeaderInterceptor sees each request before CacheControlInterceptor does.
        builder.addInterceptor(ProtectedHeaderInterceptor(this))
        builder.addInterceptor(CacheControlInterceptor())

        return builder.build()
    }

    /**
     * It has the same base URL, converter and adapter as protectedService but uses the uncached
     * public OkHttp client. The methods that route here send no Authorization header from this
     * class.
     */
    private val publicService: ApiService
        get() {
            if (publicClient == null) {
                val builder = Retrofit.Builder()
                builder.baseUrl(System.getProperty("api.base.url", "https://wallet.example/api/"))
                builder.client(createPublicClient())
                builder.addConverterFactory(GsonConverterFactory.create())
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                publicClient = builder.build()
            }
            return publicClient!!.create(ApiService::class.java)
        }

    /**
     * This client has no cache and only PublicHeaderInterceptor, with the same 60 second timeouts.
     */
    private fun createPublicClient(): OkHttpClient {

        val interceptor = HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BODY)

        val builder = OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        builder.addInterceptor(PublicHeaderInterceptor(this))

        return builder.build()
    }

    /**
     * The bank IBAN calls (add, update, delete) all go through the protected service.
     */
    override fun addBankIban(
            iban: String,
            fName: String,
            lName: String,
            bank: String
    ): Observable<InfoResponse> {
        return protectedService.addBankIban(iban, fName, lName, bank)
    }

    override fun updateBankIban(
            iban: String,
            fName: String,
            lName: String,
            bank: String
    ): Observable<InfoResponse> {
        return protectedService.updateBankIban(iban, fName, lName, bank)
    }

    override fun deleteBankIban(iban: String): Observable<InfoResponse> {
        return protectedService.deleteBankIban(iban)
    }

    override fun updateReferId(id: String): Observable<InfoResponse> {
        return protectedService.updateReferId(id)
    }

    override fun deleteReferId(id: String): Observable<InfoResponse> {
        return protectedService.deleteReferId(id)
    }

    /**
     * Registration, its verification and the resend step all use the public service, so no session
     * is needed.
     */
    override fun register(data: Map<String, String>): Observable<InfoResponse> {
        return publicService.register(data)
    }

    override fun verifyRegistration(data: Map<String, String>): Observable<InfoResponse> {
        return publicService.verifyRegistration(data)
    }

    override fun resendRegistration(phone: String): Observable<InfoResponse> {
        return publicService.resendRegistration(phone)
    }

    /**
     * Login goes through the public service. LoginResponse is the only response type this class
     * gets from a public call other than InfoResponse, BillInfoResponse, VersionResponse and
     * PreRegistrationResponse.
     */
    override fun login(data: Map<String, String>): Observable<LoginResponse> {
        return publicService.login(data)
    }

    override fun forgotPassword(phone: String): Observable<InfoResponse> {
        return publicService.forgotPassword(phone)
    }

    /**
     * Unlike changePassword, this goes through the public service, so the only credentials sent
     * are the phone and token arguments.
     */
    override fun changePasswordWithToken(
            phone: String,
            token: String,
            password: String
    ): Observable<InfoResponse> {
        return publicService.changePasswordWithToken(phone, token, password)
    }

    /**
     * This uses the protected service, so the request carries the Authorization header along with
     * the old and new password.
     */
    override fun changePassword(oldPass: String, newPass: String): Observable<InfoResponse> {
        return protectedService.changePassword(oldPass, newPass)
    }

    override fun updateUserInfo(data: Map<String, String>): Observable<InfoResponse> {
        return protectedService.updateUserInfo(data)
    }

    override fun getUserInfo(): Observable<UserInfoResponse> {
        return protectedService.getUserInfo()
    }

    /**
     * Because the result is wrapped in Response, Retrofit emits non-2xx replies as values rather
     * than as HttpException, so the status code has to be checked on the emitted Response.
     */
    override fun logout(deviceId: String?): Observable<Response<InfoResponse>> {
        return protectedService.logout(deviceId)
    }

    override fun createCardToCardBlind(): Observable<GatewayResponse> {
        return protectedService.createCardToCardBlind()
    }

    override fun payCredit(identifier: String): Observable<TransactionResponse> {
        return protectedService.payCredit(identifier)
    }

    override fun createCreditWithdrawal(
            iban: String,
            amountRial: String
    ): Observable<WithdrawalResponse> {
        return protectedService.createCreditWithdrawal(iban, amountRial)
    }

    override fun initParsian(identifier: String): Observable<TokenResponse> {
        return protectedService.initParsian(identifier)
    }

    override fun validateParsian(
            identifier: String,
            token: String
    ): Observable<TransactionResponse> {
        return protectedService.validateParsian(identifier, token)
    }

    override fun addCreditTransaction(credit: String): Observable<GatewayResponse> {
        return protectedService.addCreditTransaction(credit)
    }

    /**
     * The Boolean map and the page number are passed through unchanged, and each page is fetched
     * as a separate call.
     */
    override fun getTransactions(data: Map<String, Boolean>, page: Int): Observable<TransactionResponse> {
        return protectedService.getTransactions(data, page)
    }

    override fun getTransaction(identifier: String): Observable<TransactionResponse> {
        return protectedService.getTransaction(identifier)
    }

    override fun deleteTransaction(identifier: String): Observable<InfoResponse> {
        return protectedService.deleteTransaction(identifier)
    }

    override fun getPhoneBillInquiry(
            operator: String,
            phoneNumber: String
    ): Observable<BillListResponse> {
        return protectedService.getPhoneBillInquiry(operator, phoneNumber)
    }

    /**
     * Unlike getPhoneBillInquiry, this inquiry goes through the public service and sends no
     * Authorization header.
     */
    override fun getBillInquiry(
            billId: String,
            paymentId: String
    ): Observable<BillInfoResponse> {
        return publicService.getBillInquiry(billId, paymentId)
    }

    override fun createUtilityTransaction(
            data: Map<String, String>
    ): Observable<GatewayResponse> {
        return protectedService.createUtilityTransaction(data)
    }

    override fun createMobileTopup(data: Map<String, String>): Observable<GatewayResponse> {
        return protectedService.createMobileTopup(data)
    }

    override fun createShortcut(transactionId: String): Observable<ShortcutsResponse> {
        return protectedService.createShortcut(transactionId)
    }

    override fun getShortcuts(): Observable<ShortcutsResponse> {
        return protectedService.getShortcuts()
    }

    override fun deleteShortcut(identifier: String): Observable<ShortcutsResponse> {
        return protectedService.deleteShortcut(identifier)
    }

    override fun getMarkup(key: String): Observable<MarkupResponse> {
        return protectedService.getMarkup(key)
    }

    override fun getWalletDetails(page: Int): Observable<WalletDetailResponse> {
        return protectedService.getWalletDetails(page)
    }

    /**
     * Add and update take a whole UserPhoneNumber, but deleteFavoriteNumber takes only the number
     * as a String.
     */
    override fun addFavoriteNumber(userPhoneNumber: UserPhoneNumber): Observable<FavoriteNumbersResponse> {
        return protectedService.addFavoriteNumber(userPhoneNumber)
    }

    override fun deleteFavoriteNumber(number: String): Observable<FavoriteNumbersResponse> {
        return protectedService.deleteFavoriteNumber(number)
    }

    override fun updateFavoriteNumber(userPhoneNumber: UserPhoneNumber): Observable<FavoriteNumbersResponse> {
        return protectedService.updateFavoriteNumber(userPhoneNumber)
    }

    /**
     * This overload takes an id and a page and returns ReferralResponse. The no-argument
     * getInvitees below returns InviteesResponse, and Kotlin chooses between them by the
     * arguments.
     */
    override fun getInvitees(id: String, page: Int): Observable<ReferralResponse> {
        return protectedService.getInvitees(id, page)
    }

    override fun getDeletedInvitees(page: Int): Observable<ReferralResponse> {
        return protectedService.getDeletedInvitees(page)
    }

    override fun getMessages(): Observable<MessagesResponse> {
        return protectedService.getMessages()
    }

    override fun getMessage(id: String): Observable<MessagesResponse> {
        return protectedService.getMessage(id)
    }

    override fun getInvitees(): Observable<InviteesResponse> {
        return protectedService.getInvitees()
    }

    override fun createMobileInternetTransaction(data: Map<String, String>): Observable<GatewayResponse> {
        return protectedService.createMobileInternetTransaction(data)
    }

    override fun updateRecurrentPayment(data: EditRecurrentCharityRequest, id: String): Observable<RecurrentPaymentsResponse> {
        return protectedService.updateRecurrentPayment(data, id)
    }

    override fun deleteRecurrentPayment(id: String): Observable<RecurrentPaymentsResponse> {
        return protectedService.deleteRecurrentPayment(id)
    }

    override fun getCharityRecurrentPayments(): Observable<RecurrentPaymentsResponse> {
        return protectedService.getCharityRecurrentPayments()
    }

    override fun createCharityTransaction(amount: String, id: String): Observable<GatewayResponse> {
        return protectedService.createCharityTransaction(amount, id)
    }

    override fun createCharityRecurrentPayment(data: RecurrentCharityRequest): Observable<RecurrentPaymentsResponse> {
        return protectedService.createCharityRecurrentPayment(data)
    }

    override fun getCharityTypes(): Observable<AvailableCharityTypesResponse> {
        return protectedService.getCharityTypes()
    }

    override fun getCharityByType(type: String): Observable<AvailableCharitiesResponse> {
        return protectedService.getCharityByType(type)
    }

    override fun getMobileInternetPlans(
            provider: String,
            simType: String,
            phone: String
    ): Observable<PackagesResponse> {
        return protectedService.getMobileInternetPlans(provider, simType, phone)
    }

    override fun getMehreDana(): Observable<CurrentRequestsResponse> {
        return protectedService.getMehreDana()
    }

    override fun updateMehreDana(
            identifier: String,
            data: Map<String, String>
    ): Observable<CurrentRequestsResponse> {
        return protectedService.updateMehreDana(identifier, data)
    }

    override fun createMehreDanaInsurance(data: Map<String, String>): Observable<CurrentRequestsResponse> {
        return protectedService.createMehreDanaInsurance(data)
    }

    /**
     * InsurancePdfResponse is the insurance UrlResponse imported under another name. It is a
     * different type from the flight UrlResponse returned by getTicketDownloadLink.
     */
    override fun getMehreDanaPdf(identifier: String): Observable<InsurancePdfResponse> {
        return protectedService.getMehreDanaPdf(identifier)
    }

    override fun getCities(provinceId: Int): Observable<CityResponse> {
        return protectedService.getCities(provinceId)
    }

    override fun getProvinces(): Observable<ProvinceResponse> {
        return protectedService.getProvinces()
    }

    override fun getPreviousPassengers(): Observable<FlightPassengersResponse> {
        return protectedService.getPreviousPassengers()
    }

    override fun getTicketDownloadLink(id: String): Observable<UrlResponse> {
        return protectedService.getTicketDownloadLink(id)
    }

    override fun searchAirports(match: String): Observable<AirportsResponse> {
        return protectedService.searchAirports(match)
    }

    override fun searchFlights(
            tripType: String,
            departure: String,
            destination: String,
            adults: Int,
            departureDate: String,
            returnDate: String,
            page: Int
    ): Observable<FlightsResponse> {
        // Arguments are forwarded in this exact order. adults and page are both Int, and
        // departureDate and returnDate are both String, so swapping either pair still compiles but
        // sends wrong values.
        return protectedService.searchFlights(tripType, departure, destination, adults, departureDate, returnDate, page)
    }

    /**
     * This parameter is declared as HashMap, not Map, to match the ApiService signature.
     */
    override fun reserveFlight(data: HashMap<String, String>): Observable<PassengerDataInputResponse> {
        return protectedService.reserveFlight(data)
    }

    override fun bookFlight(data: PassengerDataRequest): Observable<GatewayResponse> {
        return protectedService.bookFlight(data)
    }

    /**
     * Handshake uses the public service, so it can run before any login.
     */
    override fun handshake(data: Map<String, String>): Observable<VersionResponse> {
        return publicService.handshake(data)
    }

    /**
     * Only drops the two Retrofit references. Subscriptions already running keep their old
     * clients, and the next call through either getter builds a new OkHttp client, a new Cache
     * object and, for the protected side, a fresh protectedHeader.
     */
    override fun reset() {
        protectedClient = null
        publicClient = null
    }

    /**
     * Uses the public service, so no session is needed.
     */
    override fun checkPreRegistrationNumber(mobileNumber: String): Observable<PreRegistrationResponse> {
        return publicService.checkPreRegistrationNumber(mobileNumber)
    }
}
