/*
 * Holds display data for a titled row. It has no equals or hashCode overrides, so two instances
 * compare equal only when they are the same object.
 */
package app.ui.model

import android.text.SpannableStringBuilder

class TitledItemModel(
        val title: String? = "",
        val subtitle: String = "",
        val description: String? = "",
        val clickable: Boolean = false,
        val selected: Boolean = false,
        val visible: Boolean = false,
        val spannable: SpannableStringBuilder? = null,
        val iconRes: Int? = null,
        val iconUrl: String? = null,
        private val tintRes: Int? = null,
        val trailingRes: Int? = null)
