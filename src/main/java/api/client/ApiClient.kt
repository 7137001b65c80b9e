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
import app.main.core.data.model.api.flight.UrlResponse
import app.insurance.model.dto.CityResponse
import app.insurance.model.dto.CurrentRequestsResponse
import app.main.core.data.model.api.insurance.dto.InsurancePdfResponse
import app.insurance.model.dto.ProvinceResponse
import app.markup.MarkupResponse
import app.payment.GatewayResponse
import app.payment.TransactionResponse
import app.payment.WithdrawalResponse
import app.api.request.PreRegistrationResponse
import app.token.TokenResponse
import app.version.response.VersionResponse
import app.di.storage.AppPreferenceHelper
import f.b.j_2
import m.D
import m.F
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * Forwards every ApiHelper call to one of two lazily built services. The public one sends only
 * publicHeader; the protected one also adds an Authorization header. So the service a method picks
 * decides whether the request carries the session.
 */
class ApiClient(private val publicHeader: Headers, val context: Context) : ApiHelper {
    /**
     * Must be assigned before the first protected call. createProtectedClient reads it, and a
     * lateinit read before assignment throws.
     */
    lateinit var mPreferencesHelper: AppPreferenceHelper
    private var protectedClient: F? = null
    private var publicClient: F? = null
    /**
     * Set only when the protected client is built, so it keeps the authorization value read at
     * that moment until reset() forces a rebuild.
     */
    private lateinit var protectedHeader: Headers

    private val protectedService: ApiHelper
        get() {

            // Built once and then reused. A later change to the stored authorization header
            // reaches requests only after reset() clears this field.
            if (protectedClient == null) {

                val retrofitBuilder = F.a_2()
                retrofitBuilder.a("https://wallet.example/api/")
                retrofitBuilder.a(createProtectedClient())
                retrofitBuilder.a(m.b.a.a_2.a())
                retrofitBuilder.a(m.a.a.g_2.a())
                protectedClient = retrofitBuilder.a()
            }
            // Every access asks the cached client for ApiHelper again; the OkHttpClient behind it
            // is not rebuilt.
            return protectedClient!!.a(ApiHelper::class.java)
        }

    private fun createProtectedClient(): OkHttpClient {

        // 5 * 1024 * 1024 = 5,242,880 bytes of response cache under the app cache directory. Only
        // the protected client gets a cache.
        val cacheSize: Long = 5 * 1024 * 1024 // 5Mb
        val cache = Cache(context.cacheDir, cacheSize)

        // Copies the public headers and adds Authorization, so protected requests carry both sets.
        protectedHeader = publicHeader.newBuilder().add("Authorization", mPreferencesHelper.authorizationHeader)
                .build()

        val interceptor =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

        // Connect, read and write each allow 60 seconds, the same as the public client.
        val builder = OkHttpClient.Builder().cache(cache)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        // Interceptors run in the order added, so the header interceptor sees each request before
        // CacheControlInterceptor does.
        builder.addInterceptor(ProtectedHeaderInterceptor(this))
        builder.addInterceptor(CacheControlInterceptor())

        return builder.build()
    }

    private val publicService: ApiHelper
        get() {
            // Same lazy build as protectedService, but with no cache and no Authorization header.
            if (publicClient == null) {
                val builder = F.a_2()
                builder.a("https://wallet.example/api/")
                builder.a(createPublicClient())
                builder.a(m.b.a.a_2.a())
                builder.a(m.a.a.g_2.a())
                publicClient = builder.a()
            }
            return publicClient!!.a(ApiHelper::class.java)
        }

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

    override fun addBankIban(
            iban: String,
            fName: String,
            lName: String,
            bank: String
    ): j_2<InfoResponse> {
        return protectedService.addBankIban(iban, fName, lName, bank)
    }

    override fun updateBankIban(
            iban: String,
            fName: String,
            lName: String,
            bank: String
    ): j_2<InfoResponse> {
        return protectedService.updateBankIban(iban, fName, lName, bank)
    }

    override fun deleteBankIban(iban: String): j_2<InfoResponse> {
        return protectedService.deleteBankIban(iban)
    }

    override fun updateReferId(id: String): j_2<InfoResponse> {
        return protectedService.updateReferId(id)
    }

    override fun deleteReferId(id: String): j_2<InfoResponse> {
        return protectedService.deleteReferId(id)
    }

    /**
     * Registration, verification, resend, login, forgotPassword, changePasswordWithToken,
     * getBillInquiry, handshake and checkPreRegistrationNumber go through publicService. They are
     * therefore sent without an Authorization header.
     */
    override fun register(data: Map<String, String>): j_2<InfoResponse> {
        return publicService.register(data)
    }

