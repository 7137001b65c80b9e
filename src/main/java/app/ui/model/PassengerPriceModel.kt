/*
 * Holds one row of a passenger price breakdown: a type code, header, passenger text, per-passenger
 * price, total price and a drawable logo. Equality and hashing use all six values.
 */
package app.ui.model

import androidx.annotation.DrawableRes

class PassengerPriceModel(val type: Int = 2, val headerTitle: String = "", val passengers: String = "", val pricePerPassenger: String = "", val price: CharSequence = "", @DrawableRes val logo: Int = 0) {

    companion object {}

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            // price is a CharSequence, so a String price never equals a spanned price with the
            // same characters, because String.equals accepts only Strings.
            other is PassengerPriceModel && this.type == other.type && this.headerTitle == other.headerTitle && this.passengers == other.passengers && this.pricePerPassenger == other.pricePerPassenger && this.price == other.price && this.logo == other.logo
        }
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + headerTitle.hashCode()
        result = 31 * result + passengers.hashCode()
        result = 31 * result + pricePerPassenger.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + logo
        return result
    }

    override fun toString(): String {
        return "PassengerPriceModel(type=" + type + ", headerTitle=" + headerTitle + ", passengers=" + passengers + ", pricePerPassenger=" + pricePerPassenger + ", price=" + price + ", logo=" + logo + ")"
    }
}
