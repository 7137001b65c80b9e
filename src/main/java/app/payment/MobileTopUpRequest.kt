/*
 * Top-up payment request shared by direct charges and charge PIN purchases, told apart by
 * isDirect. requestParams builds the server fields, getTitle the payment title, and priceToman and
 * transferredToName the display text; each is recomputed on every read from the mutable fields, so
 * later changes show up. Prices are kept as rial strings and only converted by toEnglishNumber
 * when the fields are built.
 */
package app.payment

import app.account.UserPhoneNumber
import app.ui.widget.Operator
import app.util.toEnglishNumber
import ir.mimelin.android.Base
import ir.mimelin.android.R

/**
 * Data class equality and copy cover all six constructor fields, including the mutable ones.
 */
data class MobileTopUpRequest(
        var operator: String? = "",
        var mobile: UserPhoneNumber? = null,
        var priceRial: String = "",
        var transferredTo: String = "",
        var isDirect: Boolean = false,
        var type: String? = null
) : BaseRequest() {
    /**
     * Example: operator null, priceRial "50000", isDirect false and transferredTo "" give operator
     * "", priceRial "50000" and isdirect "false", with no type, mobile or transferredTo keys.
     */
    val requestParams: Map<String, String> get() {
        val params = HashMap<String, String>()
        params["operator"] = operator ?: ""
        params["priceRial"] = priceRial.toEnglishNumber()
        // Sent as the text "true" or "false".
        params["isdirect"] = "$isDirect"
        // A direct charge requires type to be set before params are built.
        if (isDirect) {
            // A direct request with a null type throws NullPointerException here instead of
            // building params.
            params["type"] = type!!
        }
        // The key is only added when a transfer target is set.
        if (transferredTo != "") {
            params["transferredTo"] = transferredTo
        }
        // The mobile number is only sent for direct charges. It is blank when no phone number is
        // set.
        if (isDirect) {
            params["mobile"] = mobile?.phoneNumber?.toEnglishNumber() ?: ""
        }
        return params
    }

    override fun getTitle(): String {
        return when {
            // Direct charges are titled by charge type. Normal direct charges and indirect ones
            // add the operator's Persian name, and an unknown type falls back to the plan list
            // title.
            isDirect -> when (type) {
                Operator.ChargeType.AMAZING_IRANCELL.value -> {
                    Base.get().getString(Operator.ChargeType.AMAZING_IRANCELL.chargeTitle)
                }
                Operator.ChargeType.AMAZING_RIGHTEL.value -> {
                    Base.get().getString(Operator.ChargeType.AMAZING_RIGHTEL.chargeTitle)
                }
                Operator.ChargeType.LADIES.value -> {
                    Base.get().getString(Operator.ChargeType.LADIES.chargeTitle)
                }
                Operator.ChargeType.YOUNG.value -> {
                    Base.get().getString(Operator.ChargeType.YOUNG.chargeTitle)
                }
                Operator.ChargeType.IRANCELL_POSTPAID_BILL.value -> {
                    Base.get().getString(Operator.ChargeType.IRANCELL_POSTPAID_BILL.chargeTitle)
                }
                Operator.ChargeType.NORMAL.value -> {
                    Base.get().getString(R.string.title_charge_direct) + " ${Operator.persianName(operator)}"
                }
                else -> Base.get().getString(R.string.plan_list) + ".."
            }
            else -> Base.get().getString(R.string.title_charge_indirect) + " ${Operator.persianName(operator)}"
        }
    }

    /**
     * priceRial must hold an integer. Division by 10 truncates, so "50005" gives "5000".
     */
    val priceToman: String get() {
        return ((priceRial.toInt()) / 10).toString()
    }

    val transferredToName: String get() {
        // With no transfer target this shows a dash instead of a receiver line.
        return if (transferredTo == "") {
            "-"
        } else {
            // transferredTo goes through Operator.persianName, so it is read as an operator value.
            Base.get().getString(R.string.mobile_charge_receiver, Operator.persianName(transferredTo))
        }
    }

}
