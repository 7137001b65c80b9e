/*
 * Handles an entered car price. An empty value resets the car-price input to normal mode and any
 * other value marks it selected; either way the text is stored.
 */
package app.cars.ui.carmodel

import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

class VehicleBodyCarPriceHandler(
        val fragment: VehicleBodyDetailFragment
    ) :
        (String) -> Unit {

    override fun invoke(price: String) {
        if (price == "")
            fragment.inputCarPrice.setNormalMode()
        else
            fragment.inputCarPrice.setValueSelected(true)

        // When info is null, nothing is stored.
        fragment.info?.carPrice = price
    }

}
