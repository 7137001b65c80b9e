/*
 * Click listener that forwards each click to the activity's onBackPressed, so the button behaves
 * like the back key.
 */
package app.di.subcategorieslist.inject

import android.view.View
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity

class BackClickListener(private val activity: SubcategoriesActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
