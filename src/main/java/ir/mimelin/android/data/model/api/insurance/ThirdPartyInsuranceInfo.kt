/*
 * Holds the inputs for issuing third-party car insurance in one mutable object that can be
 * serialized. Fields start as null, empty strings or false and are filled in later. @Keep protects
 * the class from removal or renaming during shrinking.
 */
package ir.mimelin.android.data.model.api.insurance

import androidx.annotation.Keep

import app.insurance.model.CarCompany
import app.insurance.model.CarConstructionYear
import app.insurance.model.CarModel
import app.insurance.model.DamageType
import app.insurance.model.DiscountYear
import app.insurance.model.InsuranceDetailModel
import app.radio.model.RadioThumbModel

import java.io.Serializable

/**
 * A helper model to carry data for issuing thirdParty car insurance
 */
@Keep
class ThirdPartyInsuranceInfo : Serializable {
    var carCompany: CarCompany? = null
    var carModel: CarModel? = null
    var carConstructionYear: CarConstructionYear? = null
    var carType: RadioThumbModel? = null
    var carInsuranceExpiry = ""
    /**
     * Defaults to false. damageType and the discount years stay null unless set.
     */
    var hasDamageHistory = false
    var damageType: DamageType? = null
    var discountYear: DiscountYear? = null
    var discountYearBeforeDamage: DiscountYear? = null
    var insuranceDetailModel: InsuranceDetailModel? = null
    var name = ""
    var nationalId = ""
    var phone = ""
    var sex = ""
    var birthday = ""
    var birthMonth = ""
    var birthYear = ""
    var address = ""
    var postalCode = ""
    /**
     * Paths of the document images, empty until set.
     */
    var documentCarCardFrontPath = ""
    var documentCarCardBackPath = ""
    var documentCarPolicyPath = ""

    override fun toString(): String {
        // Stops at insuranceDetailModel, so personal details and document paths are never printed.
        // carType appears under the label carTypeId, in quotes.
        return "ThirdPartyInsuranceInfo(carCompany=$carCompany, carModel=$carModel, carConstructionYear=$carConstructionYear, carTypeId='$carType', carInsuranceExpiry='$carInsuranceExpiry', hasDamageHistory=$hasDamageHistory, damageType=$damageType, discountYear=$discountYear, discountYearBeforeDamage=$discountYearBeforeDamage, insuranceDetailModel=$insuranceDetailModel)"
    }
}
