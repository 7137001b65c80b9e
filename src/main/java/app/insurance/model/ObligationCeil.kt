/*
 * Wraps an obligation id and its ceiling value as a selectable item whose subtitle puts the value
 * into a localized hint.
 */
package app.insurance.model

import app.ui.model.SelectionItem
import app.util.CommonUtils
import ir.mimelin.android.Base
import ir.mimelin.android.R
import java.io.Serializable

data class ObligationCeil(var obligationId: Int, val value: String) : SelectionItem(), Serializable {

    override fun getIconRes(): Int {
        return obligationId
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getSubtitle(): String {
        val context = Base.getContext()
        // Falls back to the raw value when it is not a number
        val formatted = try {
            CommonUtils.formatNumber(value.toLong())
        } catch (e: Exception) {
            value
        }
        return context.getString(R.string.obligation_ceil_hint, formatted)
    }

    override fun toString(): String {
        return "ObligationsCeil(id=$obligationId, value=$value)"
    }

}
