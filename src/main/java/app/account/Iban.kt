/*
 * Stores a bank account as a Room row in user_iban and as a JSON object, and derives display text
 * from it. The bank field holds a code. bankName maps that code to a Persian bank name through two
 * resource arrays matched by index. findBankName works from a raw sheba string and returns an
 * entry from the same bankCode array that bankName searches.
 */
package app.account

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.Base
import ir.mimelin.android.R
import java.io.Serializable

@Entity(tableName = "user_iban")
open class Iban @Ignore constructor(
        iban: String,

        firstName: String,

        lastName: String,

        bank: String
) : Serializable {

    @SerializedName("verified")
    @ColumnInfo(name = "verified")
    var verified: Boolean = false

    @SerializedName("iban")
    @ColumnInfo(name = "iban")
    var iban: String = iban

    @SerializedName("fname")
    @ColumnInfo(name = "first_name")
    var firstName: String = firstName

    @SerializedName("lname")
    @ColumnInfo(name = "last_name")
    var lastName: String = lastName

    @SerializedName("bank")
    @ColumnInfo(name = "bank")
    var bank: String = bank

    val fullName: String
        get() = "$firstName $lastName"

    /**
     * This drops the first two characters, usually the country letters, so "IR123" becomes "123".
     * A value of two characters or fewer gives an empty string.
     */
    val ibanWithoutCountry: String
        get() = if (iban.length > 2) iban.substring(2) else ""

    val bankName: String
        get() {
            // The two arrays are paired by position: the code found at index i in bankCode is
            // shown as the name at index i in bank_list_fa. A code that is not listed gives the
            // text "error" instead of throwing.
            val banks = Base.get().resources.getStringArray(R.array.bankCode)
            val bankNames = Base.get().resources.getStringArray(R.array.bank_list_fa)
            val index = banks.indexOf(bank)
            return if (index >= 0 && index < banks.size) bankNames[index] else "error"
        }

    /**
     * This gives three lines: the holder's name, the resolved bank name and the full iban.
     */
    fun describe() = "${fullName}\n${bankName}\n$iban"

    companion object {
        // Looks up the bank code found inside the sheba number and returns the matching bank identifier
        fun findBankName(sheba: String): String? {
            // With an "IR" prefix the code is characters 4 to 6, otherwise 2 to 4. For example,
            // "IR0601..." yields "601". The input must be at least 7 or 5 characters long, or
            // substring throws.
            val prefixIndex = if (sheba.startsWith("IR")) 4 to 7 else 2 to 5
            val bankCode = sheba.substring(prefixIndex.first, prefixIndex.second)
            val banks = Base.get().resources.getStringArray(R.array.banks)
            val bankNames = Base.get().resources.getStringArray(R.array.bankCode)
            val index = banks.indexOf(bankCode)
            return if (index >= 0 && index < banks.size) bankNames[index] else null
        }
    }
}
