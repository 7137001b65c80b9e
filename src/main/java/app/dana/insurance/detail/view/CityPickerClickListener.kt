/*
 * Opens a bottom sheet for picking a city, listing only the cities stored under the selected
 * province and marking the current city. The pick is reported back to the fragment under its city
 * request code.
 */
package app.dana.insurance.detail.view

import android.view.View
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment

class CityPickerClickListener(private val fragment: DanaDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.iCity.setNormalMode()
        SelectItemBottomSheet(fragment.activity!!, fragment.cityRequestCode)
                .apply {
                    setTitle(fragment.getString(R.string.select_city))
                    setOnItemClickListener(fragment)
                    setSelectedId(fragment.selectedCity?.cityCodeValue)
                    // With no province selected the lookup key is -1. A key with no entry yields
                    // an empty list, so the sheet then opens with no items.
                    setItems(fragment.citiesByProvince[fragment.selectedProvince?.provinceCodeValue ?: -1] ?: ArrayList())
                }
                .show()
    }
}
