/*
 * The view side of the contract: both lists arrive together in one call, as mutable ArrayLists.
 */
package app.di.evrato.charity.member

import app.charity.model.Charity
import app.charity.model.RecurrentPayment
import app.ui.base.fragment.BaseView

/**
 * The charity screen: gets the charities of one type with the user's recurrent payments.
 */
interface FlightResultsView : BaseView {
    fun showResults(charities: ArrayList<Charity>, recurrentPayments: ArrayList<RecurrentPayment>)
}
