/*
 * Opens a bottom sheet listing all loaded provinces, with the current one marked. The pick is
 * delivered to the fragment under its province request code.
 */
package app.dana.insurance.detail.view

import android.view.View
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment

class ProvincePickerClickListener(private val fragment: DanaDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.iState.setNormalMode()
        // Uses baseActivity where the city picker uses activity. Both are force-unwrapped and
        // throw if null.
        SelectItemBottomSheet(fragment.baseActivity!!, fragment.provinceRequestCode)
                .apply {
                    setTitle(fragment.getString(R.string.select_province))
                    setOnItemClickListener(fragment)
                    setSelectedId(fragment.selectedProvince?.provinceCodeValue)
                    setItems(fragment.provinces)
                }
                .show()
    }
}
