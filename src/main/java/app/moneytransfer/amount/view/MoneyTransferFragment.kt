/*
 * Charge PIN tab: shows the indirect charge form, attaches ChargePinBuyListener to Buy and can
 * prefill the form from a request in its arguments. The injected presenter is handed to the base
 * activity in onCreate and attached to this view in onViewCreated, so it must be assigned before
 * onCreate or the lateinit read throws.
 */
package app.moneytransfer.amount.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.moneytransfer.amount.presenter.MoneyTransferPresenter
import app.payment.MobileTopUpRequest
import app.ui.base.fragment.BaseFragment
import app.ui.widget.Operator
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.OperatorListRadioGroup

/**
 * Charge PIN (indirect charge) tab of MobileNetAndChargeActivity: an operator and an amount, paid
 * through the shared top-up payment with isDirect false.
 */
class MoneyTransferFragment : BaseFragment(), MoneyTransferView {

    lateinit var presenter: MoneyTransferPresenter<MoneyTransferView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when baseActivity is null.
        baseActivity?.presenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_indirect_charge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is attached before super.onViewCreated, the same order as the phone bill
        // screen.
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUp(view: View) {
        view.findViewById<View>(R.id.btnBuy)?.setOnClickListener(ChargePinBuyListener(this))
        // A charge PIN request handed in (isDirect false) fills the form again.
        (arguments?.getSerializable("param_request") as? MobileTopUpRequest)?.takeUnless { it.isDirect }?.let {
            view.findViewById<OperatorListRadioGroup>(R.id.rgOperator)?.setCheckedOperator(Operator.fromValue(it.operator))
            // priceToman divides priceRial by 10, so "50000" fills the field with "5000"; an empty
            // priceRial throws.
            view.findViewById<CustomEditText>(R.id.etPrice)?.setText(it.priceToman)
        }
    }

    override fun onDestroyView() {
        presenter.hideLoading()
        super.onDestroyView()
    }

    /**
     * A null bundle gives a fragment with no arguments, so nothing is prefilled.
     */
    companion object {
        /**
         * The bundle may carry "param_request" to fill the form.
         */
        fun newInstance(bundle: Bundle?): MoneyTransferFragment =
            MoneyTransferFragment().apply { arguments = bundle }
    }
}
