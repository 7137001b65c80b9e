/*
 * Callbacks a presenter uses to hand the detail page its four option lists: construction years,
 * car companies, damage types and discount years. The click listeners later read these lists back
 * from the fragment when they fill selection sheets.
 */
package app.insurance.vehicle.thirdparty.detail

import app.insurance.model.CarCompany
import app.insurance.model.CarConstructionYear
import app.insurance.model.DamageType
import app.insurance.model.DiscountYear
import app.ui.base.fragment.BaseView

interface ThirdPartyDetailView : BaseView {

    fun showConstructionYears(constructionYears: ArrayList<CarConstructionYear>)

    fun showCarCompanies(carCompanies: ArrayList<CarCompany>)

    fun showDamageTypes(damageTypes: ArrayList<DamageType>)

    fun showDiscountYears(discountYears: ArrayList<DiscountYear>)

}
