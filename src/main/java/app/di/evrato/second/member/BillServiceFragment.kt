/*
 * A bill inquiry screen. The user enters a bill id and a pay id, or fills both by scanning a
 * barcode. The inquiry button builds a BillTransactionRequest for the presenter, and the
 * presenter's callback showBillInfoDetail reveals the detail card and a buy button that hands the
 * request back. Scanning goes through a permission step. BarcodeClickListener shows a sheet when
 * the camera is not allowed, CameraPermissionListener asks for it under code 52364, and a grant
 * opens the scanner under code 10235, whose result fills the two fields.
 */
package app.di.evrato.second.member

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.bill.pay.presenter.BillPresenter
import app.payment.BillTransactionRequest
import app.payment.response.BillInfoResponse
import app.ui.base.fragment.BaseFragment
import app.ui.sheet.ConfirmBottomSheet
import app.ui.widget.BillType
import app.util.Logger
import app.util.ResourceUtils
import app.util.toSpannablePrice
import com.google.android.material.button.MaterialButton
import ir.mimelin.android.R
import ir.mimelin.android.ui.vitrin.bill.BarcodeScanActivity
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView
import javax.inject.Inject
import org.jetbrains.anko.support.v4.startActivityForResult

/**
 * Main Fragment for bill service
 */
class BillServiceFragment : BaseFragment(), BillServiceView {

    /**
     * Holds the bill info from the latest showBillInfoDetail call.
     */
    private var selectedBillInfo: BillInfoResponse.BillInfo? = null
    /**
     * Public so BillPayClickListener can read it. It stays null until showBillInfoDetail runs.
     */
    var billingInfo: BillTransactionRequest? = null
    /**
     * This lateinit field must be injected before onCreate, because reading it earlier throws.
     */
    @Inject
    internal lateinit var mPresenter: BillPresenter<BillServiceView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this presenter with the hosting activity. If the fragment has no base
        // activity, nothing is registered.
        baseActivity?.presenter = mPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bill_service, container, false)
    }

    /**
     * Wires the inquiry and barcode buttons. Both listeners look up views through requireView, so
     * this needs the inflated layout.
     */
    override fun setUp(view: View) {
        setupClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Only the camera permission is requested under 52364, so the first grant result decides. A
     * denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Opens the scanner with the same code 10235 used by BarcodeClickListener, so the result
        // lands in onActivityResult.
        if (requestCode == 52364 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult<BarcodeScanActivity>(10235)
        }
    }

    /**
     * Hides any loading indicator before the view goes away.
     */
    override fun onDestroyView() {
        mPresenter.hideLoading()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Ignores other request codes. A cancelled scan, or one with no extras, does nothing and
        // shows no message.
        if (requestCode == 10235) {
            if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
                // Both the text key and the format key must be present. If either is missing, an
                // error message is shown instead.
                if (data.extras!!.containsKey(BarcodeScanActivity.resultKey) && data.extras!!.containsKey(BarcodeScanActivity.barcodeFormatKey)) {
                    val result = data.extras?.getString(BarcodeScanActivity.resultKey)
                    val resultType = data.extras?.getString(BarcodeScanActivity.barcodeFormatKey)
                    Logger.log("BillServiceFragment , result = $result , format=$resultType")
                    // The first 13 characters are the bill id and the rest the pay id. For
                    // "1234567890123" + "00456", the bill id is "1234567890123" and the pay id is
                    // "456", since toLong drops leading zeros. Shorter results are ignored.
                    if (result != null && result.length >= 13) {
                        requireView().findViewById<CustomEditText>(R.id.etBillId).setText(result.substring(0, 13))
                        try {
                            // An empty, non-numeric or out-of-Long-range remainder throws. It is
                            // caught, and the pay id field keeps its old value.
                            val payId = result.substring(13).toLong()
                            requireView().findViewById<CustomEditText>(R.id.etPayId).setText(payId.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } else {
                    // This path is reached only when the scan succeeded but the extras lacked a
                    // key.
                    showResMessage(R.string.error_scan_barcode)
                }
            }
        }
    }

    /**
     * Called by the presenter after an inquiry. It stores the request and info, shows the card and
     * the buy button, and fills the detail row. Each call attaches a new pay listener, so a click
     * always uses the latest bill info.
     */
    override fun showBillInfoDetail(request: BillTransactionRequest, billInfo: BillInfoResponse.BillInfo?) {
        Logger.log("BillServiceFragment showBillInfoDetail")
        billingInfo = request
        selectedBillInfo = billInfo
        requireView().findViewById<CardView>(R.id.cvDetail).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btnBuy).visibility = View.VISIBLE
        // When billInfo is null, a null type is passed to BillType.getString.
        requireView().findViewById<ListItemView>(R.id.livBillDetail).setTitle(getString(R.string.bill_detail_placeholder, BillType.getString(billInfo?.type)))
        // A null billInfo or price gives null text.
        requireView().findViewById<ListItemView>(R.id.livBillDetail).setLeftText(billInfo?.price?.toSpannablePrice())
        requireView().findViewById<ListItemView>(R.id.livBillDetail).setRadioChecked(true)
        requireView().findViewById<ListItemView>(R.id.livBillDetail).setLeftTextColor(context?.resources?.getColor(R.color.colorTextPrimary))
        requireView().findViewById<MaterialButton>(R.id.btnBuy).text = getString(R.string.pay_bill_with_type, BillType.getString(billInfo?.type))
        requireView().findViewById<MaterialButton>(R.id.btnBuy).setOnClickListener(BillPayClickListener(this, billInfo))
    }

    /**
     * Each call replaces the previous listeners on both buttons.
     */
    fun setupClickListeners() {
        requireView().findViewById<MaterialButton>(R.id.btnInquiry).setOnClickListener(InquiryClickListener(this))
        requireView().findViewById<MaterialButton>(R.id.btnBarcode).setOnClickListener(BarcodeClickListener(this))
    }

    /**
     * Builds and shows the camera permission sheet. Choosing the button requests the permission
     * through CameraPermissionListener.
     */
    fun showBarcodeDialog() {
        val sb = StringBuilder()
        // The title is wrapped in asterisks on its own line, and the description follows it.
        sb.append("*" + getString(R.string.request_permission_title) + "*\n")
        sb.append(getString(R.string.request_camera_permission_description))
        // baseActivity!! throws if the fragment has no base activity, so this needs an attached
        // fragment.
        ConfirmBottomSheet(baseActivity!!).apply {
            description = sb.toString()
            setButtonText(R.string.grant_access)
            buttonTint = ResourceUtils.getColorInt(baseActivity!!, R.color.colorSecondaryDark)
            setDoneListener(CameraPermissionListener(this@BillServiceFragment))
            bindViews()
        }
    }



    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): BillServiceFragment {
            return BillServiceFragment()
        }
    }
}
