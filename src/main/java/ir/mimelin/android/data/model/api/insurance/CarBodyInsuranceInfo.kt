/*
 * Holds the inputs for issuing car body insurance in one mutable object that can be serialized.
 * Every field starts as null, an empty string or an empty map and is filled in later. @Keep stops
 * code shrinking from removing or renaming the class. Serializing it also serializes every
 * non-null object it references, so those types must be Serializable as well.
 */
package ir.mimelin.android.data.model.api.insurance

import androidx.annotation.Keep

import com.alirezaafkar.sundatepicker.components.DateItem

import app.insurance.model.Bank
import app.insurance.model.CarBodyDiscount
import app.insurance.model.CarCompany
import app.insurance.model.CarConstructionYear
import app.insurance.model.CarModel
import app.insurance.model.CarThirdPartyDiscount
import app.insurance.model.InsuranceCompany
import app.insurance.model.InsuranceDetailModel

import java.io.Serializable

/**
 * A helper model to carry data for issuing car body insurance
 */
@Keep
class CarBodyInsuranceInfo : Serializable {
    var carCompany: CarCompany? = null
    var carModel: CarModel? = null
    var carConstructionYear: CarConstructionYear? = null
    /**
     * Prices are kept as text, with an empty string meaning not entered yet.
     */
    var carPrice = ""
    var accessoryPrice = ""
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
     * File paths of the car card images, empty until set.
     */
    var documentCarCardFrontPath = ""
    var documentCarCardBackPath = ""
    var mSelectedCarBodyDiscount: CarBodyDiscount?= null
    var mCarBodyInsuranceExpiryDate: DateItem?= null
    var mSelectedLongTermBank: Bank?= null
    var mSelectedCarThirdPartyInsuranceCompany: InsuranceCompany?= null
    var mSelectedCarThirdPartyDiscount: CarThirdPartyDiscount?= null
    var mSelectedLifeInsuranceCompany: InsuranceCompany?= null
    /**
     * String keys map to a true or false choice. The maps are mutable, so callers can update them
     * in place.
     */
    var mSelectedDiscounts = HashMap<String, Boolean>()
    var mSelectedCovers = HashMap<String, Boolean>()

    /**
     * Prints only the fields up to documentCarCardBackPath. The m-prefixed selections and both
     * maps are left out.
     */
    override fun toString(): String {
        return "CarBodyInsuranceInfo(carCompany=$carCompany, carModel=$carModel, carConstructionYear=$carConstructionYear, carPrice='$carPrice', accessoryPrice='$accessoryPrice', insuranceDetailModel=$insuranceDetailModel, name='$name', nationalId='$nationalId', phone='$phone', sex='$sex', birthday='$birthday', birthMonth='$birthMonth', birthYear='$birthYear', address='$address', postalCode='$postalCode', documentCarCardFrontPath='$documentCarCardFrontPath', documentCarCardBackPath='$documentCarCardBackPath')"
    }
}
