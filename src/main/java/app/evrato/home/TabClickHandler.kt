package app.evrato.home

import app.payment.BaseRequest
import app.payment.MobileTopUpRequest
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity
import org.jetbrains.anko.intentFor
import slider.listener.OnSlideClickListener
import ir.mimelin.android.R

class TabClickHandler(private val fragment: EvratoFragment) : OnSlideClickListener {
    override fun onSlideClick(position: Int) {
        // Slide 0 does nothing; slides 1 and 2 open the first and second specialRequests entries only
        // when they are MobileTopUpRequest.
        when (position) {
            0 -> {
            }
            // specialRequests needs at least one element here, and two for slide 2, or indexing
            // throws.
            1 -> if (fragment.specialRequests[0] is MobileTopUpRequest) {
                fragment.presenter.openRequest(fragment.specialRequests[0] as BaseRequest,
                        fragment.requireActivity().intentFor<MobileNetAndChargeActivity>(), R.string.simcard_charge_title)
            }
            2 -> if (fragment.specialRequests[1] is MobileTopUpRequest) {
                fragment.presenter.openRequest(fragment.specialRequests[1] as BaseRequest,
                        fragment.requireActivity().intentFor<MobileNetAndChargeActivity>(), R.string.simcard_charge_title)
            }
            3 -> {
                fragment.startActivity(fragment.requireActivity().intentFor<DanaActivity>())
            }
        }
    }
}
