/*
 * Data class holding display and selection state for one radio option, with a price derived from
 * serverValue.
 */
package app.radio.model

import java.io.Serializable

data class RadioThumbModel(
        val displayText: String = "",
        val displayPrice: String = "",
        var serverValue: String = "",
        var title: String = "",
        var subTitle: String = "",
        var bgColorRes: Int = 0,
        var checked: Boolean = false,
        var radioType: Int = 1,
        val id: Int = 0
) : Serializable {
    val priceInToman: String
        get() {
            // Integer division by ten turns "25005" into "2500". An empty or non-numeric
            // serverValue makes toInt throw NumberFormatException.
            return (serverValue.toInt() / 10).toString()
        }

    companion object
}
