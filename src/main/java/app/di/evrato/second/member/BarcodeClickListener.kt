/*
 * Handles the barcode button. Without camera permission it shows the permission sheet. Otherwise
 * it opens the scanner under code 10235, which the fragment's onActivityResult handles.
 */
package app.di.evrato.second.member

import android.Manifest
import android.view.View
import ir.mimelin.android.ui.vitrin.bill.BarcodeScanActivity
import org.jetbrains.anko.support.v4.startActivityForResult

class BarcodeClickListener(val fragment: BillServiceFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!fragment.hasPermission(Manifest.permission.CAMERA)) {
            fragment.showBarcodeDialog()
        } else {
            fragment.startActivityForResult<BarcodeScanActivity>(10235)
        }
    }

}
