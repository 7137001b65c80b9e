/*
 * Defines the persisted debit card row, its display helpers and a built-in registry of banks. Each
 * registry entry is a DebitCard holding a bank name, its card-number prefixes and a logo resource.
 * The companion builds those entries on demand and matches a name or a card number's first six
 * digits against them to pick a logo. Localized bank names come from two app string arrays that
 * are read by the same index.
 */
package app.card.model

import androidx.annotation.DrawableRes
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.util.CommonUtils
import app.util.Logger
import ir.mimelin.android.Base
import ir.mimelin.android.R
import java.io.Serializable

/**
 * Room maps this class to the table that the DAO queries as debitcard.
 */
@Entity
open class DebitCard : Serializable {

    constructor() {
        // Each new card gets a generated id as its primary key, so separately created cards do not
        // replace each other on insert.
        cardId = CommonUtils.generateUuid()
        uploaded = false
        favorite = false
    }

    /**
     * Used for registry entries; chaining to this() gives them an id and the false defaults as
     * well.
     */
    constructor(bankName: String, bins: Array<String>, @DrawableRes logo: Int) : this() {
        this.logoRes = logo
        this.bankName = bankName
        this.bins = bins
    }

    @ColumnInfo(name = "owns_the_card")
    var ownsTheCard: Boolean = false

    fun getExpiryText(): String {
        // "--/--" is returned only when both parts are empty; expYear "27" with an empty month
        // gives "27/".
        if (expYear.isNullOrEmpty() && expMonth.isNullOrEmpty()) {
            return "--/--"
        }
        return "$expYear/$expMonth"
    }

    fun getLocalizedBankName(): String {
        val bankCodesList = Base.getInstance().resources.getStringArray(R.array.banks_code).toList()
        // indexOf gives -1 for an unknown code, which makes the method return "". Otherwise
        // banks_name must be in the same order as banks_code for the index to pick the right name.
        val index = bankCodesList.indexOf(bankName)
        if (index >= 0 && index < bankCodesList.size) {
            return Base.getInstance().resources.getStringArray(R.array.banks_name)[index]
        }
        return ""
    }

    @PrimaryKey
    var cardId = ""

    @ColumnInfo(name = "card_number")
    var cardNumber = ""

    @ColumnInfo(name = "bank_name")
    var bankName = ""

    @ColumnInfo(name = "owner_name")
    var ownerName = ""

    @ColumnInfo(name = "cvv2")
    var cvv2 = ""

    @ColumnInfo(name = "exp_month")
    var expMonth = ""

    @ColumnInfo(name = "exp_year")
    var expYear = ""

    @ColumnInfo(name = "iban")
    var iban = ""

    @ColumnInfo(name = "nick_name")
    var nickName = ""

    @ColumnInfo(name = "uploaded")
    var uploaded = false

    @ColumnInfo(name = "favorite")
    var favorite = false

    /**
     * Not stored in the table, so cards loaded from the database have 0 here; getLogoResByBankName
     * recovers it from bankName.
     */
    @Ignore
    @DrawableRes
    var logoRes: Int = 0

    /**
     * Not stored either, so this is null on loaded cards and set only on registry entries.
     */
    @Ignore
    var bins: Array<String>? = null

    fun buildDescription(): String {
        // Builds lines that each end in a newline: bank name, label, number, and the owner label
        // and name only when ownerName is non-empty.
        var result = getLocalizedBankName() + "\n"
        result += Base.getInstance().getString(R.string.card_number_) + "\n"
        result += this.cardNumber + "\n"
        if (ownerName != "") {
            result += Base.getInstance().getString(R.string.account_owner_) + "\n" + ownerName + "\n"
        }
        return result
    }

    /**
     * Maps a user-facing ownership choice to the boolean stored in owns_the_card and passed to
     * getCards.
     */
    enum class OwnershipType(val isOwnsTheCard: Boolean) {
        ME(true),
        OTHER(false)
    }

