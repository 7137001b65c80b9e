/*
 * View contract for the vehicle body screen. A presenter calls its show methods to hand over lists
 * of construction years, car companies, coverages, body types, car models and car prices, each
 * typed as declared.
 */
package app.cars.ui.carmodel

import app.insurance.model.Bank
import app.insurance.model.CarBodyDiscount
import app.insurance.model.CarCompany
import app.insurance.model.CarConstructionYear
import app.insurance.model.CarThirdPartyDiscount
import app.insurance.model.InsuranceCompany
import app.ui.base.fragment.BaseView

interface VehicleBodyView : BaseView {

    fun showConstructionYears(carYears: ArrayList<CarConstructionYear>)

    fun showCarCompanies(carCompanies: ArrayList<CarCompany>)

    fun showCoverages(covers: ArrayList<InsuranceCompany>)

    fun showBodyTypes(bodyTypes: ArrayList<CarBodyDiscount>)

    fun showCarModels(carModels: ArrayList<Bank>)

    fun showCarPrices(carPrices: ArrayList<CarThirdPartyDiscount>)

}
