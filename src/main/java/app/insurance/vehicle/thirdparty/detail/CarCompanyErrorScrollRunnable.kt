/*
 * Smoothly scrolls the fragment's scroll view until the car company field's top edge is in view.
 */
package app.insurance.vehicle.thirdparty.detail

class CarCompanyErrorScrollRunnable(val listener: CarModelClickListener) :
    Runnable {

    override fun run() {
        listener.fragment.scrollView.smoothScrollTo(
            0,
            listener.fragment.inputCarCompany.top
        )
    }

}