    companion object BankRegistry {
        @DrawableRes
        fun getLogoResByBankName(name: String): Int {
            // Scans a freshly built registry and returns the first entry whose name matches
            // exactly, or 0 when none does.
            getAllBanks().forEach { bank ->
                if (bank.bankName == name) {
                    return bank.logoRes
                }
            }
            return 0
        }

        @DrawableRes
        fun getLogoResFromCardNumber(s: String?): Int {
            Logger.log("DebitCard : getLogoFromNumber , $s")
            // A match needs at least seven characters; for "6037991234567890" the prefix "603799"
            // matches the first registry entry and its logo is returned.
            if (s != null && s.length > 6) {
                getAllBanks().forEach { bank ->
                    bank.bins!!.forEach {
                        if (it == s.substring(0, 6)) {
                            Logger.log("DebitCard : bin found. $it")
                            return bank.logoRes
                        }
                    }
                }
            }
            return 0
        }

        /**
         * Builds a new list of new DebitCard objects on every call, each with its own generated
         * id, so lookups pay that cost each time.
         */
        fun getAllBanks(): List<DebitCard> {
            val all = ArrayList<DebitCard>()
            all.apply {
                add(DebitCard("melli", arrayOf("603799"), R.drawable.logo_bank_melli))
                add(DebitCard("sepah", arrayOf("589210"), R.drawable.logo_bank_sepah))
                // A bank may list several prefixes, and any one of them selects that bank's logo.
                add(DebitCard("edbi", arrayOf("627648", "207177"), R.drawable.logo_bank_tosee_sadderat))
                add(DebitCard("bim", arrayOf("627961"), R.drawable.ic_banklogo_sanatvamadan))
                add(DebitCard("keshavarzi", arrayOf("603770", "639217"), R.drawable.logo_bank_keshavarzi))
                add(DebitCard("maskan", arrayOf("628023"), R.drawable.logo_bank_maskan))
                add(DebitCard("post", arrayOf("627760"), R.drawable.logo_bank_post))
                add(DebitCard("ttbank", arrayOf("502908"), R.drawable.logo_bank_tosee_taavon))
                add(DebitCard("enovin", arrayOf("627412"), R.drawable.logo_bank_eghtesad_novin))
                add(DebitCard("parsian", arrayOf("622106", "639194", "627884"), R.drawable.logo_bank_parsian))
                add(DebitCard("bpi", arrayOf("502229", "639347"), R.drawable.logo_daryaftkart_logo_bank_pasargad))
                add(DebitCard("karafarin", arrayOf("627488"), R.drawable.logo_bank_karafarin))
                add(DebitCard("saman", arrayOf("621986"), R.drawable.logo_bank_saman))
                add(DebitCard("sina", arrayOf("639346"), R.drawable.logo_bank_sina))
                add(DebitCard("sarmaye", arrayOf("639607"), R.drawable.logo_bank_sarmaye))
                add(DebitCard("ba24", arrayOf("636214"), R.drawable.logo_bank_ayandeh))
                add(DebitCard("shahr", arrayOf("504706"), R.drawable.logo_bank_shahr))
                add(DebitCard("day", arrayOf("502938"), R.drawable.logo_bank_day))
                add(DebitCard("bsi", arrayOf("603769"), R.drawable.logo_bank_saderat))
                add(DebitCard("mellat", arrayOf("610433", "991975"), R.drawable.logo_bank_mellat))
                add(DebitCard("tejarat", arrayOf("627353", "585983"), R.drawable.logo_bank_tejarat))
                add(DebitCard("refah", arrayOf("589463"), R.drawable.logo_bank_refah))
                add(DebitCard("ansar", arrayOf("627381"), R.drawable.logo_bank_ansar))
                add(DebitCard("mebank", arrayOf("639370"), R.drawable.logo_bank_mehr_iran))
                add(DebitCard("tourism", arrayOf("505416"), R.drawable.logo_bank_tourism))
                add(DebitCard("ghbi", arrayOf("639599"), R.drawable.logo_bank_geavameh))
                add(DebitCard("hibank24", arrayOf("636949"), R.drawable.logo_bank_hekmat_iranian))
                add(DebitCard("izbank", arrayOf("505785"), R.drawable.logo_bank_ilam))
                add(DebitCard("middleeastbank", arrayOf("585947"), R.drawable.logo_bank_middle_east))
                add(DebitCard("kosarfci", arrayOf("505801"), R.drawable.logo_bank_kosar))
                add(DebitCard("qmb", arrayOf("606373"), R.drawable.logo_bank_gharzolhasane_mehr))
                add(DebitCard("bank-melal", arrayOf("606256"), R.drawable.logo_bank_melal))
                add(DebitCard("rqbank", arrayOf("504172"), R.drawable.logo_bank_resalat))
                add(DebitCard("cid", arrayOf("628157"), R.drawable.logo_bank_tosee_etemad))
            }
            return all
        }
    }
}
