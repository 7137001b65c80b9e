/*
 * Copies each national code it receives into info.nationalId on the fragment; nothing is stored
 * while info is null.
 */
package app.insurance.vehicle.documents.listeners

import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehicleDocumentFragment

class NationalIdInputListener(val fragment: VehicleDocumentFragment) : (String) -> Unit {

    override fun invoke(nationalCode: String) {
        fragment.info?.nationalId = nationalCode
    }
}
