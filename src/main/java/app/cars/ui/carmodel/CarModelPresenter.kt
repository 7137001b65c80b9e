/*
 * Supplies a vehicle insurance form view with fixed, in-memory choice lists rather than fetched
 * data. When showRetry runs, it first calls the base presenter. It then builds car companies,
 * fills each with models from getModelsForCompany and passes them to the view. Construction years,
 * body discount options, third-party discount options, banks and insurance companies follow in
 * that order. The view is checked for null before each hand-off, so nothing is shown while no view
 * is attached, and the constructor arguments are only forwarded to BasePresenter.
 */
package app.cars.ui.carmodel

import app.data.DataManager
import app.insurance.model.Bank
import app.insurance.model.CarBodyDiscount
import app.insurance.model.CarCompany
import app.insurance.model.CarConstructionYear
import app.insurance.model.CarModel
import app.insurance.model.CarThirdPartyDiscount
import app.insurance.model.InsuranceCompany
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * The bound V : VehicleBodyView is what makes the show* calls on view available below.
 */
class CarModelPresenter<V : VehicleBodyView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehiclePresenter<V> {
    // Fills the view with fixed sample data
    override fun showRetry() {
        // The base implementation runs before any list is built, so whatever it does to the view
        // happens before these lists arrive.
        super.showRetry()

        // Fifteen companies with ids 1 to 15; the same five names and icons appear three times and
        // only the id differs. The id matters because getModelsForCompany chooses a model list by
        // companyId alone.
        val companies = ArrayList<CarCompany>()
        companies.add(
            CarCompany(
                1,
                name = "پژو",
                icon = "https://logodix.com/icon/9453.png"
            )
        )
        companies.add(
            CarCompany(
                2, name = "بنز",
                icon = "https://banner2.kisspng.com/20180401/caw/kisspng-mercedes-benz-c-class-car-luxury-vehicle-daimler-a-mercedes-benz-5ac0a4de80cab4.0535704115225745585275.jpg"
            )
        )
        companies.add(
            CarCompany(
                3,
                name = "بی ام و",
                icon = "https://cdn.iconscout.com/icon/free/png-256/bmw-15-569247.png"
            )
        )

        companies.add(
            CarCompany(
                4,
                name = "مزدا",
                icon = "https://i.dlpng.com/static/png/342273_preview.png"
            )
        )

        companies.add(
            CarCompany(
                5,
                name = "هیودای",
                icon = "https://cdn.freebiesupply.com/logos/thumbs/2x/hyundai-motor-company-2-icon.png"
            )
        )

        companies.add(
            CarCompany(
                6,
                name = "پژو",
                icon = "https://logodix.com/icon/9453.png"
            )
        )
        companies.add(
            CarCompany(
                7, name = "بنز",
                icon = "https://banner2.kisspng.com/20180401/caw/kisspng-mercedes-benz-c-class-car-luxury-vehicle-daimler-a-mercedes-benz-5ac0a4de80cab4.0535704115225745585275.jpg"
            )
        )
        companies.add(
            CarCompany(
                8,
                name = "بی ام و",
                icon = "https://cdn.iconscout.com/icon/free/png-256/bmw-15-569247.png"
            )
        )

        companies.add(
            CarCompany(
                9,
                name = "مزدا",
                icon = "https://i.dlpng.com/static/png/342273_preview.png"
            )
        )

        companies.add(
            CarCompany(
                10,
                name = "هیودای",
                icon = "https://cdn.freebiesupply.com/logos/thumbs/2x/hyundai-motor-company-2-icon.png"
            )
        )

        companies.add(
            CarCompany(
                11,
                name = "پژو",
                icon = "https://logodix.com/icon/9453.png"
            )
        )
        companies.add(
            CarCompany(
                12, name = "بنز",
                icon = "https://banner2.kisspng.com/20180401/caw/kisspng-mercedes-benz-c-class-car-luxury-vehicle-daimler-a-mercedes-benz-5ac0a4de80cab4.0535704115225745585275.jpg"
            )
        )
        companies.add(
            CarCompany(
                13,
                name = "بی ام و",
                icon = "https://cdn.iconscout.com/icon/free/png-256/bmw-15-569247.png"
            )
        )

        companies.add(
            CarCompany(
                14,
                name = "مزدا",
                icon = "https://i.dlpng.com/static/png/342273_preview.png"
            )
        )

        companies.add(
            CarCompany(
                15,
                name = "هیودای",
                icon = "https://cdn.freebiesupply.com/logos/thumbs/2x/hyundai-motor-company-2-icon.png"
            )
        )


        // Each company's model list is filled in place through the safe call; if getModels()
        // returns null, that company gets no models and no error is raised. Example: company 1
        // receives eleven models, company 2 five, and company 6 the eleven placeholder models,
        // since only ids 1 and 2 have their own branch.
        for (company in companies) {
            company.getModels()?.addAll(getModelsForCompany(company))
        }

        // Companies reach the view only after their models are attached, so the view never sees a
        // company before its models have been added.
        if (view != null) view!!.showCarCompanies(companies)

        if (view != null) {
            // Fourteen years with ids 1 to 14, newest first; each label carries two calendar years
            // joined by a dash, and the label text is passed on as written.
            val years = ArrayList<CarConstructionYear>()

            years.add(CarConstructionYear(1, "2019 - 1398"))
            years.add(CarConstructionYear(2, "2018 - 1397"))
            years.add(CarConstructionYear(3, "2017 - 1396"))
            years.add(CarConstructionYear(4, "2016 - 1395"))
            years.add(CarConstructionYear(5, "2015 - 1394"))
            years.add(CarConstructionYear(6, "2014 - 1393"))
            years.add(CarConstructionYear(7, "2013 - 1392"))
            years.add(CarConstructionYear(8, "2012 - 1391"))
            years.add(CarConstructionYear(9, "2011 - 1390"))
            years.add(CarConstructionYear(10, "2010 - 1389"))
            years.add(CarConstructionYear(11, "2009 - 1388"))
            years.add(CarConstructionYear(12, "2008 - 1387"))
            years.add(CarConstructionYear(13, "2007 - 1386"))
            years.add(CarConstructionYear(14, "2006 - 1385"))

            view!!.showConstructionYears(years)
        }


        if (view != null) {
            val bodyTypes = ArrayList<CarBodyDiscount>()
            // In these three options the second argument and year move together: 0 pairs with 0f,
            // 12 with 1f and 6 with 0.5f. Keep the pairs consistent if a new option is added.
            bodyTypes.add(CarBodyDiscount(1, 0, "با خسارت", year = 0f))
            bodyTypes.add(CarBodyDiscount(2, 12, "یک سال", year = 1f))
            bodyTypes.add(CarBodyDiscount(3, 6, "شش ماه", year = 0.5f))

            view!!.showBodyTypes(bodyTypes)
        }


        if (view != null) {
            // The second arguments -2, 6 and 12 are passed through unchanged; what they mean rests
            // in CarThirdPartyDiscount.
            val prices = ArrayList<CarThirdPartyDiscount>()
            prices.add(CarThirdPartyDiscount(1, -2, "فاقد بیمه"))
            prices.add(CarThirdPartyDiscount(2, 6, "کمتر از یک سال"))
            prices.add(CarThirdPartyDiscount(3, 12, "یک سال"))

            view!!.showCarPrices(prices)
        }


        if (view != null) {
            // Bank entries are collected in a list named models and handed to showCarModels. Ids
            // skip 5, so an id is not a position in this list, and every entry passes true as its
            // third argument.
            val models = ArrayList<Bank>()

            models.add(Bank(1, "پارسیان", true))
            models.add(Bank(2, "پاسارگاد", true))
            models.add(Bank(3, "تجارت", true))
            models.add(Bank(4, "صادرات", true))
            models.add(Bank(6, "ملی", true))
            models.add(Bank(7, "ملت", true))
            models.add(Bank(8, "رفاه", true))
            models.add(Bank(9, "کشاورزی", true))
            models.add(Bank(10, "سپه", true))

            view!!.showCarModels(models)
        }


        if (view != null) {
            // Seven insurers with ids 1 to 7, each with a remote icon address loaded by whatever
            // displays it; entries 6 and 7 share the same icon address.
            val coverage = ArrayList<InsuranceCompany>()
            coverage.add(
                InsuranceCompany(
                    1, "دانا",
                    icon = "https://www.azki.com/blog/wp-content/uploads/2018/03/dana-insurance.png"
                )
            )
            coverage.add(
                InsuranceCompany(
                    2, "ایران",
                    icon = "https://www.azki.com/blog/wp-content/uploads/2018/03/iran-insurance.png"
                )
            )
            coverage.add(
                InsuranceCompany(
                    3, "البرز",
                    icon = "https://www.azki.com/blog/wp-content/uploads/2018/03/alborz_insurance.png"
                )
            )
            coverage.add(
                InsuranceCompany(
                    4, "دی",
                    icon = "https://www.azki.com/blog/wp-content/uploads/2018/04/dey-insurance1.png"
                )
            )

            coverage.add(
                InsuranceCompany(
                    5, "سامان",
                    icon = "https://www.azki.com/blog/wp-content/uploads/2018/07/Saman-insurance1.png"
                )
            )

            coverage.add(
                InsuranceCompany(
                    6, "آسیا",
                    icon = "https://www.azki.com/blog/wp-content/uploads/2018/03/Asia-insurance.png"
                )
            )

            coverage.add(
                InsuranceCompany(
                    7, "پاسارگاد",
                    icon = "https://www.azki.com/blog/wp-content/uploads/2018/03/Asia-insurance.png"
                )
            )

            view!!.showCoverages(coverage)
        }
    }