    override fun verifyRegistration(data: Map<String, String>): j_2<InfoResponse> {
        return publicService.verifyRegistration(data)
    }

    override fun resendRegistration(phone: String): j_2<InfoResponse> {
        return publicService.resendRegistration(phone)
    }

    override fun login(data: Map<String, String>): j_2<LoginResponse> {
        return publicService.login(data)
    }

    override fun forgotPassword(phone: String): j_2<InfoResponse> {
        return publicService.forgotPassword(phone)
    }

    override fun changePasswordWithToken(
            phone: String,
            token: String,
            password: String
    ): j_2<InfoResponse> {
        return publicService.changePasswordWithToken(phone, token, password)
    }

    /**
     * Changing a known password goes through the protected service, unlike changePasswordWithToken
     * above, which is public.
     */
    override fun changePassword(oldPass: String, newPass: String): j_2<InfoResponse> {
        return protectedService.changePassword(oldPass, newPass)
    }

    override fun updateUserInfo(data: Map<String, String>): j_2<InfoResponse> {
        return protectedService.updateUserInfo(data)
    }

    override fun getUserInfo(): j_2<UserInfoResponse> {
        return protectedService.getUserInfo()
    }

    override fun logout(deviceId: String): j_2<D<InfoResponse>> {
        return protectedService.logout(deviceId)
    }

    override fun createCardToCardBlind(): j_2<GatewayResponse> {
        return protectedService.createCardToCardBlind()
    }

    override fun payCredit(identifier: String): j_2<TransactionResponse> {
        return protectedService.payCredit(identifier)
    }

    override fun createCreditWithdrawal(
            iban: String,
            amountRial: String
    ): j_2<WithdrawalResponse> {
        return protectedService.createCreditWithdrawal(iban, amountRial)
    }

    override fun initParsian(identifier: String): j_2<TokenResponse> {
        return protectedService.initParsian(identifier)
    }

    override fun validateParsian(
            identifier: String,
            token: String
    ): j_2<TransactionResponse> {
        return protectedService.validateParsian(identifier, token)
    }

    override fun addCreditTransaction(credit: String): j_2<GatewayResponse> {
        return protectedService.addCreditTransaction(credit)
    }

    override fun getTransactions(data: MutableMap<String, Boolean>, page: Int): j_2<TransactionResponse> {
        return protectedService.getTransactions(data, page)
    }

    override fun getTransaction(identifier: String): j_2<TransactionResponse> {
        return protectedService.getTransaction(identifier)
    }

    override fun deleteTransaction(identifier: String): j_2<InfoResponse> {
        return protectedService.deleteTransaction(identifier)
    }

    override fun getPhoneBillInquiry(
            operator: String,
            phoneNumber: String
    ): j_2<BillListResponse> {
        return protectedService.getPhoneBillInquiry(operator, phoneNumber)
    }

    override fun getBillInquiry(
            billId: String,
            paymentId: String
    ): j_2<BillInfoResponse> {
        // Bill lookup by billId and paymentId is public, while getPhoneBillInquiry above goes
        // through the protected service.
        return publicService.getBillInquiry(billId, paymentId)
    }

    override fun createUtilityTransaction(
            data: MutableMap<String, String>
    ): j_2<GatewayResponse> {
        return protectedService.createUtilityTransaction(data)
    }

    override fun createMobileTopup(data: MutableMap<String, String>): j_2<GatewayResponse> {
        return protectedService.createMobileTopup(data)
    }

    override fun createShortcut(transactionId: String): j_2<ShortcutsResponse> {
        return protectedService.createShortcut(transactionId)
    }

    override fun getShortcuts(): j_2<ShortcutsResponse> {
        return protectedService.getShortcuts()
    }

    override fun deleteShortcut(identifier: String): j_2<ShortcutsResponse> {
        return protectedService.deleteShortcut(identifier)
    }

    override fun getMarkup(key: String): j_2<MarkupResponse> {
        return protectedService.getMarkup(key)
    }

    override fun getWalletDetails(page: Int): j_2<WalletDetailResponse> {
        return protectedService.getWalletDetails(page)
    }

    override fun addFavoriteNumber(userPhoneNumber: UserPhoneNumber): j_2<FavoriteNumbersResponse> {
        return protectedService.addFavoriteNumber(userPhoneNumber)
    }

    override fun deleteFavoriteNumber(number: String): j_2<FavoriteNumbersResponse> {
        return protectedService.deleteFavoriteNumber(number)
    }

    override fun updateFavoriteNumber(userPhoneNumber: UserPhoneNumber): j_2<FavoriteNumbersResponse> {
        return protectedService.updateFavoriteNumber(userPhoneNumber)
    }

