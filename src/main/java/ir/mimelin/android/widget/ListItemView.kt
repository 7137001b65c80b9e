/*
 * Builds one row of a list as a horizontal LinearLayout: an optional left widget (icon, switch or
 * text), a weighted title column that may hold a subtitle, and an optional right widget (icon or
 * radio button). Row content comes from a ListItemModel, from XML attributes (turned into a model)
 * or from constructor arguments, and is copied into the m-prefixed fields. init then reads those
 * fields, builds the child views in left, title, right order, and fills them with icon, title,
 * subtitle and left text. setItem clears all children before calling init, so a view can be reused
 * for another model. Most setters change only views that already exist, so they need init to have
 * run first.
 */
package ir.mimelin.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import app.widget.listeners.ListItemLeftIconClickListener
import app.ui.model.ListItemModel
import app.util.FontUtils
import app.util.Logger
import app.util.getColorFromRes
import app.util.getColorInt
import app.util.getCompatDrawable
import app.util.loadImageWithPlaceholder

import ir.mimelin.android.R

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalPadding

@SuppressLint("ViewConstructor")
class ListItemView : LinearLayout {

    /**
     * Builds no child views, so the row stays empty until setItem or init is called.
     */
    constructor(context: Context) : super(context, null, 0)

    /**
     * The three type codes are set before init because init and the initXxxView methods choose
     * which children to build from them.
     */
    constructor(context: Context, rightItemType: Int, textItemType: Int, itemType: Int) : super(context) {
        this.mItemType = itemType
        this.mTextItemType = textItemType
        this.mRightItemType = rightItemType
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // Reads the styled attributes into the fields, then hands them to setItem as a model,
        // which copies them back and runs init.
        context.obtainStyledAttributes(attrs, R.styleable.ListItemView, 0, 0).apply {

            mLeftItemType = getInt(R.styleable.ListItemView_leftItemType, LEFT_ITEM_TYPE_NONE)

            mIconRes = getResourceId(R.styleable.ListItemView_icon, 0)

            mLeftIconRes = getResourceId(R.styleable.ListItemView_leftIcon, 0)

            // With no iconTint given, the tint falls back to a color resource instead of null, so
            // setIconColorRes still applies a filter.
            mIconColorRes = getResourceId(R.styleable.ListItemView_iconTint, R.color.transparent)

            // A missing title yields 0, and the takeIf below maps it to null so init falls back to
            // the plain titleString.
            mTitleRes = getResourceId(R.styleable.ListItemView_title, 0)

            mTitle = getString(R.styleable.ListItemView_titleString)

            mSubTitle = getString(R.styleable.ListItemView_subTitle)

            mSubTitleColor = getColor(R.styleable.ListItemView_subTitleColor, getColorFromRes(R.color.light_text))

            mRightItemType = getInt(R.styleable.ListItemView_rightItemType, RIGHT_ITEM_TYPE_NONE)

            mLeftItemType = getInt(R.styleable.ListItemView_leftItemType, LEFT_ITEM_TYPE_NONE)

            mTextItemType = getInt(R.styleable.ListItemView_textItemType, TEXT_ITEM_TYPE_ONE)

            mItemType = getInt(R.styleable.ListItemView_itemType, ITEM_TYPE_NORMAL)

            setItem(
                ListItemModel(
                    mIconColorRes,
                    mIconRes,
                    leftIconRes = mLeftIconRes,
                    titleRes = mTitleRes?.takeIf { it != 0 },
                    title = mTitle,
                    subTitle = mSubTitle,
                    subTitleColor = mSubTitleColor,
                    rightItemType = mRightItemType,
                    leftItemType = mLeftItemType,
                    textItemType = mTextItemType,
                    itemType = mItemType
                )
            )

            // The TypedArray is released only after setItem, and every value has already been
            // copied out of it by then.
            recycle()
        }
    }

