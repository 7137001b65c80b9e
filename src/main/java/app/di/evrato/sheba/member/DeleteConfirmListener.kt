/*
 * Runs once the user confirms a delete, passing the chosen Iban and its row position to the
 * fragment's presenter.
 */
package app.di.evrato.sheba.member

import app.account.Iban
import app.ui.sheet.ConfirmBottomSheet

internal class DeleteConfirmListener(
        val fragment: ShebaListFragment,
        val iban: Iban,
        val position: Int) : ConfirmBottomSheet.OnDoneClickListener {
    override fun onDone() {
        fragment.mPresenter.deleteSheba(iban, position)
    }
}