    /**
     * Builds a fresh list on every call, chosen only by companyId: id 1 gets eleven models, id 2
     * gets five, and every other id gets the same eleven placeholder names. Name and icon play no
     * part, so renumbering companies changes which list they receive. Model ids restart at 1 in
     * each list, so they are unique only within one company.
     */
    fun getModelsForCompany(company: CarCompany): ArrayList<CarModel> {
        val models = ArrayList<CarModel>()
        when (company.companyId) {
            1 -> {
                models.add(CarModel(1, "وانت 1 تن"))
                models.add(CarModel(2, "2008"))
                models.add(CarModel(3, "205"))
                models.add(CarModel(4, "206"))
                models.add(CarModel(5, "206 تیپ 1 "))
                models.add(CarModel(6, "206 تیپ 2 "))
                models.add(CarModel(7, "206 تیپ 3 "))
                models.add(CarModel(8, "206 تیپ 4 "))
                models.add(CarModel(9, "206 تیپ 5 "))
                models.add(CarModel(10, "206 کروک "))
                models.add(CarModel(11, "206 کروک "))

            }
            2 -> {
                models.add(CarModel(1, "A150"))
                models.add(CarModel(2, "A160"))
                models.add(CarModel(3, "A170"))
                models.add(CarModel(4, "A180"))
                models.add(CarModel(5, "A200"))

            }
            else -> {
                // This branch also catches any id not listed above, so the method never returns an
                // empty list.
                models.add(CarModel(1, "Model 1"))
                models.add(CarModel(2, "Model 2"))
                models.add(CarModel(3, "Model 3"))
                models.add(CarModel(4, "Model 4"))
                models.add(CarModel(5, "Model 5"))
                models.add(CarModel(6, "Model 6"))
                models.add(CarModel(7, "Model 7"))
                models.add(CarModel(8, "Model 8"))
                models.add(CarModel(9, "Model 9"))
                models.add(CarModel(10, "Model 10"))
                models.add(CarModel(11, "Model 11"))
            }
        }
        return models
    }
}
