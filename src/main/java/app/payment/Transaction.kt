/*
 * Models a payment transaction read from JSON through Gson field names and turns it into display
 * text, colors and icons. The transactionType string chooses which nested Info payload is read:
 * getDescription, getBillingId, title, colorRes and typeIcon all branch on it. statusText,
 * iconColor and iconRes branch mainly on PaymentDetails.payed. Every display string comes from
 * string resources fetched through Base.get(), so those getters depend on it at call time. Several
 * nested payload classes also copy their fields into new request objects.
 */
package app.payment

import app.account.UserPhoneNumber
import app.charity.model.Charity as CharityModel
import app.flight.booking.model.Airport
import app.flight.booking.model.FlightModel
import app.flight.booking.model.PassengerRequest
import app.ui.widget.BillType
import app.ui.widget.Operator
import app.ui.widget.Operator.ChargeType
import app.ui.widget.PaymentMethod
import app.util.CommonUtils
import app.util.Logger
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.Base
import ir.mimelin.android.R

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and keys missing from the JSON keep these defaults.
 */
data class Transaction(@SerializedName("issuedAt") var issuedAt: String = "",
                       @SerializedName("identifier") var identifier: String = "",
                       @SerializedName("priceRial") var priceRial: String = "",
                       @SerializedName("persianDescription") var persianDescription: String = "",
                       @SerializedName("payUrl") var payUrl: String = "",
                       @SerializedName("paymentDetails") var paymentDetails: PaymentDetails? = null,
                       @SerializedName("info") var info: Info? = null,
                       @SerializedName("transactionType") var transactionType: String? = null,
                       @SerializedName("internalTrackingNumber") var internalTrackingNumber: String? = null) {

    /**
     * These are declared in the body, so the generated equals, hashCode, copy and toString leave
     * them out.
     */
    var status: Int = 1
    var retryCount: Int? = 0

    /**
     * The empty companion gives extension functions a Transaction.Companion receiver.
     */
    companion object

    /**
     * The return inside let exits getDescription itself. A charity with a non-null name gets the
     * localized prefix plus that name. Every other case falls back to persianDescription,
     * including a charity whose info or charity block is missing.
     */
    fun getDescription(): String {

        if (isCharity) {
            info?.charity?.charityName?.let {
                return Base.get().getString(R.string.sepordeTo) + " - " + it
            }

        }

        return persianDescription

    }

    /**
     * Each type flag compares the raw string exactly, so a null or unknown transactionType makes
     * every flag false.
     */
    val isTopUp: Boolean
        get() = transactionType == "topUp"

    val isAddCredit: Boolean
        get() = transactionType == "addCredit"

    val isWithdrawalTransaction: Boolean
        get() = transactionType == "withdrawal"

    val isBill: Boolean
        get() = transactionType == "bill"

    val isCharity: Boolean
        get() = transactionType == "charity"

    val isMoneyTransfer: Boolean
        get() = transactionType == "moneyTransfer"

    val isMobileInternetPackage: Boolean
        get() = transactionType == "mobileInternetPackage"

    /**
     * The type is inferred as Boolean. title has no branch for this type, so airline tickets reach
     * its else branch.
     */
    val isAirlineTicket
        get() = transactionType == "airlineTicket"

    /**
     * The raw issuedAt string goes straight to CommonUtils.formatTimestamp, with no parsing here.
     */
    val issuedDate: String
        get() = CommonUtils.formatTimestamp(issuedAt)

    // Rial to Toman; if the price can't be parsed, the last digit is dropped
    val priceToman: String?
        get() {

            // Integer division truncates: "125000" gives "12500", and "125009" also gives "12500".
            return try {
                ((priceRial.toLong() / 10)).toString()
            } catch (ex: Exception) {
                priceRial?.substring(0, priceRial.length - 1)
            }
        }

    /**
     * priceToman is passed as the format argument of priceValue, so a null from it is formatted as
     * whatever the resource does with null.
     */
    val priceText: String
        get() = Base.get().getString(R.string.priceValue, priceToman)

    /**
     * This returns a secondary label per type. A top-up that is not direct yields null from
     * getDirectText, and every type not listed yields null.
     */
    fun getBillingId(): String? {

        return when (transactionType) {

            "bill" -> info?.bill?.getTitle()
            "topUp" -> info?.topUp?.getDirectText()
            "charity" -> info?.charity?.getTitle()
            "mobileInternetPackage" -> {
                info?.mobilePackage?.getPhoneTitle()
            }
            else -> null
        }

    }

    /**
     * The description comes first, then the formatted price, joined by " - ".
     */
    fun getFullTitle(): String {
        return "${getDescription()} - $priceText"
    }

    /**
     * The text is built in order: a type-specific header with price, then status, an optional bank
     * tracking code, and the date. Sections are separated by blank lines. For a paid money
     * transfer, the whole accumulated text is replaced at the end.
     */
    val title: String
        get() {

            var title: String

            if (isMobileInternetPackage) {
                title = (info?.mobilePackage?.getDetailDescription() ?: "") + "\n\n" + Base.get().getString(R.string.packagePrice, priceToman)
            } else if (isTopUp) {
                title = (info?.topUp?.getDescription() ?: "") + "\n\n" + Base.get().getString(R.string.chargeValue) + ":" + priceToman
            } else if (isBill) {
                title = (info?.bill?.getDescription() ?: "") + "\n\n" + Base.get().getString(R.string.billValue) + ":" + priceToman
            } else if (isAddCredit) {
                title = (info?.addCredit?.getTitle() ?: "") + "\n\n" + Base.get().getString(R.string.packagePrice, priceToman)
            } else if (isWithdrawalTransaction) {
                title = info?.withdrawal?.getTitle() ?: ""
            } else if (isCharity) {
                title = (info?.charity?.getTitle() ?: "") + "\n\n" + Base.get().getString(R.string.charityValue, priceToman)
            } else if (isMoneyTransfer) {
                title = (info?.moneyTransfer?.getDescription() ?: "") + "\n\n" + Base.get().getString(R.string.packagePrice, priceToman)
            } else {
                // A null or unrecognised type, airlineTicket included, is logged and yields ""
                // with no status or date sections.
                Logger.log("Transaction can not find transaction type. type is: $transactionType")
                return ""
            }

            title += "\n\n" + Base.get().getString(R.string.status) + ":" + "\n" + statusText


            // The null check also covers a JSON null, which Gson can store in the non-null field.
            // An empty id adds no tracking section.
            if (paymentDetails?.bankTrackingId != null && paymentDetails?.bankTrackingId != "") {
                title += "\n" + "\n" + Base.get().getString(R.string.paymentTrackingCode) + ":" + "\n" + paymentDetails?.bankTrackingId
            }

            // Withdrawals label the date with the withdrawalDate resource, and every other type
            // uses transactionDate.
            title += if (isWithdrawalTransaction) {
                "\n\n" + Base.get().getString(R.string.withdrawalDate) + ":" + "\n"
            } else {
                "\n\n" + Base.get().getString(R.string.transactionDate) + ":" + "\n"
            }
            title += issuedDate

            // A paid money transfer discards everything built so far and gets its own layout. An
            // unpaid one, or one without payment details, keeps the generic text.
            if (isMoneyTransfer) {
                paymentDetails?.let {

                    if (it.payed) {

                        title = Base.get().getString(R.string.successful_money_transferring) + "\n\n"
                        // No separator is added after the price because
                        // MoneyTransfer.getDescription begins with its own blank line.
                        title += Base.get().getString(R.string.packagePrice, priceToman)
                        title += info?.moneyTransfer?.getDescription() + "\n" + Base.get().getString(R.string.reserve_date) + ":" + issuedDate
                        title += "\n" + Base.get().getString(R.string.bankTrackingCode) + ":" + it.bankTrackingId
                        title += "\n" + Base.get().getString(R.string.bankTraceNumber) + ":" + it.bankTraceNumber + "\n" + Base.get().getString(R.string.paymentTrackingDes)
                        title += "\n" + Base.get().getString(R.string.internalTrackingCode) + ":" + internalTrackingNumber
                        title += "\n" + Base.get().getString(R.string.getMultipleTicketDes)

                    }

                }
            }

            return title
        }


    /**
     * Money transfers have exactly two states, paid or waiting. Other types map payed true to
     * success, payed false to failed, and missing details to failed, with withdrawal-specific
     * wording. Only paid non-withdrawals get a payment channel suffix, such as "success - credit".
     */
    val statusText: String
        get() {

            if (isMoneyTransfer) {

                return if (paymentDetails?.payed == true) {
                    Base.get().getString(R.string.successful_money_transferring)
                } else {
                    Base.get().getString(R.string.waitForCharging)
                }

            }

            val status = if (paymentDetails?.payed == true) {
                if (isWithdrawalTransaction) {
                    Base.get().getString(R.string.withdrawalComplete)
                } else {
                    Base.get().getString(R.string.success)
                }
            } else if (paymentDetails?.payed == false) {
                if (isWithdrawalTransaction) {
                    Base.get().getString(R.string.withdrawalWait)
                } else {
                    Base.get().getString(R.string.failed)
                }
            } else {
                Base.get().getString(R.string.failed)
            }

            if (isWithdrawalTransaction) return status

            // An unpaid or missing PaymentDetails returns the bare status, so only paid
            // transactions reach the channel suffix.
            if (paymentDetails == null || !paymentDetails!!.payed) return status


            // Order sets precedence. With both payedViaCredit and payedViaMPL true, credit wins,
            // and the internet label applies only when neither flag is set.
            val pdText = when {
                !paymentDetails!!.payed -> ""
                paymentDetails!!.payedViaCredit -> Base.get().getString(R.string.credit)
                paymentDetails!!.payedViaMPL -> Base.get().getString(R.string.mpl)
                else -> Base.get().getString(R.string.internet)
            }


            return "$status - $pdText"
        }


    /**
     * Paid is checked first, so a paid withdrawal is green rather than deleteColor.
     */
    val iconColor: Int?
        get() = when {
            paymentDetails?.payed == true -> R.color.green
            isWithdrawalTransaction -> R.color.deleteColor
            else -> R.color.hintColor
        }

    /**
     * The arrow icon follows the same precedence as iconColor: payment state first, then
     * withdrawal.
     */
    val iconRes: Int
        get() = when {
            paymentDetails?.payed == true -> R.drawable.ic_arrow_green
            isWithdrawalTransaction -> R.drawable.ic_arrow_sent
            else -> R.drawable.ic_arrow_purple

        }

    /**
     * Unknown types and airlineTicket get 0, which is never a valid Android resource id.
     */
    val colorRes: Int
        get() {
            return when (transactionType) {
                "charity" -> R.color.colorCharity
                "bill" -> R.color.colorBill
                "withdrawal", "addCredit" -> R.color.colorPrimary
                "mobileInternetPackage", "topUp" -> R.color.colorMobileInternet
                "moneyTransfer" -> R.color.colorMoneyTransferDar
                else -> 0
            }
        }

    /**
     * Charity, bill and top-up icons come from their payload and become 0 when that payload is
     * missing.
     */
    val typeIcon: Int
        get() {
            return when (transactionType) {
                "withdrawal", "addCredit" -> R.drawable.ic_registration_icon
                "airlineTicket" -> R.drawable.ic_flight_plane
                "charity" -> info?.charity?.getIconRes() ?: 0
                "bill" -> info?.bill?.getIconRes() ?: 0
                "mobileInternetPackage" -> R.drawable.ic_mobile_internet_package2
                "topUp" -> info?.topUp?.getIconRes() ?: 0
                "moneyTransfer" -> R.drawable.ic_private_money_transfer

                else -> 0
            }
        }


    /**
     * The getters read only the member named by transactionType. The JSON key
     * mobileInternetPackage is bound to the property mobilePackage.
     */
    data class Info(@SerializedName("mobileInternetPackage") var mobilePackage: MobilePackage? = null,
                    @SerializedName("topUp") var topUp: TopUp? = null,
                    @SerializedName("bill") var bill: Bill? = null,
                    @SerializedName("addCredit") var addCredit: AddCredit? = null,
                    @SerializedName("withdrawal") var withdrawal: Withdrawal? = null,
                    @SerializedName("charity") var charity: Charity? = null,
                    @SerializedName("moneyTransfer") var moneyTransfer: MoneyTransfer? = null,
                    @SerializedName("airlineTicket") var airlineTicket: AirlineTicket? = null)

    data class PaymentDetails(@SerializedName("payed") var payed: Boolean = false,
                              @SerializedName("payedViaCredit") var payedViaCredit: Boolean = false,
                              @SerializedName("payedButReturned") var payedButReturned: Boolean = false,
                              @SerializedName("payedViaMPL") var payedViaMPL: Boolean = false,
                              @SerializedName("bankTrackingId") var bankTrackingId: String = "",
                              @SerializedName("bankTraceNumber") var bankTraceNumber: String? = "",
                              @SerializedName("paymentGateway") var paymentGateway: String? = "",
                              @SerializedName("payedAt") var payedAt: String = "") {

        /**
         * With a gateway whose localized name is "X" and tracking id "123", the result is "X-123".
         * A known gateway with an empty id gives "". A gateway with no localized name, or a null
         * or empty gateway, gives the bare tracking id.
         */
        fun getPaymentLabel(): String {

            if (paymentGateway != null && paymentGateway != "") {
                val localizedName = PaymentMethod.getLocalizedName(paymentGateway ?: "")
                if (localizedName == "") {
                    return bankTrackingId
                }
                return if (bankTrackingId != "") localizedName + "-" + bankTrackingId
                else ""
            }

            return bankTrackingId
        }
    }

    /**
     * The operator is stored as a raw value and shown through Operator.persianName in getTitle.
     */
    data class MobilePackage(@SerializedName("operator") var operator: String = "",
                             @SerializedName("phone") var phone: String = "",
                             @SerializedName("name") var name: String = "",
                             @SerializedName("packageId") var packageId: String = "",
                             @SerializedName("simType") var simType: String = "") {

        /**
         * This copies every package field into a new PackageTransactionRequest, wrapping the phone
         * string in UserPhoneNumber.
         */
        fun toMoneyTransfer(): PackageTransactionRequest {

            return PackageTransactionRequest().also {

                it.mobile = UserPhoneNumber(phone)
                it.simType = simType
                it.operator = operator
                it.packageName = name
                it.packageId = packageId

            }
        }



        fun getPhoneTitle() = Base.get().getString(R.string.numberValue, phone)

        fun getTitle() = Base.get().getString(R.string.mobileInternetPackagePrice, Operator.persianName(operator), name)

        /**
         * The name appears twice, once inside getTitle and again on its own line, followed by the
         * formatted phone number.
         */
        fun getDetailDescription() = getTitle() + "\n\n" + name + "\n" + getPhoneTitle()

    }

    /**
     * isDirect decides whether simcardNumber and type matter or whether the pin is the relevant
     * field.
     */
    data class TopUp(@SerializedName("operator") var operator: String = "",
                     @SerializedName("pin") var pin: String = "",
                     @SerializedName("isDirect") var isDirect: Boolean = false,
                     @SerializedName("amazing") var amazing: Boolean = false,
                     @SerializedName("simcardNumber") var simcardNumber: String = "",
                     @SerializedName("type") var type: String = "") {

        /**
         * The null for non-direct top-ups propagates to Transaction.getBillingId.
         */
        fun getDirectText(): String? {
            return if (isDirect) Base.get().getString(R.string.numberValue, simcardNumber) else null
        }

        /**
         * For a direct top-up, the request operator is derived from the SIM number's operator
         * lookup, and the stored operator is written to transferredTo when it differs from the
         * request's current value. For a PIN top-up, only isDirect and operator are set.
         */
        fun toInfo(): MobileTopUpRequest {
            return MobileTopUpRequest().also {

                it.isDirect = isDirect
                if (isDirect) {
                    it.type = type
                    it.mobile = UserPhoneNumber(simcardNumber)
                    it.operator = (Operator.fromPhoneNumber(simcardNumber))?.value
                    if (it.transferredTo != operator) {
                        it.transferredTo = operator
                    }
                } else {
                    it.operator = operator
                }
            }
        }

        /**
         * A direct top-up's type is matched against the five ChargeType values, and any other type
         * shows the "others" label followed by "..". A non-direct top-up uses the nonElvaRex
         * resource.
         */
        fun getChargeTitle(): String {
            return if (isDirect) {
                Base.get().getString(
                        R.string.directValueCharge,
                        when (type) {
                            ChargeType.AMAZING_IRANCELL.value -> Base.get().getString(ChargeType.AMAZING_IRANCELL.chargeTitle)
                            ChargeType.AMAZING_RIGHTEL.value -> Base.get().getString(ChargeType.AMAZING_RIGHTEL.chargeTitle)
                            ChargeType.LADIES.value -> Base.get().getString(ChargeType.LADIES.chargeTitle)
                            ChargeType.YOUNG.value -> Base.get().getString(ChargeType.YOUNG.chargeTitle)
                            ChargeType.NORMAL.value -> Base.get().getString(ChargeType.NORMAL.chargeTitle)
                            else -> "${Base.get().getString(R.string.others)}.."
                        })
            } else Base.get().getString(R.string.nonElvaRex)

        }

        /**
         * For example, a direct top-up yields the charge title, a blank line, then the formatted
         * SIM number. A PIN top-up yields the pin label and the pin on the next line.
         */
        fun getDescription(): String {

            var title = getChargeTitle() + "\n\n"

            title += if (isDirect) {
                Base.get().getString(R.string.numberValue, simcardNumber)
            } else {
                Base.get().getString(R.string.pin) + "\n" + pin
            }

            return title
        }

        /**
         * Direct top-ups use ic_refresh and PIN top-ups use ic_credit.
         */
        fun getIconRes() = if (isDirect) R.drawable.ic_refresh else R.drawable.ic_credit
    }

    data class Bill(@SerializedName("billId") var billId: String = "",
                    @SerializedName("paymentId") var paymentId: String = "",
                    @SerializedName("billTypeId") var billTypeId: String = "") {


        /**
         * The bill type title comes from BillType.getTitle, followed by the bill id and the
         * payment id, each under its own label.
         */
        fun getDescription(): String {

            var title = Base.get().getString(R.string.billDescription, BillType.getTitle(billTypeId)) + "\n\n"

            title += Base.get().getString(R.string.billId)
            title += "\n"
            title += billId

            title += "\n\n"
            title += Base.get().getString(R.string.paymentId)
            title += "\n"
            title += paymentId

            return title
        }

        /**
         * billTypeId is parsed as an Int. Mobile bills get a fixed charge label with "-" as its
         * argument, and other bills show the payment id.
         */
        fun getTitle(): String {

            return if (billTypeId.toInt() == BillType.MOBILE.typeId) {
                "${Base.get().getString(R.string.billChargePayment)} ${Base.get().getString(R.string.billCharge, "-")}"
            } else {
                "${Base.get().getString(R.string.paymentId)} $paymentId"
            }

        }

        /**
         * A non-numeric billTypeId yields 0 here instead of an exception. Any numeric id other
         * than mobile shows ic_add.
         */
        fun getIconRes(): Int {

            return try {
                when (billTypeId.toInt()) {
                    BillType.MOBILE.typeId -> {
                        R.drawable.ic_bill_mobile
                    }
                    else -> R.drawable.ic_add
                }
            } catch (e: NumberFormatException) {
                0
            }
        }

        /**
         * This uses the same integer comparison as getTitle.
         */
        fun isMobile(): Boolean {

            return billTypeId.toInt() == BillType.MOBILE.typeId

        }

        /**
         * Only billId and paymentId are carried into the request; billTypeId is not passed.
         */
        fun toRequest(): BillTransactionRequest {
            return BillTransactionRequest(billId, paymentId)
        }
    }

    /**
     * The JSON key isViaIPG is bound to the property viaIPG.
     */
    data class AddCredit(@SerializedName("isViaIPG") var viaIPG: Boolean = false) {

        fun getTitle(): String {
            return Base.get().getString(R.string.increase_credit)
        }

    }

    /**
     * The class has no fields, so any content under the withdrawal key is ignored. As a plain
     * class, its equality is identity-based.
     */
    class Withdrawal {
        fun getTitle(): String {
            throw NullPointerException()
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }
    }

    /**
     * The Gson keys match the property names.
     */
    data class Charity(@SerializedName("charityType") var charityType: Int = 0,
                       @SerializedName("charityId") var charityId: String = "",
                       @SerializedName("charityName") var charityName: String = "") {

        /**
         * Only charityType 0 and 2 get dedicated icons, and every other value shares ic_charity.
         */
        fun getIconRes(): Int {
            return when (charityType) {
                0 -> R.drawable.ic_world
                2 -> R.drawable.ic_quran
                else -> R.drawable.ic_charity
            }
        }

        fun getTitle() = Base.get().getString(R.string.charity_name_value, charityName)

        /**
         * charityId is set both on the request and inside the nested CharityModel.
         */
        fun toCharityRequest(): CharityTransactionRequest {

            return CharityTransactionRequest().also {
                it.charityId = charityId
                // The charity name fills both name and title, since the transaction carries only
                // an id, type and name.
                it.charity = CharityModel(id = charityId,
                        name = charityName,
                        type = charityType,
                        title = charityName)
            }

        }

    }

    /**
     * Each JSON key is bound to the property written under it, including devilered.
     */
    data class MoneyTransfer(@SerializedName("kind")
                             var kind: String = "",
                             @SerializedName("source")
                             var source: String = "",
                             @SerializedName("senderName")
                             var senderName: String = "",
                             @SerializedName("destination")
                             var destination: String = "",
                             @SerializedName("receiverName")
                             var receiverName: String = "",
                             @SerializedName("sent")
                             var sent: Boolean = false,
                             @SerializedName("devilered")
                             var devilered: Boolean = false) {

        /**
         * The text begins with a blank line. The source and the receiver name sit on their own
         * line after their label, while the destination follows its label directly.
         */
        fun getDescription(): String {

            var description = "\n\n" + Base.get().getString(R.string.src) + "\n" + source

            description += "\n\n" + Base.get().getString(R.string.dest) + destination
            description += "\n" + Base.get().getString(R.string.moneyReceiver) + "\n" + receiverName

            return description
        }
    }

    /**
     * Defaults give an empty passenger list and an empty Travels when the constructor is called
     * without arguments.
     */
    data class AirlineTicket(@SerializedName("passengers")
                             var passengers: ArrayList<PassengerRequest>? = arrayListOf(),
                             @SerializedName("travels")
                             var travels: Travels? = Travels(),
                             @SerializedName("ticketUrl")
                             var ticketUrl: String? = "") {
        /**
         * A present return leg selects the round-trip title. The route runs from the first
         * outbound flight's departure airport to the last outbound flight's arrival, so flights
         * A→B and B→C show A and C.
         */
        fun getTitle(): String {

            val departureFlight = travels?.departure?.flights?.get(0)
            val arrivalFlight = travels?.departure?.flights?.let { it[it.size - 1] }
            return "${Base.get().getString(if (travels?.returnTravel == null) R.string.oneWayTicketTitle else R.string.roundTripTicketTitle)} - ${Base.get().getString(R.string.ticketTitle, departureFlight?.departure?.longName, arrivalFlight?.arrival?.longName)}"
        }

        /**
         * A null list gives "-", and an empty list gives "0".
         */
        fun getPassengerCount() = passengers?.size?.toString() ?: "-"


        /**
         * The JSON key "return" is bound to returnTravel because return is a Kotlin keyword.
         */
        data class Travels(@SerializedName("departure")
                           var departure: Travel? = null,
                           @SerializedName("return")
                           var returnTravel: Travel? = null)

        data class Travel(@SerializedName("flights")
                          var flights: ArrayList<Flight>? = arrayListOf())

        /**
         * The JSON key "_id" is bound to id, and "airline" to airLine.
         */
        data class Flight(@SerializedName("airline")
                          var airLine: FlightModel.AirLine? = null,
                          @SerializedName("departure")
                          var departure: Airport? = null,
                          @SerializedName("arrival")
                          var arrival: Airport? = null,
                          @SerializedName("_id")
                          var id: String? = null,
                          @SerializedName("flightNumber")
                          var flightNumber: String? = null,
                          @SerializedName("departureDate")
                          var departureDate: String? = null)
    }
}
