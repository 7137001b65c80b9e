package app.cars.ui.carmodel

class VehicleBodyAccessoryPriceHandler(val fragment: VehicleBodyDetailFragment) :
        (String) -> Unit {

    override fun invoke(price: String) {
        // Empty input resets the field, but it is still stored as accessoryPrice.
        if (price == "")
            fragment.accessoryPriceView.setNormalMode()
        else
            fragment.accessoryPriceView.valueSelected = true

        fragment.insuranceInfo?.accessoryPrice = price
    }

}
