/*
 * Details of one insurance offer: prices with and without discount, discount percent, logo,
 * obligation ceil, validity duration and label/value detail pairs. Most fields are private behind
 * read-only getters, while title, canBuyInstallment and selectedValidityPosition stay writable.
 */
package app.insurance.model

import java.io.Serializable

/**
 * Holds other InsuranceDetailModel instances in otherValidityAmounts, so Java serialization of one
 * offer also writes every alternative it holds. Prices are whole Int amounts in toman.
 */
data class InsuranceDetailModel(
    var id: Int = 0,
    private var name: String = "",
    private var logoUrl: String = "",
    private var isDiscounted: Boolean = false,
    private var discountPercent: Int = 0,
    private var priceToman: Int = 0,
    private var priceWithoutDiscount: Int = 0,
    var title: String = "",
    private var obligationCeil: ObligationCeil? = null,
    private var validityDuration: String = "",
    private var details: ArrayList<Pair<String, String>> = arrayListOf(),
    var canBuyInstallment: Boolean = false,
    var selectedValidityPosition: Int = 0,
    var otherValidityAmounts: ArrayList<InsuranceDetailModel> = arrayListOf()
) : Serializable {
    fun getName(): String = name
    fun isDiscounted(): Boolean = isDiscounted
    fun getLogoUrl(): String = logoUrl
    fun getPriceToman(): Int = priceToman
    fun getPriceWithoutDiscount(): Int = priceWithoutDiscount
    fun getDiscountPercent(): Int = discountPercent
    fun getObligationCeil(): ObligationCeil? = obligationCeil
    fun getValidityDuration(): String = validityDuration
    fun getDetails(): ArrayList<Pair<String, String>> = details
    fun isCanBuyInstallment(): Boolean = canBuyInstallment
}
