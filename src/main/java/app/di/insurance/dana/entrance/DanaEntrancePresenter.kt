/*
 * Entrance page presenter contract, adding a submit of the entered fields as a string map.
 */
package app.di.insurance.dana.entrance

import app.ui.base.actions.PageContract
import java.util.HashMap

interface DanaEntrancePresenter<V : DanaEntranceView> : PageContract<V> {

    fun submitEntranceData(entranceData: HashMap<String, String>)
}
