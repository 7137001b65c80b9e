/*
 * Gson model for package categories grouped by period, each holding purchasable packages. Prices
 * arrive as rial strings, and both price helpers divide them by ten. The isSelected flags are
 * transient, so they hold only local selection state and are skipped by Gson and Java
 * serialization.
 */
package app.payment.response

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PackagesResponse : BaseModel(), Serializable {
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("data")
    var data: PackagesData? = null


    class PackagesData : Serializable {
        @SerializedName("categories")
        val categories = arrayListOf<PackageCategory>()
    }

    class PackageCategory : Serializable {
        @SerializedName("period")
        var period: String? = null

        @Transient
        var isSelected = false

        @SerializedName("packages")
        val packages = arrayListOf<PackageItem>()

        /**
         * Returns null for an empty category; otherwise returns the lowest priceWithTaxRial
         * divided by ten, as a string. Example: "125000" and "98000" give 12500 and 9800, so the
         * result is "9800".
         */
        fun getMinPrice(): String? {
            if (packages.isEmpty()) {
                return null
            }
            // Seeded from the first package, so the loop's first comparison never lowers it.
            var mPrice: Int = (packages[0].priceWithTaxRial?.toInt() ?: 0) / 10
            packages.forEach {
                val price = it.priceWithTaxRial?.toInt()?.div(10)
                if (price != null && price < mPrice) {
                    mPrice = price
                }
            }
            return "" + mPrice
        }
    }

    class PackageItem : Serializable {
        @SerializedName("id")
        val id: String = ""

        @Transient
        var isSelected = false

        @SerializedName("volume")
        var volume = ""

        @SerializedName("nightly_volume")
        var nightlyVolume: String? = ""

        @SerializedName("operator")
        var operator: String = ""

        @SerializedName("period")
        var period: String = ""

        @SerializedName("priceWithTaxRial")
        var priceWithTaxRial: String = ""

        @SerializedName("title")
        var title: String = ""

        @SerializedName("type")
        var type: String = ""

        /**
         * Uses integer division by ten, so "125005" gives 12500; a non-numeric price gives 0
         * instead of null.
         */
        fun getPriceValue(): Long? {
            return try {
                priceWithTaxRial?.toLong()?.div(10)
            } catch (ignore: NumberFormatException) {
                0
            }
        }
    }
}