    companion object {

        /**
         * ITEM_TYPE_NORMAL selects the 48 height, and TEXT_ITEM_TYPE_TWO_LINE, when used as an
         * item type, selects the 56 height plus a subtitle view.
         */
        private const val ITEM_TYPE_NORMAL = 1

        private const val TEXT_ITEM_TYPE_TWO_LINE = 2

        private const val TEXT_ITEM_TYPE_ONE = 1

        private const val RIGHT_ITEM_TYPE_NONE = 1

        private const val RIGHT_ITEM_TYPE_ICON = 2

        private const val RIGHT_ITEM_TYPE_RADIO_BUTTON = 6

        private const val LEFT_ITEM_TYPE_NONE = 1

        private const val LEFT_ITEM_TYPE_LEFT_ICON = 2

        private const val LEFT_ITEM_TYPE_SWITCH = 3

        private const val LEFT_ITEM_TYPE_LEFT_TEXT = 4
    }

    /**
     * Worked out in init from mItemType and used as the row's minimum height, so a two-line row is
     * never shorter than list_item_height_56.
     */
    private var itemHeight: Int = 0

    /**
     * Defaults to a right icon here, but the XML constructor passes RIGHT_ITEM_TYPE_NONE when the
     * attribute is absent.
     */
    var mRightItemType = RIGHT_ITEM_TYPE_ICON
    var mLeftItemType = LEFT_ITEM_TYPE_NONE
    var mTextItemType = TEXT_ITEM_TYPE_ONE
    var mItemType = ITEM_TYPE_NORMAL
    private var singleLineTitle = false
    private var singleLineSubTitle = false

    @DrawableRes
    var mIconRes: Int? = null
    /**
     * Loaded only when mIconRes is null and this is not empty.
     */
    var mIconUrl = ""
    private var rightRadioButton: AppCompatRadioButton? = null
    private var switchView: SwitchCompat? = null
    private var titleView: AppCompatTextView? = null
    private var subTitleView: AppCompatTextView? = null
    private var leftTextView: AppCompatTextView? = null
    private var rightIconView: AppCompatImageView? = null
    private var leftIconView: AppCompatImageView? = null

    @StringRes
    var mTitleRes: Int? = null
    var mTitle: String? = null
    var mTitleColor: Int? = null
    var mTitleFont: Int? = null
    var mSubTitle: String? = null
    @ColorInt
    var mSubTitleColor: Int? = null
    @FontRes
    var mSubTitleFontRes: Int? = null
    @ColorRes
    var mIconColorRes: Int? = null
    @ColorRes
    var mLeftIconColor: Int? = null
    @DrawableRes
    var mLeftIconRes: Int? = null
    private var titleContainer: LinearLayout? = null
    var mLeftSpannable: SpannableStringBuilder? = null

    var mLeftText: String? = null
    @ColorRes
    var mLeftTextColor: Int? = null
    /**
     * Kept for callers to assign. The click handler attached in initLeftView receives the row
     * itself, not this field.
     */
    var mLeftIconClickListener: OnLeftIconClickListener? = null

    var mLeftIconIsClickable: Boolean = true

    constructor(context: Context, @DrawableRes icon: Int, @StringRes title: Int) : super(context) {
        mRightItemType = RIGHT_ITEM_TYPE_ICON
        mIconRes = icon
        mTitleRes = title
        init()
    }

    constructor(context: Context, @DrawableRes icon: Int, @ColorRes iconColor: Int, @StringRes title: Int, subTitle: String) : super(context) {
        mRightItemType = RIGHT_ITEM_TYPE_ICON
        mTextItemType = TEXT_ITEM_TYPE_ONE
        // Stores the text constant as the item type, so init picks the taller height and builds
        // and fills a subtitle.
        mItemType = TEXT_ITEM_TYPE_TWO_LINE
        mIconRes = icon
        mTitleRes = title
        mSubTitle = subTitle
        mIconColorRes = iconColor
        init()
    }

