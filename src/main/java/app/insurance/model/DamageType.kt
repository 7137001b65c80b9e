/*
 * Damage type offered as a selection item, where the type text serves as both the subtitle and
 * typeName.
 */
package app.insurance.model

import app.ui.model.SelectionItem
import java.io.Serializable

data class DamageType(
    var id: Int,
    var type: String) : SelectionItem(), Serializable {

    override fun getIconRes(): Int = id

    override fun getTitle(): String = ""

    override fun getSubtitle(): String = type

    val typeName get() = type
}
