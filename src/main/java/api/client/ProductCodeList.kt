/*
 * Supplies a fixed list of four product codes, built anew per call.
 */
package api.client

object ProductCodeList {
    fun getProductCodes(): ArrayList<Int> = arrayListOf(
        53105, 53106, 55102, 55206
    )
}
