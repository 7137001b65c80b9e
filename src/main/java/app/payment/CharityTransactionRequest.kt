package app.payment

import app.charity.model.Charity

/**
 * The title is always empty. charity is a constructor parameter, so it counts in equals.
 */
data class CharityTransactionRequest(
        var amount: String = "",
        var charityId: String = "",
        var charity: Charity? = null) : BaseRequest() {

    override fun getTitle(): String {
        return ""
    }
}
