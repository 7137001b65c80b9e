/*
 * Records the MAN value of Gender in info when info is not null, and updates the two choice
 * widgets so only rtMen is checked.
 */
package app.insurance.vehicle.documents.listeners

import android.view.View

import app.ui.widget.Gender

import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehicleDocumentFragment

class ManSexClickListener(
    val fragment: VehicleDocumentFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.info?.sex = Gender.MAN.value
        // Both widgets are set explicitly to keep exactly one of them checked.
        fragment.rtWomen.setChecked(false)
        fragment.rtMen.setChecked(true)
    }
}
