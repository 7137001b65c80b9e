/*
 * Survives configuration changes with the screen's paging state, current list, more-pages flag and
 * active filters.
 */
package app.di.evrato.inject

import androidx.lifecycle.ViewModel
import app.payment.Transaction

class TransactionViewModel : ViewModel(){

    var pageNumber = 0

    var loading = false

    var refreshing = false

    var transactions: ArrayList<Transaction> = arrayListOf()

    var hasMorePages = true

    var filters: Map<String, Boolean> = HashMap()
}
