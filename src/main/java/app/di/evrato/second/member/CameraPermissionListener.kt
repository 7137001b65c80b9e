/*
 * Runs when the permission sheet's button is pressed, asking for the camera with code 52364.
 */
package app.di.evrato.second.member

import android.Manifest
import app.ui.sheet.ConfirmBottomSheet

class CameraPermissionListener(val fragment: BillServiceFragment) : ConfirmBottomSheet.OnDoneClickListener {
    override fun onDone() {
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 52364)
    }
}
