/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each annotated method gives a
 * verb and a relative path, and says whether each argument becomes a path segment, a query
 * parameter, a form field or a converted body. Each returns an RxJava Observable that sends the
 * call only when subscribed and emits the decoded reply. Every endpoint except logout reports a
 * non-2xx status as an error, while logout wraps its reply in Response so the status stays
 * readable.
 */
package api.client

import app.account.InviteesResponse
import app.account.FavoriteNumbersResponse
import app.account.MessagesResponse
import app.account.ReferralResponse
import app.account.ShortcutsResponse
import app.account.UserPhoneNumber
import app.account.WalletDetailResponse
import app.api.request.PreRegistrationResponse
import app.api.response.InfoResponse
import app.api.response.LoginResponse
import app.api.response.UserInfoResponse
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
import app.insurance.model.dto.CityResponse
import app.insurance.model.dto.CurrentRequestsResponse
import app.insurance.model.dto.ProvinceResponse
import app.insurance.model.dto.UrlResponse
import app.markup.MarkupResponse
import app.payment.GatewayResponse
import app.payment.TransactionResponse
import app.payment.WithdrawalResponse
import app.payment.response.BillInfoResponse
import app.payment.response.BillListResponse
import app.payment.response.PackagesResponse
import app.token.TokenResponse
import app.version.response.VersionResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    /**
     * Every map entry becomes one field of the URL-encoded body, and a null key or value in a
     * field map makes Retrofit fail the call instead of sending it.
     */
    @FormUrlEncoded
    @POST("auth/login")
    fun login(@FieldMap body: Map<String, String>): Observable<LoginResponse>

    @FormUrlEncoded
    @POST("auth/register")
    fun register(@FieldMap body: Map<String, String>): Observable<InfoResponse>

    @FormUrlEncoded
    @PUT("auth/password/change")
    fun changePassword(@Field("oldpass") oldpass: String, @Field("password") password: String): Observable<InfoResponse>

    /**
     * Unlike changePassword, this form names the account through the phone and token fields rather
     * than an old password.
     */
    @FormUrlEncoded
    @PUT("auth/password/change/token")
    fun changePasswordWithToken(@Field("phone") phone: String, @Field("token") token: String, @Field("password") password: String): Observable<InfoResponse>

    @FormUrlEncoded
    @POST("auth/register/resend")
    fun resendRegistration(@Field("phone") phone: String): Observable<InfoResponse>

    @FormUrlEncoded
    @POST("auth/register/verify")
    fun verifyRegistration(@FieldMap body: Map<String, String>): Observable<InfoResponse>

    @FormUrlEncoded
    @POST("auth/password/forgot")
    fun forgotPassword(@Field("phone") phone: String): Observable<InfoResponse>

    /**
     * The form map posted here decodes as VersionResponse, unlike the auth form calls above, which
     * decode as LoginResponse or InfoResponse.
     */
    @FormUrlEncoded
    @POST("handshake")
    fun handshake(@FieldMap map: Map<String, String>): Observable<VersionResponse>

    /**
     * With the default encoding the number fills a single path segment, so a slash inside it is
     * escaped rather than adding a segment.
     */
    @GET("auth/preRegistration/checkNumber/{mobileNumber}")
    fun checkPreRegistrationNumber(@Path("mobileNumber") mobileNumber: String): Observable<PreRegistrationResponse>

    /**
     * The UserPhoneNumber object goes out as the body through the converter registered on the
     * Retrofit instance, and updateFavoriteNumber sends the same body with PATCH.
     */
    @PUT("user/favoriteNumbers")
    fun addFavoriteNumber(@Body userPhoneNumber: UserPhoneNumber): Observable<FavoriteNumbersResponse>

    @PATCH("user/favoriteNumbers")
    fun updateFavoriteNumber(@Body userPhoneNumber: UserPhoneNumber): Observable<FavoriteNumbersResponse>

    @HTTP(method = "DELETE", path = "user/favoriteNumbers", hasBody = true)
    @FormUrlEncoded
    fun deleteFavoriteNumber(@Field("phoneNumber") phoneNumber: String): Observable<FavoriteNumbersResponse>

    @POST("user/bank/iban")
    @FormUrlEncoded
    fun addBankIban(@Field("iban") iban: String, @Field("fname") fname: String, @Field("lname") lname: String, @Field("bank") bank: String): Observable<InfoResponse>

    @PUT("user/bank/iban")
    @FormUrlEncoded
    fun updateBankIban(@Field("iban") iban: String, @Field("fname") fname: String, @Field("lname") lname: String, @Field("bank") bank: String): Observable<InfoResponse>

    @HTTP(method = "DELETE", path = "user/bank/iban", hasBody = true)
    @FormUrlEncoded
    fun deleteBankIban(@Field("iban") iban: String): Observable<InfoResponse>

    @PUT("user/info")
    @FormUrlEncoded
    fun updateUserInfo(@FieldMap body: Map<String, String>): Observable<InfoResponse>

    /**
     * The amount is sent as a string field named amountToman, whereas createCreditWithdrawal names
     * its amount field amountRial.
     */
    @POST("transaction/goodwill/charity")
    @FormUrlEncoded
    fun createCharityTransaction(@Field("amountToman") amount: String, @Field("charityId") charityId: String): Observable<GatewayResponse>

    /**
     * Retrofit leaves out a field whose value is null, so a null deviceUid posts an empty form.
     * The Response wrapper delivers non-2xx replies as items whose code and error body the caller
     * inspects, not as errors.
     */
    @FormUrlEncoded
    @POST("auth/logout")
    fun logout(@Field("deviceUID") deviceUid: String?): Observable<Response<InfoResponse>>

    @GET("user/invitees/deleted/all")
    fun getDeletedInvitees(@Query("page") page: Int): Observable<ReferralResponse>

    /**
     * This overload takes an id and page and decodes a paged ReferralResponse, while the
     * no-argument form below decodes InviteesResponse.
     */
    @GET("user/invitees/{id}")
    fun getInvitees(@Path("id") id: String, @Query("page") page: Int): Observable<ReferralResponse>

    @GET("user/invitees")
    fun getInvitees(): Observable<InviteesResponse>

    @GET("user/info")
    fun getUserInfo(): Observable<UserInfoResponse>
    
    @GET("user/shortcuts")
    fun getShortcuts(): Observable<ShortcutsResponse>

    /**
     * Deleting by identifier decodes the same ShortcutsResponse type as getShortcuts and
     * createShortcut.
     */
    @HTTP(method = "DELETE", path = "user/shortcuts/{identifier}", hasBody = false)
    fun deleteShortcut(@Path("identifier") id: String): Observable<ShortcutsResponse>

    @FormUrlEncoded
    @POST("user/shortcuts")
    fun createShortcut(@Field("transactionId") transactionID: String): Observable<ShortcutsResponse>

    @FormUrlEncoded
    @PUT("user/referid")
    fun updateReferId(@Field("referid") referId: String): Observable<InfoResponse>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user/referid", hasBody = true)
    fun deleteReferId(@Field("referid") referId: String): Observable<InfoResponse>

    @GET("user/wallet/details")
    fun getWalletDetails(@Query("page") page: Int): Observable<WalletDetailResponse>

    /**
     * Each map entry is added as a query pair with its Boolean written as true or false, followed
     * by page in declaration order, so {a=true} with page 1 gives transaction?a=true&page=1.
     */
    @GET("transaction")
    fun getTransactions(@QueryMap query: @JvmSuppressWildcards Map<String, Boolean>, @Query("page") page: Int): Observable<TransactionResponse>

    @GET("transaction/{identifier}")
    fun getTransaction(@Path("identifier") id: String): Observable<TransactionResponse>

    @HTTP(method = "DELETE", path = "transaction/{identifier}", hasBody = false)
    fun deleteTransaction(@Path("identifier") id: String): Observable<InfoResponse>

    @FormUrlEncoded
    @POST("pay/credit")
    fun payCredit(@Field("identifier") identifier: String): Observable<TransactionResponse>

    @FormUrlEncoded
    @POST("transaction/mobile/topup")
    fun createMobileTopup(@FieldMap map: Map<String, String>): Observable<GatewayResponse>

    @FormUrlEncoded
    @POST("transaction/credit/add")
    fun addCreditTransaction(@Field("amountToman") amountToman: String): Observable<GatewayResponse>

    @FormUrlEncoded
    @POST("transaction/mobile/internet")
    fun createMobileInternetTransaction(@FieldMap map: Map<String, String>): Observable<GatewayResponse>

    /**
     * Although it takes no parameters, Retrofit still sends an empty body because a POST needs
     * one.
     */
    @POST("transaction/transferMoney/cardToCard/blind")
    fun createCardToCardBlind(): Observable<GatewayResponse>

    @FormUrlEncoded
    @POST("transaction/bill/utility")
    fun createUtilityTransaction(@FieldMap map: Map<String, String>): Observable<GatewayResponse>

    @FormUrlEncoded
    @POST("transaction/credit/withdrawal")
    fun createCreditWithdrawal(@Field("iban") iban: String, @Field("amountRial") amountRial: String): Observable<WithdrawalResponse>

    /**
     * Creation posts the map as form fields, whereas updateMehreDana sends its map through the
     * body converter with PATCH, so the same keys reach the server in different encodings.
     */
    @FormUrlEncoded
    @POST("products/insurance/dana/mehreDana")
    fun createMehreDanaInsurance(@FieldMap map: Map<String, String>): Observable<CurrentRequestsResponse>

    @PATCH("products/insurance/dana/mehreDana/{identifier}")
    fun updateMehreDana(@Path("identifier") id: String, @Body body: @JvmSuppressWildcards Map<String, String>): Observable<CurrentRequestsResponse>

    @GET("products/insurance/dana/mehreDana")
    fun getMehreDana(): Observable<CurrentRequestsResponse>

    @GET("products/insurance/dana/mehreDana/{id}/pdf")
    fun getMehreDanaPdf(@Path("id") id: String): Observable<UrlResponse>

    //Charity
    @GET("products/charity/types/available")
    fun getCharityTypes(): Observable<AvailableCharityTypesResponse>

    @GET("products/charity/{type}")
    fun getCharityByType(@Path("type") type: String): Observable<AvailableCharitiesResponse>

    /**
     * Getting recurrent payments
     */

    @GET("schedule/payment/recurrent/charity")
    fun getCharityRecurrentPayments(): Observable<RecurrentPaymentsResponse>

    /**
     * Creation posts to a charity-specific path, while update and delete below address
     * schedule/payment/recurrent/all/{id}.
     */
    @POST("schedule/payment/recurrent/charity")
    fun createCharityRecurrentPayment(@Body request: RecurrentCharityRequest): Observable<RecurrentPaymentsResponse>

    /**
     * Retrofit matches parameters by annotation, not by position, so the body can come first and
     * id still fills {id}.
     */
    @PATCH("schedule/payment/recurrent/all/{id}")
    fun updateRecurrentPayment(@Body request: EditRecurrentCharityRequest, @Path("id") id: String): Observable<RecurrentPaymentsResponse>

    @HTTP(method = "DELETE", path = "schedule/payment/recurrent/all/{id}")
    fun deleteRecurrentPayment(@Path("id") subscriptionId: String): Observable<RecurrentPaymentsResponse>

    @GET("user/message")
    fun getMessages(): Observable<MessagesResponse>

    @GET("user/message/{id}")
    fun getMessage(@Path("id") id: String): Observable<MessagesResponse>

    @GET("services/markup/{key}")
    fun getMarkup(@Path("key") key: String): Observable<MarkupResponse>

    @GET("services/bill/inquiry/{billid}/{paymentid}")
    fun getBillInquiry(@Path("billid") billId: String, @Path("paymentid") paymentId: String): Observable<BillInfoResponse>

    @GET("services/mobile/internet/{provider}/{sim_type}/{phone}")
    fun getMobileInternetPlans(@Path("provider") provider: String, @Path("sim_type") simType: String, @Path("phone") phone: String): Observable<PackagesResponse>

    @GET("services/bills/inquiry/phone/{operator}/{phoneNumber}")
    fun getPhoneBillInquiry(@Path("operator") operator: String, @Path("phoneNumber") phoneNumber: String): Observable<BillListResponse>

    @GET("airline/airport/search/name")
    fun searchAirports(@Query("match") match: String): Observable<AirportsResponse>

    /**
     * The six values fill the path segments in the order shown, with seats written through
     * toString, and page is added as a query. For example trip x from A to B with 2 seats, dates
     * d1 and d2 and page 1 gives airline/flight/search/x/A/B/2/d1/d2?page=1.
     */
    @GET("airline/flight/search/{trip_type}/{departure}/{destination}/{seats}/{departure_date}/{return_date}")
    fun searchFlights(
        @Path("trip_type") tripType: String,
        @Path("departure") departure: String,
        @Path("destination") destination: String,
        @Path("seats") seats: Int,
        @Path("departure_date") departureDate: String,
        @Path("return_date") returnDate: String,
        @Query("page") page: Int
    ): Observable<FlightsResponse>

    @GET("airline/previousPassengers")
    fun getPreviousPassengers(): Observable<FlightPassengersResponse>

    /**
     * The parameter is typed HashMap rather than Map, so callers must pass that concrete type;
     * each entry becomes a form field.
     */
    @FormUrlEncoded
    @POST("airline/flight/reserve")
    fun reserveFlight(@FieldMap map: HashMap<String, String>): Observable<PassengerDataInputResponse>

    @POST("airline/flight/book")
    fun bookFlight(@Body body: PassengerDataRequest): Observable<GatewayResponse>

    /**
     * The return type is written out in full because the flight package's UrlResponse shares its
     * simple name with the imported insurance UrlResponse.
     */
    @GET("airline/generateTicketDownloadLink/{id}")
    fun getTicketDownloadLink(@Path("id") id: String): Observable<app.flight.booking.model.UrlResponse>

    /**
     * Both mpl/parsian calls send identifier as a form field. Validate also posts a token and
     * decodes a TransactionResponse, while init decodes a TokenResponse.
     */
    @FormUrlEncoded
    @POST("mpl/parsian/validate")
    fun validateParsian(@Field("identifier") identifier: String, @Field("token") token: String): Observable<TransactionResponse>

    @FormUrlEncoded
    @POST("mpl/parsian/init")
    fun initParsian(@Field("identifier") identifier: String): Observable<TokenResponse>

    @GET("services/geoData/provinces")
    fun getProvinces() : Observable<ProvinceResponse>
    /**
     * The Int province id is written into the path through toString, so 7 gives
     * services/geoData/cities/7.
     */
    @GET("services/geoData/cities/{provinceId}")
    fun getCities(@Path("provinceId") id : Int) : Observable<CityResponse>

    /** Not an endpoint: the implementation drops its built clients. */
    fun reset()
}
