/*
 * When showRetry runs, the presenter fills the view with fixed in-memory lists: companies, each
 * already loaded with models from getCarModels, plus construction years, discount years and damage
 * types. The base showRetry runs first, then each list goes to its show method on the view. Every
 * call uses a safe call on view, so nothing is shown when no view is attached. The data manager,
 * scheduler provider and composite disposable are only handed to BasePresenter here.
 */
package app.insurance.vehicle.thirdparty.detail

import app.data.DataManager
import app.insurance.model.CarCompany
import app.insurance.model.CarConstructionYear
import app.insurance.model.CarModel
import app.insurance.model.DamageType
import app.insurance.model.DiscountYear
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList

/**
 * Generic over the view type so the base presenter's view is typed as V; the three constructor
 * arguments go unchanged to BasePresenter.
 */
class VehicleDetailPresenter<V : ThirdPartyDetailView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ThirdPartyDetailPresenter<V> {

    // Returns the fixed model list for the given company
    fun getCarModels(carCompany: CarCompany): ArrayList<CarModel> {
        // A new list is built on each call, so a caller may add to it without affecting later
        // calls.
        val carModels = ArrayList<CarModel>()
        // Company id 1 gets 11 named models, id 2 gets 5, and any other id gets 11 generated
        // entries; ids restart at 1 in each list, so a model id is only unique within its company.
        when (carCompany.companyId) {
            1 -> {
                carModels.add(CarModel(1, "وانت 1 تن"))
                carModels.add(CarModel(2, "2008"))
                carModels.add(CarModel(3, "205"))
                carModels.add(CarModel(4, "206"))
                carModels.add(CarModel(5, "206 تیپ 1 "))
                carModels.add(CarModel(6, "206 تیپ 2 "))
                carModels.add(CarModel(7, "206 تیپ 3 "))
                carModels.add(CarModel(8, "206 تیپ 4 "))
                carModels.add(CarModel(9, "206 تیپ 5 "))
                carModels.add(CarModel(10, "206 کروک "))
                carModels.add(CarModel(11, "206 کروک "))
            }
            2 -> {
                carModels.add(CarModel(1, "A150"))
                carModels.add(CarModel(2, "A160"))
                carModels.add(CarModel(3, "A170"))
                carModels.add(CarModel(4, "A180"))
                carModels.add(CarModel(5, "A200"))
            }
            else -> {
                // For example companyId 7 yields CarModel(1, "Model 1") through CarModel(11,
                // "Model 11").
                for (i in 1..11) {
                    carModels.add(CarModel(i, "Model $i"))
                }
            }
        }
        return carModels
    }

