/*
 * What the purchase presenter can ask the screen to render: packages fetched for a request, and
 * saved and recent phone numbers.
 */
package app.internet.purchase

import app.account.UserPhoneNumber
import app.payment.PackageTransactionRequest
import app.payment.response.PackagesResponse
import app.ui.base.fragment.BaseView

interface PackageView : BaseView {
    fun showPackageList(request: PackageTransactionRequest, packages: ArrayList<PackagesResponse.PackageCategory>?)
    fun showPackageSections(saved: ArrayList<UserPhoneNumber>, recently: ArrayList<UserPhoneNumber>, userPhone: String)
}
