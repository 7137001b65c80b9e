/*
 * Checks the national ID field on click and, if the check passes, stores the ID and submits the
 * entrance data through the presenter.
 */
package app.di.insurance.dana.entrance

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.dana.entrance.DanaEntranceFragment

class DanaEntranceButtonListener(private val fragment: DanaEntranceFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // An empty field and one shorter than ten characters each show their own error and stop
        // the submit.
        if (fragment.etNationalId.text == "") {
            fragment.etNationalId.error = fragment.getString(R.string.inserNationalId)
            return
        }
        if (fragment.etNationalId.text.length < 10) {
            fragment.etNationalId.error = fragment.getString(R.string.errorInNationalId)
            return
        }
        fragment.insuranceInfo?.nationalId = fragment.etNationalId.text
        // If insuranceInfo is null, no ID is stored and an empty map is submitted.
        fragment.presenter.submitEntranceData(fragment.insuranceInfo?.getEntranceMapData() ?: HashMap())
    }
}
