/*
 * Describes one configurable list row: icons, title and subtitle text with colours and fonts,
 * left-side text or spannable, radio state, type codes, tab index and a key. The class supplies
 * its own equals, hashCode and toString, each covering the same 28 constructor properties, so
 * instances built from equal arguments compare equal and hash alike. Several properties are var,
 * so a change after construction alters both equality and hash.
 */
package app.ui.model

import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.jvm.JvmOverloads
import ir.mimelin.android.R

class ListItemModel @JvmOverloads constructor(
        @field:ColorRes @get:ColorRes val iconColorRes: Int? = null,
        @field:DrawableRes @get:DrawableRes val rightIconRes: Int? = null,
        val rightIconUrl: String = "",
        @field:DrawableRes @get:DrawableRes var leftIconRes: Int? = R.drawable.ic_arrow_left_18,
        @field:ColorInt @get:ColorInt val leftIconColor: Int? = null,
        @field:StringRes @get:StringRes var titleRes: Int? = null,
        val title: String? = null,
        val titleColor: Int? = null,
        val titleFont: Int = R.font.font_list_title,
        var subTitle: String? = null,
        val subTitleFontRes: Int? = null,
        val subTitleColor: Int? = null,
        val leftText: String? = null,
        @field:ColorRes @get:ColorRes val leftTextColor: Int? = null,
        var isCheckedRightRadio: Boolean? = null,
        val leftSpannable: SpannableStringBuilder? = null,
        var rightItemType: Int = 2,
        var leftItemType: Int = 1,
        val leftIconIsClickable: Boolean = true,
        val textItemType: Int = 1,
        var itemType: Int = 1,
        var isSingleLineTitle: Boolean = false,
        val isSingleLineSubTitle: Boolean = false,
        var tabIndex: Int = 0,
        val activityTitleRes: Int = 0,
        val activityTitle: String = "",
        val itemRecyclerViewType: Int = 0,
        val key: String = "") {

    /**
     * A same-reference check returns true at once; otherwise the other object must be a
     * ListItemModel and every property must match with ==, where two nulls count as equal and null
     * against a value does not.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            // leftSpannable is compared through SpannableStringBuilder's own equals, so whether
            // two builders with the same text match is decided by that class.
            other is ListItemModel && this.iconColorRes == other.iconColorRes && this.rightIconRes == other.rightIconRes && this.rightIconUrl == other.rightIconUrl && this.leftIconRes == other.leftIconRes && this.leftIconColor == other.leftIconColor && this.titleRes == other.titleRes && this.title == other.title && this.titleColor == other.titleColor && this.titleFont == other.titleFont && this.subTitle == other.subTitle && this.subTitleFontRes == other.subTitleFontRes && this.subTitleColor == other.subTitleColor && this.leftText == other.leftText && this.leftTextColor == other.leftTextColor && this.isCheckedRightRadio == other.isCheckedRightRadio && this.leftSpannable == other.leftSpannable && this.rightItemType == other.rightItemType && this.leftItemType == other.leftItemType && this.leftIconIsClickable == other.leftIconIsClickable && this.textItemType == other.textItemType && this.itemType == other.itemType && this.isSingleLineTitle == other.isSingleLineTitle && this.isSingleLineSubTitle == other.isSingleLineSubTitle && this.tabIndex == other.tabIndex && this.activityTitleRes == other.activityTitleRes && this.activityTitle == other.activityTitle && this.itemRecyclerViewType == other.itemRecyclerViewType && this.key == other.key
        }
    }

    /**
     * Folds the properties, in the same order as equals, into one Int: for each value, multiply
     * the running result by 31 and add the value. Nulls add 0, Booleans add 1 or 0, Ints add
     * themselves, and overflow wraps silently. Changing a var such as tabIndex while the instance
     * is in a HashSet or is a HashMap key leaves it filed under its old hash.
     */
    override fun hashCode(): Int {
        var result: Int = iconColorRes?.hashCode() ?: 0
        result = 31 * result + (rightIconRes?.hashCode() ?: 0)
        result = 31 * result + rightIconUrl.hashCode()
        result = 31 * result + (leftIconRes?.hashCode() ?: 0)
        result = 31 * result + (leftIconColor?.hashCode() ?: 0)
        result = 31 * result + (titleRes?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (titleColor?.hashCode() ?: 0)
        result = 31 * result + titleFont
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (subTitleFontRes?.hashCode() ?: 0)
        result = 31 * result + (subTitleColor?.hashCode() ?: 0)
        result = 31 * result + (leftText?.hashCode() ?: 0)
        result = 31 * result + (leftTextColor?.hashCode() ?: 0)
        result = 31 * result + (isCheckedRightRadio?.hashCode() ?: 0)
        result = 31 * result + (leftSpannable?.hashCode() ?: 0)
        result = 31 * result + rightItemType
        result = 31 * result + leftItemType
        result = 31 * result + if (leftIconIsClickable) 1 else 0
        result = 31 * result + textItemType
        result = 31 * result + itemType
        result = 31 * result + if (isSingleLineTitle) 1 else 0
        result = 31 * result + if (isSingleLineSubTitle) 1 else 0
        result = 31 * result + tabIndex
        result = 31 * result + activityTitleRes
        result = 31 * result + activityTitle.hashCode()
        result = 31 * result + itemRecyclerViewType
        result = 31 * result + key.hashCode()
        return result
    }

    /**
     * Most labels carry an m prefix that the properties lack; for example, title prints as mTitle.
     * When a property is added, this list, equals and hashCode must all be updated together.
     */
    override fun toString(): String {
        return "ListItemModel(mIconColorRes=" + iconColorRes + ", mRightIconRes=" + rightIconRes + ", mRightIconUrl=" + rightIconUrl + ", mLeftIconRes=" + leftIconRes + ", mLeftIconColor=" + leftIconColor + ", mTitleRes=" + titleRes + ", mTitle=" + title + ", mTitleColor=" + titleColor + ", mTitleFont=" + titleFont + ", mSubTitle=" + subTitle + ", mSubTitleFontRes=" + subTitleFontRes + ", mSubTitleColor=" + subTitleColor + ", mLeftText=" + leftText + ", mLeftTextColor=" + leftTextColor + ", isCheckedRightRadio=" + isCheckedRightRadio + ", mLeftSpannable=" + leftSpannable + ", mRightItemType=" + rightItemType + ", mLeftItemType=" + leftItemType + ", mLeftIconIsClickable=" + leftIconIsClickable + ", mTextItemType=" + textItemType + ", mItemType=" + itemType + ", isSingleLineTitle=" + isSingleLineTitle + ", isSingleLineSubTitle=" + isSingleLineSubTitle + ", mTabIndex=" + tabIndex + ", mActivityTitleRes=" + activityTitleRes + ", mActivityTitle=" + activityTitle + ", mItemRecyclerViewType=" + itemRecyclerViewType + ", mKey=" + key + ")"
    }

}
