/*
 * Holds the loaded charity types and shortcuts; both stay null until assigned.
 */
package app.evrato.home

import androidx.lifecycle.ViewModel
import app.charity.model.CharityType
import app.payment.Transaction

class EvratoViewModel : ViewModel() {
    var charityTypes: ArrayList<CharityType>? = null
    var shortcuts: ArrayList<Transaction>? = null
}
