/*
 * Copies each postal-code text it receives into the fragment's info record; nothing is stored
 * while info is null.
 */
package app.insurance.vehicle.documents.listeners

import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehicleDocumentFragment

class PostalCodeInputListener(val fragment: VehicleDocumentFragment) : (String) -> Unit {

    override fun invoke(postCode: String) {
        fragment.info?.postalCode = postCode
    }
}
