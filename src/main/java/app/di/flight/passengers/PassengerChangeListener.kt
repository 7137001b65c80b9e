/*
 * Copies a passenger picked in the selection bottom sheet into one row of the passenger form,
 * chosen by the row index given at construction. Names, passenger type, title and nationality are
 * always copied. Date of birth, national ID and passport fields are copied only when that row's
 * data inputs ask for them, and are sent as empty strings otherwise.
 */
package app.di.flight.passengers

import app.flight.booking.model.PassengerRequest
import app.flight.booking.model.PassengerResponse
import app.ui.sheet.SelectPassengerBottomSheet
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment

class PassengerChangeListener(
    private val fragment: PassengersInformationFragment,
    private val index: Int
) : SelectPassengerBottomSheet.OnItemClickListener {

    override fun onItemClick(passenger: PassengerResponse) {
        // If the adapter, its rows or that row's data inputs are null, the click does nothing.
        val dataInput = fragment.adapter?.rows?.get(index)?.dataInputs ?: return

        // only the fields this row asks for are copied from the selected passenger
        fragment.fillPassenger(index, PassengerRequest(
            passenger.firstNameEn,
            passenger.lastNameEn,
            passenger.firstName,
            passenger.lastName,
            passenger.passengerType,
            passenger.title,
            if (dataInput.isDateOfBirth) passenger.dateOfBirth else "",
            if (dataInput.isNationalId) passenger.nationalId else "",
            if (dataInput.isPassportNumber) passenger.passportNumber else "",
            if (dataInput.isPassportExpirationDate) passenger.passportExpirationDate else "",
            passenger.nationality)
        )
    }
}
