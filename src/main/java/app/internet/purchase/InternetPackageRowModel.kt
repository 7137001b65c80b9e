/*
 * One row of the package list: type 1 rows carry a group, type 2 rows a child item.
 */
package app.internet.purchase

import app.payment.response.PackagesResponse

data class InternetPackageRowModel(var type: Int = 1, var group: PackagesResponse.PackageCategory? = null, var child: PackagesResponse.PackageItem? = null) {
    companion object
}
