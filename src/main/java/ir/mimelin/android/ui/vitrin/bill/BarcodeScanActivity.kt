/*
 * Opens a full-screen camera barcode scanner and returns the first decoded result to the calling
 * activity. The camera runs only between onResume and onPause. The first scan finishes the
 * activity with RESULT_OK and puts the text and format name into the result intent.
 */
package ir.mimelin.android.ui.vitrin.bill

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.zxing.Result

import ir.mimelin.android.ui.base.view.BaseActivity

import me.dm7.barcodescanner.zxing.ZXingScannerView

class BarcodeScanActivity : BaseActivity(), ZXingScannerView.ResultHandler {

    /**
     * Callers read the result intent's extras with these keys.
     */
    companion object {
        var resultKey = "result"
        var barcodeFormatKey = "barcode_format"
    }

    var scannerView:ZXingScannerView? = null


    /**
     * Only a successful scan ends the activity, and the barcode format is passed back as its
     * string name.
     */
    override fun handleResult(rawResult: Result) {
        val intent = Intent()
        intent.putExtra(resultKey, rawResult.text)
        intent.putExtra(barcodeFormatKey, rawResult.barcodeFormat.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scannerView = ZXingScannerView(this)
        setContentView(scannerView)
    }

    override fun onPause() {
        super.onPause()
        scannerView?.stopCamera()
    }

    /**
     * The handler is set again and the camera restarted on every resume, because onPause stops the
     * camera.
     */
    override fun onResume() {
        super.onResume()
        scannerView?.setResultHandler(this)
        scannerView?.startCamera()
    }
}