    /**
     * This overload takes an id and page and returns ReferralResponse. The no-argument getInvitees
     * below returns InviteesResponse instead.
     */
    override fun getInvitees(id: String, page: Int): j_2<ReferralResponse> {
        return protectedService.getInvitees(id, page)
    }

    override fun getDeletedInvitees(page: Int): j_2<ReferralResponse> {
        return protectedService.getDeletedInvitees(page)
    }

    override fun getMessages(): j_2<MessagesResponse> {
        return protectedService.getMessages()
    }

    override fun getMessage(id: String): j_2<MessagesResponse> {
        return protectedService.getMessage(id)
    }

    override fun getInvitees(): j_2<InviteesResponse> {
        return protectedService.getInvitees()
    }

    override fun createMobileInternetTransaction(data: MutableMap<String, String>): j_2<GatewayResponse> {
        return protectedService.createMobileInternetTransaction(data)
    }

    override fun updateRecurrentPayment(data: EditRecurrentCharityRequest, id: String): j_2<RecurrentPaymentsResponse> {
        return protectedService.updateRecurrentPayment(data, id)
    }

    override fun deleteRecurrentPayment(id: String): j_2<RecurrentPaymentsResponse> {
        return protectedService.deleteRecurrentPayment(id)
    }

    override fun getCharityRecurrentPayments(): j_2<RecurrentPaymentsResponse> {
        return protectedService.getCharityRecurrentPayments()
    }

    override fun createCharityTransaction(amount: String, id: String): j_2<GatewayResponse> {
        return protectedService.createCharityTransaction(amount, id)
    }

    override fun createCharityRecurrentPayment(data: RecurrentCharityRequest): j_2<RecurrentPaymentsResponse> {
        return protectedService.createCharityRecurrentPayment(data)
    }

    override fun getCharityTypes(): j_2<AvailableCharityTypesResponse> {
        return protectedService.getCharityTypes()
    }

    override fun getCharityByType(type: String): j_2<AvailableCharitiesResponse> {
        return protectedService.getCharityByType(type)
    }

    override fun getMobileInternetPlans(
            provider: String,
            simType: String,
            phone: String
    ): j_2<PackagesResponse> {
        return protectedService.getMobileInternetPlans(provider, simType, phone)
    }

    override fun getMehreDana(): j_2<CurrentRequestsResponse> {
        return protectedService.getMehreDana()
    }

    override fun updateMehreDana(
            identifier: String,
            data: Map<String, String>
    ): j_2<CurrentRequestsResponse> {
        return protectedService.updateMehreDana(identifier, data)
    }

    override fun createMehreDanaInsurance(data: Map<String, String>): j_2<CurrentRequestsResponse> {
        return protectedService.createMehreDanaInsurance(data)
    }

    override fun getMehreDanaPdf(identifier: String): j_2<InsurancePdfResponse> {
        return protectedService.getMehreDanaPdf(identifier)
    }

    override fun getCities(provinceId: Int): j_2<CityResponse> {
        return protectedService.getCities(provinceId)
    }

    override fun getProvinces(): j_2<ProvinceResponse> {
        return protectedService.getProvinces()
    }

    override fun getPreviousPassengers(): j_2<FlightPassengersResponse> {
        return protectedService.getPreviousPassengers()
    }

    override fun getTicketDownloadLink(id: String): j_2<UrlResponse> {
        return protectedService.getTicketDownloadLink(id)
    }

    override fun searchAirports(match: String): j_2<AirportsResponse> {
        return protectedService.searchAirports(match)
    }

    override fun searchFlights(
            tripType: String,
            departure: String,
            destination: String,
            adults: Int,
            departureDate: String,
            returnDate: String,
            childIds: Int
    ): j_2<FlightsResponse> {
        // Arguments are forwarded in this exact order. adults and childIds are both Int, and
        // departureDate and returnDate are both String, so swapping either pair still compiles but
        // sends wrong values.
        return protectedService.searchFlights(tripType, departure, destination, adults, departureDate, returnDate, childIds)
    }

    override fun reserveFlight(data: HashMap<String, String>): j_2<PassengerDataInputResponse> {
        return protectedService.reserveFlight(data)
    }

    override fun bookFlight(data: PassengerDataRequest): j_2<GatewayResponse> {
        return protectedService.bookFlight(data)
    }

    override fun handshake(data: Map<String, String>): j_2<VersionResponse> {
        return publicService.handshake(data)
    }

    /**
     * Drops both clients, so the next call through either service builds a new OkHttpClient. The
     * protected one re-reads the authorization header. Without this, a changed authorization value
     * never reaches an already built protected client.
     */
    override fun reset() {
        protectedClient = null
        publicClient = null
    }

    override fun checkPreRegistrationNumber(mobileNumber: String): j_2<PreRegistrationResponse> {
        return publicService.checkPreRegistrationNumber(mobileNumber)
    }
}
