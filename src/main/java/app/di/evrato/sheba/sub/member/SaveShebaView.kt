/*
 * View callback the save presenter invokes with the Iban after it has been stored.
 */
package app.di.evrato.sheba.sub.member

import app.account.Iban
import app.ui.base.fragment.BaseView

interface SaveShebaView : BaseView {
    fun showSaved(sheba: Iban)
}
