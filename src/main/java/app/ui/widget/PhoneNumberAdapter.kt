/*
 * Feeds an autocomplete dropdown of UserPhoneNumber rows. allItems keeps a copy of the given list,
 * and visibleItems is the list that count, getItem and getView read. PhoneNumberFilter replaces
 * visibleItems as the user types. getView binds each row by its sortOrder into an
 * AutoCompletePhoneListItemView, and creates a new one when there is no view to recycle.
 */
package app.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.annotation.LayoutRes
import app.account.UserPhoneNumber
import app.util.FontUtils
import app.util.ResourceUtils
import ir.mimelin.android.R
import ir.mimelin.android.widget.AutoCompletePhoneListItemView

class PhoneNumberAdapter(private val mContext: Context, @param:LayoutRes private val viewResourceId: Int, private val items: ArrayList<UserPhoneNumber>) : ArrayAdapter<UserPhoneNumber>(mContext, viewResourceId, items) {

    /**
     * A copy, so later changes to the list passed in do not change the filter's source.
     */
    var allItems: ArrayList<UserPhoneNumber> = ArrayList<UserPhoneNumber>(items)
    /**
     * Starts with every item. The filter may swap in a new list object, so do not hold references
     * to it.
     */
    var visibleItems:ArrayList<UserPhoneNumber> = ArrayList<UserPhoneNumber>()

    /**
     * One watcher instance is shared by every row.
     */
    val textWatcher = CardNumberFormatWatcher2(context, 4F)
    private val filter: PhoneNumberFilter

    init {
        allItems = ArrayList<UserPhoneNumber>(items)
        visibleItems.addAll(allItems)
        filter = PhoneNumberFilter(this)
    }

    override fun getCount(): Int {
        return visibleItems.size
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var v = convertView as AutoCompletePhoneListItemView?
        try {
            val vh: AutoCompletePhoneListItemView
            if (v == null) {
                vh = AutoCompletePhoneListItemView(context)
                v = vh
            } else {
                vh = v
            }
            // Each branch sets only the properties it lists. Anything else, such as the title
            // colour in the 15 branch, stays as the recycled view last had it, and any other
            // sortOrder value leaves the row untouched.
            when (visibleItems[position].sortOrder) {
                // saved phone number
                10 -> {
                    vh.setIconColor(null)
                    vh.setTextWatcher(textWatcher)
                    vh.setTitle(visibleItems[position].nickname)
                    vh.setSubTitle(visibleItems[position].phoneNumber)
                    val operator = Operator.fromPhoneNumber(visibleItems[position].phoneNumber)
                    val icon = Operator.getOperatorIcon(operator)
                    // When Operator returns an icon id of 0, the row falls back to
                    // R.drawable.png_mtn.
                    vh.setIcon(ResourceUtils.getCompatDrawable(context, if (icon == 0) R.drawable.png_mtn else icon))
                    vh.setTitleColor(ResourceUtils.getColorInt(context, R.color.deepZircon))
                    vh.setTitleTypeFace(FontUtils.getRegularFont(context))

                }
                // section header
                12 ->{
                    vh.setTextWatcher(textWatcher)
                    vh.setTitle(context.getString(R.string.saved_mobile_number))
                    vh.setSubTitle(null)
                    vh.setIcon(ResourceUtils.getCompatDrawable(context, R.drawable.ic_contacts))
                    vh.setTitleColor(ResourceUtils.getColorInt(context, R.color.deepGray))
                    vh.setTitleTypeFace(FontUtils.getBoldFont(context))

                }
                // entry for a new number
                15 ->{
                    vh.setTextWatcher(textWatcher)
                    vh.setTitle(null)
                    vh.setSubTitle(context.getString(R.string.enter_new_number))
                    vh.setIcon(null)

                }
                else -> {}
            }
        } catch (e: Exception) {
            // A binding failure is printed, and the view is still returned whether or not it was
            // fully bound.
            e.printStackTrace()
        }

        return v
    }

    override fun getItem(index: Int): UserPhoneNumber? {
        // Indexes visibleItems, so positions follow the current filter result.
        return visibleItems[index]
    }
}
