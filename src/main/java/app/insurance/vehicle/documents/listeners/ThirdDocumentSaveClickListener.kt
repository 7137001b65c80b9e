/*
 * On a tap, opens the fragment's image picker for the car policy when write-storage permission is
 * already granted; otherwise it asks for that permission first.
 */
package app.insurance.vehicle.documents.listeners

import android.view.View

import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehicleDocumentFragment

class ThirdDocumentSaveClickListener(
    val fragment: VehicleDocumentFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            // pickCarPolicy is the request code the fragment's picker is opened with.
            fragment.openImagePicker(fragment.pickCarPolicy)
        } else {
            // The picker is not opened in this branch; requestPermissionCarPolicy comes back with
            // the permission result so the answer can be matched to this document.
            fragment.requestPermissions(
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                fragment.requestPermissionCarPolicy
            )

        }

    }
}