    constructor(context: Context, @DrawableRes icon: Int, @ColorRes iconColor: Int, title: String, subTitle: String) : super(context) {
        mRightItemType = RIGHT_ITEM_TYPE_ICON
        mTextItemType = TEXT_ITEM_TYPE_ONE
        mItemType = TEXT_ITEM_TYPE_TWO_LINE
        mIconRes = icon
        mTitle = title
        mSubTitle = subTitle
        mIconColorRes = iconColor
        init()
    }

    /**
     * Placeholder 0 is passed to loadImageWithPlaceholder. Does nothing unless the right icon view
     * exists, which needs RIGHT_ITEM_TYPE_ICON.
     */
    private fun setIconUrl(iconUrl: String) {
        rightIconView?.loadImageWithPlaceholder(context, iconUrl, 0)
    }

    /**
     * Adds at most one left child based on mLeftItemType, and adds nothing for LEFT_ITEM_TYPE_NONE
     * or unknown codes. It runs first in init, so that child comes before the title in the row.
     */
    fun initLeftView() {
        when (mLeftItemType) {
            LEFT_ITEM_TYPE_LEFT_ICON -> {
                leftIconView = AppCompatImageView(context)

                val bckLeftIconParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                leftIconView?.let { it.horizontalPadding = resources.getDimensionPixelSize(R.dimen.space_20) }
                leftIconView?.let { it.verticalPadding = resources.getDimensionPixelSize(R.dimen.space_20) }
                val outValue = TypedValue()
                // Resolves the theme's selectable background so the icon shows touch feedback. The
                // resolved resource id is then used as its background.
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                leftIconView?.setBackgroundResource(outValue.resourceId)
                // Clickability and the listener both follow mLeftIconIsClickable, so a
                // non-clickable icon lets touches fall through to the row.
                leftIconView?.isClickable = mLeftIconIsClickable
                bckLeftIconParams.gravity = Gravity.CENTER_VERTICAL
                leftIconView?.layoutParams = bckLeftIconParams
                mLeftIconColor?.let {
                    leftIconView?.setColorFilter(mLeftIconColor!!)
                }
                if (mLeftIconIsClickable) {
                    leftIconView?.setOnClickListener(ListItemLeftIconClickListener(this))
                }
                addView(leftIconView)
            }

            LEFT_ITEM_TYPE_SWITCH -> {
                switchView = SwitchCompat(context)
                // Mirrors the switch horizontally, which flips the side the thumb starts on.
                switchView?.rotationY = 180f
                val switchParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // margin from top and bottom
                switchParams.topMargin = resources.getDimensionPixelSize(R.dimen.space_4)
                switchParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.space_4)
                switchParams.leftMargin = resources.getDimensionPixelSize(R.dimen.space_7)

                switchView?.layoutParams = switchParams
                // The switch takes no touches or focus, so taps go to the row, and callers change
                // its state with toggleSwitch or setSwitchCheck.
                switchView?.isClickable = false
                switchView?.isFocusable = false
                addView(switchView)
            }

            LEFT_ITEM_TYPE_LEFT_TEXT -> {

                leftTextView = AppCompatTextView(context)
                leftTextView?.typeface = FontUtils.getRegularFont(context)
                // mLeftTextColor is a color resource resolved here. styleLeftText overwrites it,
                // so a later init uses the styled color.
                mLeftTextColor?.let {
                    leftTextView?.setTextColor(context.getColorInt(it))
                }
                val llpRightText = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                llpRightText.leftMargin = resources.getDimensionPixelSize(R.dimen.space_4)

                llpRightText.gravity = Gravity.CENTER_VERTICAL
                leftTextView?.layoutParams = llpRightText
                addView(leftTextView)
            }

            else -> {

            }
        }
    }

    /**
     * Adds at most one right child after the title column. RIGHT_ITEM_TYPE_NONE and any other code
     * add nothing, and then the icon and radio setters have no view to change.
     */
    fun initRightView() {
        when (mRightItemType) {
            RIGHT_ITEM_TYPE_ICON -> {

                rightIconView = AppCompatImageView(context)
                val bckRightIconParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                bckRightIconParams.rightMargin = resources.getDimensionPixelSize(R.dimen.space_4)
                bckRightIconParams.gravity = Gravity.CENTER_VERTICAL
                rightIconView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                rightIconView?.layoutParams = bckRightIconParams
                addView(rightIconView)
            }

            RIGHT_ITEM_TYPE_RADIO_BUTTON -> {

                rightRadioButton = AppCompatRadioButton(context)
                val rightRadioButtonLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                rightRadioButtonLp.rightMargin = resources.getDimensionPixelSize(R.dimen.space_4)
                rightRadioButtonLp.gravity = Gravity.CENTER_VERTICAL
                rightRadioButton?.layoutParams = rightRadioButtonLp
                addView(rightRadioButton)
            }
        }
    }

    /**
     * Must run after initTitleView, because it adds itself to titleContainer. If the container is
     * null, the subtitle view is built but never attached.
     */
    fun initSubTitleView() {
        subTitleView = AppCompatTextView(context)
        subTitleView?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        // Falls back to R.color.light_text when no subtitle color was given.
        subTitleView?.let { it.textColor = mSubTitleColor ?: getColorFromRes(R.color.light_text) }
        subTitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        // With no subtitle font resource, the regular font resource is used.
        subTitleView?.typeface = FontUtils.getFont(context, mSubTitleFontRes ?: R.font.abc_regular)
        // singleLineSubTitle is read only here, at view creation, so changing it later has no
        // effect until the next init.
        if (singleLineSubTitle) {
            subTitleView?.maxLines = 1
            subTitleView?.ellipsize = TextUtils.TruncateAt.END
        }
        titleContainer?.addView(subTitleView)
    }

    fun initTitleView() {
        titleView = AppCompatTextView(context)
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleView?.let { it.textColor = mTitleColor ?: getColorFromRes(R.color.default_text) }
        // If mTitleFont is set but FontUtils.getFont returns null, the regular font is used. If
        // mTitleFont is null, the elvis branch also sets the regular font.
        mTitleFont?.let {

            titleView?.typeface = FontUtils.getFont(context, it) ?: FontUtils.getRegularFont(context)
        } ?: titleView?.setTypeface(FontUtils.getRegularFont(context))

        titleView?.gravity = Gravity.RIGHT
        if (singleLineTitle) {
            titleView?.maxLines = 1
            titleView?.ellipsize = TextUtils.TruncateAt.END
        }

        // The title column is rebuilt on every init and holds the title and, for two-line items,
        // the subtitle beneath it.
        titleContainer = LinearLayout(context)
        titleContainer?.setBackgroundColor(Color.TRANSPARENT)
        titleContainer?.orientation = LinearLayout.VERTICAL
        titleContainer?.gravity = Gravity.CENTER_VERTICAL
        val titleParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleParams.gravity = Gravity.CENTER_VERTICAL
        // A right widget gets space_6 of margin from the title, and without one the title ends
        // space_4 from the edge.
        if (mRightItemType != RIGHT_ITEM_TYPE_NONE) {
            titleParams.rightMargin = resources.getDimensionPixelSize(R.dimen.space_6)
        } else {
            titleParams.rightMargin = resources.getDimensionPixelSize(R.dimen.space_4)
        }

        // Weight 1 lets the title column take all width left over by the left and right widgets,
        // which pushes the right widget to the row's end.
        titleParams.weight = 1f
        titleContainer?.layoutParams = titleParams

        titleContainer?.addView(titleView)
        addView(titleContainer)
    }

    /**
     * Appends children without clearing old ones, so calling it twice without removeAllViews (as
     * setItem does) duplicates the row's views. The order is: height and background, then the
     * views left to right, then their content.
     */
    fun init() {
        itemHeight = when (mItemType) {
            ITEM_TYPE_NORMAL -> resources.getDimensionPixelSize(R.dimen.list_item_height_48)
            TEXT_ITEM_TYPE_TWO_LINE -> resources.getDimensionPixelSize(R.dimen.list_item_height_56)
            else -> resources.getDimensionPixelSize(R.dimen.list_item_height_48)
        }
        this.orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        minimumHeight = itemHeight
        layoutParams = params
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setBackgroundResource(outValue.resourceId)
        initLeftView()
        initTitleView()
        if (mItemType == TEXT_ITEM_TYPE_TWO_LINE) {

            initSubTitleView()
        }
        initRightView()
        // A null mIconRes is ignored, which lets the URL branch below load a remote icon instead.
        setRightIcon(mIconRes)
        if (mIconRes == null && mIconUrl != "") {
            setIconUrl(mIconUrl)
        }
        // A string resource wins over the plain string. For example, titleRes 0 from XML becomes
        // null, so titleString is shown.
        if (mTitleRes == null) {
            setTitle(mTitle)
        } else {
            setTitle(mTitleRes)
        }
        setIconColorRes(mIconColorRes)
        setLeftIcon(mLeftIconRes)
        if (mItemType == TEXT_ITEM_TYPE_TWO_LINE) {
            setSubTitle(mSubTitle)
        }
        // The spannable is set after the plain text, so when both are present the spannable is
        // what shows.
        if (mLeftItemType == LEFT_ITEM_TYPE_LEFT_TEXT) {
            mLeftText?.let {
                leftTextView?.text = mLeftText
            }
            mLeftSpannable?.let {
                leftTextView?.text = mLeftSpannable
            }
        }
    }

    /**
     * For a switch row it throws NullPointerException if the switch was not built yet. Every other
     * row type reports false.
     */
    val isSwitchChecked: Boolean
        get() = when (mLeftItemType) {

            LEFT_ITEM_TYPE_SWITCH -> {

                switchView?.isChecked ?: throw NullPointerException()
            }
            else -> {
                false
            }
        }

    /**
     * Has no effect when the row has no switch.
     */
    fun toggleSwitch() {
        switchView?.let {

            it.isChecked = !it.isChecked
        }
    }

    /**
     * Applies the tint only when the right widget is an icon.
     */
    fun setIconColor(@ColorInt color: Int) {

        if (mRightItemType == RIGHT_ITEM_TYPE_ICON) {
            rightIconView?.setColorFilter(color)
        }
    }

    /**
     * Null or 0 leaves the icon untinted. Other values are resolved from resources into a color
     * integer first.
     */
    fun setIconColorRes(@ColorRes color: Int?) {
        color?.let {

            if (color != 0) {
                setIconColor(context.getColorInt(color))
            }
        }
    }

    /**
     * Stores the resource even when there is no left icon view, so a later init draws it.
     */
    fun setLeftIcon(@DrawableRes icon: Int?) {
        mLeftIconRes = icon
        mLeftIconRes?.let {
            leftIconView?.setImageDrawable(context.getCompatDrawable(it))
        }
    }

    /**
     * Ignored unless the row was built with left text.
     */
    fun setLeftText(spannableText: SpannableStringBuilder?) {
        if (mLeftItemType == LEFT_ITEM_TYPE_LEFT_TEXT) {
            leftTextView?.text = spannableText
        }
    }

    /**
     * Unlike mLeftTextColor, this takes an already resolved color and is not stored, so the next
     * init drops it.
     */
    fun setLeftTextColor(@ColorInt color: Int?) {
        color?.let {
            if (mLeftItemType == LEFT_ITEM_TYPE_LEFT_TEXT) {
                leftTextView?.let { view -> view.textColor = it }
            }
        }
    }

    /**
     * Null is ignored, which keeps the current drawable.
     */
    fun setRightIcon(@DrawableRes icon: Int?) {
        icon?.let {
            rightIconView?.setImageDrawable(context.getCompatDrawable(it))
        }
    }

    /**
     * Only stores the flag. It applies at the next init, and setItem replaces it with the model's
     * value.
     */
    fun setSingleLineSubTitle(singleLineSubTitle: Boolean) {
        this.singleLineSubTitle = singleLineSubTitle
    }

    fun setSingleLineTitle(singleLineTitle: Boolean) {
        this.singleLineTitle = singleLineTitle
    }

    fun setSubTitle(subTitle: String?) {
        subTitle?.let {
            subTitleView?.text = subTitle
        }
    }

    /**
     * A null color throws NullPointerException while the log message is built, before any color is
     * applied.
     */
    fun setSubtitleTextColor(color: Int?) {
        Logger.log("ListItemView , subtitle color is $color : ${Integer.toHexString(color ?: throw NullPointerException())}")
        subTitleView?.setTextColor(color)
    }

    fun setSwitchCheck(checked: Boolean) {
        when (mLeftItemType) {

            LEFT_ITEM_TYPE_SWITCH -> {
                switchView?.isChecked = checked
            }
            else -> {
            }
        }
    }

    /**
     * Null keeps the current text, it does not clear it.
     */
    fun setTitle(title: String?) {
        title?.let {

            titleView?.text = title
        }
    }

    /**
     * Takes a color resource, which is resolved to a color before it is applied.
     */
    fun setTitleTextColor(@ColorRes color: Int?) {
        color?.let {

            titleView?.setTextColor(context.getColorInt(color))
        }
    }

    /**
     * Attaches to the current title view only. A later setItem or init builds a new title view
     * without this watcher.
     */
    fun setTitleTextWatcher(textWatcher: TextWatcher) {
        titleView?.addTextChangedListener(textWatcher)
    }

    fun setTitleTypeface(typeface: Typeface?) {
        typeface?.let {
            titleView?.typeface = it
        }
    }

    fun setTitle(@StringRes title: Int?) {
        title?.let {

            titleView?.setText(title)
        }
    }

    fun setLeftText(text: String?) {
        if (mLeftItemType == LEFT_ITEM_TYPE_LEFT_TEXT) {

            leftTextView?.text = text
        }
    }

    /**
     * Ignored unless the right widget is a radio button.
     */
    fun setRadioChecked(checked: Boolean) {
        if (mRightItemType == RIGHT_ITEM_TYPE_RADIO_BUTTON) {

            rightRadioButton?.isChecked = checked
        }
    }

    /**
     * Copies every model field, removes all children, and rebuilds through init. It returns this
     * so calls can be chained.
     */
    fun setItem(item: ListItemModel): ListItemView {
        removeAllViews()

        mIconRes = item.rightIconRes

        mIconUrl = item.rightIconUrl

        mTitleRes = item.titleRes

        mTitle = item.title

        mSubTitle = item.subTitle

        mSubTitleColor = item.subTitleColor

        mSubTitleFontRes = item.subTitleFontRes

        mIconColorRes = item.iconColorRes

        mTitleFont = item.titleFont

        mTitleColor = item.titleColor

        mLeftItemType = item.leftItemType

        mLeftIconIsClickable = item.leftIconIsClickable

        mLeftIconRes = item.leftIconRes

        mLeftIconColor = item.leftIconColor

        mRightItemType = item.rightItemType

        mTextItemType = item.textItemType

        mItemType = item.itemType

        mLeftSpannable = item.leftSpannable

        mLeftText = item.leftText

        mLeftTextColor = item.leftTextColor

        singleLineTitle = item.isSingleLineTitle

        singleLineSubTitle = item.isSingleLineSubTitle

        init()
        return this
    }

    fun styleLeftText(text: String?) {
        if (mLeftItemType == LEFT_ITEM_TYPE_LEFT_TEXT) {
            leftTextView?.text = text
            // The color is stored in the field as well as applied, so the badge color survives a
            // later init. The size, font and background do not.
            mLeftTextColor = R.color.tertiary_text
            leftTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            leftTextView?.typeface = FontUtils.getBoldFont(context)
            leftTextView?.setTextColor(context.getColorInt(mLeftTextColor ?: throw NullPointerException()))
            leftTextView?.background = context.getCompatDrawable(R.drawable.badge_7_circle_white)
        }
    }

    /**
     * Callback type for a tap on the left icon, held in mLeftIconClickListener.
     */
    interface OnLeftIconClickListener {
        fun onClick()
    }
}