    /**
     * Builds and pushes every list on each call, so repeated calls send fresh objects to the view
     * rather than reusing earlier ones.
     */
    override fun showRetry() {
        super.showRetry()
        // Ids 1 to 15 are set by hand while the names and icons repeat every five entries, so ids
        // 1, 6 and 11 share a name and icon.
        val carCompanies = ArrayList<CarCompany>()
        carCompanies.add(CarCompany(1, name = "پژو", icon = "https://logodix.com/icon/9453.png"))
        carCompanies.add(CarCompany(2, name = "بنز", icon = "https://banner2.kisspng.com/20180401/caw/kisspng-mercedes-benz-c-class-car-luxury-vehicle-daimler-a-mercedes-benz-5ac0a4de80cab4.0535704115225745585275.jpg"))
        carCompanies.add(CarCompany(3, name = "بی ام و", icon = "https://cdn.iconscout.com/icon/free/png-256/bmw-15-569247.png"))
        carCompanies.add(CarCompany(4, name = "مزدا", icon = "https://i.dlpng.com/static/png/342273_preview.png"))
        carCompanies.add(CarCompany(5, name = "هیودای", icon = "https://cdn.freebiesupply.com/logos/thumbs/2x/hyundai-motor-company-2-icon.png"))
        carCompanies.add(CarCompany(6, name = "پژو", icon = "https://logodix.com/icon/9453.png"))
        carCompanies.add(CarCompany(7, name = "بنز", icon = "https://banner2.kisspng.com/20180401/caw/kisspng-mercedes-benz-c-class-car-luxury-vehicle-daimler-a-mercedes-benz-5ac0a4de80cab4.0535704115225745585275.jpg"))
        carCompanies.add(CarCompany(8, name = "بی ام و", icon = "https://cdn.iconscout.com/icon/free/png-256/bmw-15-569247.png"))
        carCompanies.add(CarCompany(9, name = "مزدا", icon = "https://i.dlpng.com/static/png/342273_preview.png"))
        carCompanies.add(CarCompany(10, name = "هیودای", icon = "https://cdn.freebiesupply.com/logos/thumbs/2x/hyundai-motor-company-2-icon.png"))
        carCompanies.add(CarCompany(11, name = "پژو", icon = "https://logodix.com/icon/9453.png"))
        carCompanies.add(CarCompany(12, name = "بنز", icon = "https://banner2.kisspng.com/20180401/caw/kisspng-mercedes-benz-c-class-car-luxury-vehicle-daimler-a-mercedes-benz-5ac0a4de80cab4.0535704115225745585275.jpg"))
        carCompanies.add(CarCompany(13, name = "بی ام و", icon = "https://cdn.iconscout.com/icon/free/png-256/bmw-15-569247.png"))
        carCompanies.add(CarCompany(14, name = "مزدا", icon = "https://i.dlpng.com/static/png/342273_preview.png"))
        carCompanies.add(CarCompany(15, name = "هیودای", icon = "https://cdn.freebiesupply.com/logos/thumbs/2x/hyundai-motor-company-2-icon.png"))
        // When getModels() returns null the safe call skips that company and it keeps no models;
        // since companies are new on each call, models are never appended to the same object
        // twice.
        for (cc in carCompanies) {
            cc.getModels()?.addAll(getCarModels(cc))
        }
        // Companies reach the view already carrying their models, and getCarModels is not called
        // again after this loop.
        view?.showCarCompanies(carCompanies)
        // Construction years get ids 1 to 14 in list order; each label holds two year numbers
        // separated by a dash.
        view?.showConstructionYears(ArrayList<CarConstructionYear>().apply {
            add(CarConstructionYear(1, "2019 - 1398"))
            add(CarConstructionYear(2, "2018 - 1397"))
            add(CarConstructionYear(3, "2017 - 1396"))
            add(CarConstructionYear(4, "2016 - 1395"))
            add(CarConstructionYear(5, "2015 - 1394"))
            add(CarConstructionYear(6, "2014 - 1393"))
            add(CarConstructionYear(7, "2013 - 1392"))
            add(CarConstructionYear(8, "2012 - 1391"))
            add(CarConstructionYear(9, "2011 - 1390"))
            add(CarConstructionYear(10, "2010 - 1398"))
            add(CarConstructionYear(11, "2009 - 1398"))
            add(CarConstructionYear(12, "2008 - 1398"))
            add(CarConstructionYear(13, "2007 - 1398"))
            add(CarConstructionYear(14, "2006 - 1398"))
        })
        // Ids run from 1 to 13 in list order.
        view?.showDiscountYears(ArrayList<DiscountYear>().apply {
            add(DiscountYear(1, "بدون تخفیف"))
            add(DiscountYear(2, "کتر از یک سال"))
            add(DiscountYear(3, "یک سال تخفیف"))
            add(DiscountYear(4, "دو سال تخفیف"))
            add(DiscountYear(5, "سه سال تخفیف"))
            add(DiscountYear(6, "چهار سال تخفیف"))
            add(DiscountYear(7, "پنج سال تخفیف"))
            add(DiscountYear(8, "شش سال تخفیف"))
            add(DiscountYear(9, "هفت سال تخفیف"))
            add(DiscountYear(10, "هشت سال تخفیف"))
            add(DiscountYear(11, "نه سال تخفیف"))
            add(DiscountYear(12, "ده سال تخفیف"))
            add(DiscountYear(13, "بیش از ده سال تخفیف"))
        })
        // Damage types get ids 1 to 7; the click listener requires one only when the damage
        // history flag is true.
        view?.showDamageTypes(ArrayList<DamageType>().apply {
            add(DamageType(1, "یک بار مالی"))
            add(DamageType(2, "دوبار مالی "))
            add(DamageType(3, "بیش از دو بار مالی"))
            add(DamageType(4, "یک بار جانی"))
            add(DamageType(5, "دو بار جانی"))
            add(DamageType(6, "بیش از دو بار جانی"))
            add(DamageType(7, "یک بار مالی و یک بار جانی"))
        })
    }
}
