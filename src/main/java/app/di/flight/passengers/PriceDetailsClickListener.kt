/*
 * Builds a price breakdown from the fragment's info on click and shows it in a
 * PassengerSheetDialog. Models are appended in display order. The departure route header comes
 * first, then one row per passenger group with count, per-passenger price and group total. The
 * same sequence is repeated for the return leg on round trips. The adult row is always added, even
 * with zero adults, while child and infant rows appear only when those lists are non-empty.
 */
package app.di.flight.passengers

import android.view.View
import app.ui.model.PassengerPriceModel
import app.ui.sheet.PassengerSheetDialog
import app.ui.widget.TripType
import app.util.toSmallSpannablePrice
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment
import ir.mimelin.android.R

class PriceDetailsClickListener(
    private val fragment: PassengersInformationFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val models = ArrayList<PassengerPriceModel>()

        //departure
        val departure = fragment.info?.departureFlightModel?.departure?.region ?: "-"
        val arrival = fragment.info?.departureFlightModel?.arrival?.region ?: "-"
        val route = fragment.getString(R.string.route_from_to, departure, arrival)
        // type = 3 marks a header row that carries only a title; the group rows below leave type
        // unset.
        models.add(PassengerPriceModel(type = 3, headerTitle = route))

        //adult
        val adultCount = fragment.info?.adultPassengers?.size ?: 0
        val a = fragment.getString(R.string.adult_count, adultCount)
        // The per-passenger price falls back to 0 when the leg has no pricing.
        val ap = fragment.getString(
            R.string.price_per_passenger, (fragment.info?.departureFlightModel?.pricing?.adult ?: 0)
        )
        // The group total comes from info's own helper and is turned into a small spannable price;
        // an absent info leaves an empty string.
        val tp = fragment.info?.getAdultDepartureTotal()?.toString()?.toSmallSpannablePrice() ?: ""
        models.add(PassengerPriceModel(
            passengers = a, price = tp, pricePerPassenger = ap))

        //child
        if (fragment.info!!.childPassengers.isNotEmpty()) {
            val ca = fragment.getString(R.string.child_count, fragment.info?.childPassengers?.size ?: 0)
            val cp = fragment.getString(R.string.price_per_passenger, (fragment.info?.departureFlightModel?.pricing?.child ?: 0))
            val ct = fragment.info?.getChildDepartureTotal()?.toString()?.toSmallSpannablePrice() ?: ""
            models.add(PassengerPriceModel(passengers = ca, price = ct, pricePerPassenger = cp))
        }
        //infant
        if (fragment.info!!.infantPassengers.isNotEmpty()) {
            val ca = fragment.getString(R.string.infant_count, fragment.info?.infantPassengers?.size ?: 0)
            val cp =
                fragment.getString(R.string.price_per_passenger, (fragment.info?.departureFlightModel?.pricing?.infant ?: 0))
            val ct = fragment.info?.getInfantDepartureTotal()?.toString()?.toSmallSpannablePrice() ?: ""
            models.add(PassengerPriceModel(passengers = ca, price = ct, pricePerPassenger = cp))
        }

        // The return section reuses the departure passenger counts but takes prices from
        // returnFlightModel and the return totals. For example, a round trip with 2 adults and 1
        // infant yields 6 models: departure header, adult, infant, return header, adult, infant.
        if (fragment.info!!.tripType == TripType.ROUND_TRIP) {
            //return
            val departure2 = fragment.info?.returnFlightModel?.departure?.region ?: "-"
            val arrival2 = fragment.info?.returnFlightModel?.arrival?.region ?: "-"
            val route2 = fragment.getString(R.string.route_from_to, departure2, arrival2)
            models.add(PassengerPriceModel(type = 3, headerTitle = route2))

            //adult2
            val a2 = fragment.getString(R.string.adult_count, fragment.info?.adultPassengers?.size ?: 0)
            val ap2 = fragment.getString(R.string.price_per_passenger, (fragment.info?.returnFlightModel?.pricing?.adult ?: 0))
            val tp2 = fragment.info?.getAdultReturnTotal()?.toString()?.toSmallSpannablePrice() ?: ""
            models.add(PassengerPriceModel(
                passengers = a2, price = tp2, pricePerPassenger = ap2))
            //child2
            if (fragment.info!!.childPassengers.isNotEmpty()) {
                val c2a = fragment.getString(R.string.child_count, fragment.info?.childPassengers?.size ?: 0)
                val c2p = fragment.getString(R.string.price_per_passenger, (fragment.info?.returnFlightModel?.pricing?.child ?: 0))
                val c2t = fragment.info?.getChildReturnTotal()?.toString()?.toSmallSpannablePrice() ?: ""
                models.add(PassengerPriceModel(
                    passengers = c2a, price = c2t, pricePerPassenger = c2p))
            }
            //infant2
            if (fragment.info!!.infantPassengers.isNotEmpty()) {
                val c2a = fragment.getString(R.string.infant_count, fragment.info?.infantPassengers?.size ?: 0)
                val c2p = fragment.getString(R.string.price_per_passenger, (fragment.info?.returnFlightModel?.pricing?.infant ?: 0))
                val c2t = fragment.info?.getInfantReturnTotal()?.toString()?.toSmallSpannablePrice() ?: ""
                models.add(PassengerPriceModel(
                    passengers = c2a, price = c2t, pricePerPassenger = c2p))
            }
        }

        // The sheet uses the clicked view's context and gets the full list in one call before it
        // is shown.
        val sheet = PassengerSheetDialog(view.context)
        sheet.setModels(models)
        sheet.show()
    }

}
