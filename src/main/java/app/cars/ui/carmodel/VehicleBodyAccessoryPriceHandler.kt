/*
 * Handles an entered accessory price. An empty value resets the input to normal mode and any other
 * value marks it selected; either way the text is stored.
 */
package app.cars.ui.carmodel

import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

class VehicleBodyAccessoryPriceHandler(val fragment: VehicleBodyDetailFragment) :
        (String) -> Unit {

    override fun invoke(price: String) {
        if (price == "")
            fragment.inputAccessoryPrice.setNormalMode()
        else
            fragment.inputAccessoryPrice.setValueSelected(true)

        // When info is null, nothing is stored.
        fragment.info?.accessoryPrice = price
    }

}
