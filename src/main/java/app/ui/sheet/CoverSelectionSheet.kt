/*
 * Builds and shows a bottom-sheet dialog where the user switches extra car-insurance covers on and
 * off and picks the discount, insurer, bank or expiry date that some covers need. The whole view
 * tree is built in code once, from the constructor. Callers then configure the sheet through
 * chained setters (setCovers, the list setters, setListener) and call updateSelection, which
 * rebinds clicks, syncs every checkbox and option button with the stored state, and shows the
 * dialog. Checkbox taps go through toggleCoverFor and picked dates arrive through onDateSet; both
 * read and write the shared selectedCovers map and the nullable pick fields, which are internal so
 * the click-listener classes can reach them.
 */
package app.ui.sheet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.widget.NestedScrollView
import androidx.transition.TransitionManager
import app.insurance.model.Bank
import app.insurance.model.CarBodyDiscount
import app.insurance.model.CarThirdPartyDiscount
import app.insurance.model.InsuranceCompany
import app.ui.widget.LayoutParamsFactory
import app.util.ResourceUtils
import app.util.setSimpleRippleBackground
import com.alirezaafkar.sundatepicker.components.DateItem
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.CheckableListItemView
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.bannerslider.ArrowButton
import java.util.Calendar

/**
 * Implements DateSetListener so picked dates come back to onDateSet; the only constructor argument
 * is the Context, and all sheet state lives in this instance.
 */
class CoverSelectionSheet(val context: Context) : DateSetListener {

    /**
     * All lateinit views are assigned inside buildLayout, which runs from init, so they are ready
     * before any public method can be called.
     */
    private lateinit var rootLayout                             : FrameLayout
    private lateinit var topShadow                              : View
    private lateinit var scrollView                             : NestedScrollView
    private lateinit var containerLayout                        : LinearLayout
    private lateinit var checkboxImported                       : CheckableListItemView
    private lateinit var checkboxZeroKilometer                  : CheckableListItemView
    private lateinit var checkboxCarBodyDiscount                : CheckableListItemView
    private lateinit var checkboxCarThirdPartyDiscount          : CheckableListItemView
    private lateinit var checkboxLifeInsurance                  : CheckableListItemView
    private lateinit var checkboxHaveLongTermAccount            : CheckableListItemView
    /**
     * The option buttons marked internal can be reached by the listener classes, which receive
     * this sheet as their argument.
     */
    internal lateinit var btnSelectBodyDiscount                 : ArrowButton
    private lateinit var btnSelectBodyInsuranceExpiry           : HSButton
    internal lateinit var btnSelectThirdPartyInsuranceCompany   : ArrowButton
    internal lateinit var btnSelectThirdPartyDiscount           : ArrowButton
    internal lateinit var btnSelectLifeInsuranceCompany         : ArrowButton
    internal lateinit var btnSelectLongTermAccountBank          : ArrowButton
    private lateinit var tvTitle                                : HSTextView
    private lateinit var ivClose                                : ImageView
    private lateinit var llButton                               : LinearLayout
    private lateinit var btnSubmit                              : HSButton
    private lateinit var bottomShadow                           : View

    /**
     * Created once in setUp; dismissSheet sets it to null, and because setUp runs only from init,
     * a dismissed instance's dialog calls become no-ops and a new CoverSelectionSheet is needed to
     * show the sheet again.
     */
    private var bottomSheetDialog   : BottomSheetDialog? = null
    /**
     * Rebuilt on every updateSelection from the dialog's sheet container.
     */
    private var bottomSheetBehavior : BottomSheetBehavior<*>? = null

    private var rootView                : View? = null
    /**
     * Fraction between 0 and 1 read by the root layout's dispatchDraw; 0 gives fully rounded top
     * corners, 1 gives square ones.
     */
    private var cornerProgress          : Float = 0f
    internal var listener               : CoverSelectionListener? = null
    /**
     * Cover flags keyed by "imported", "zero_kilometers", "have_body_discount",
     * "third_party_discount", "life_insurance" and "long_term_account"; a missing key is read as
     * false everywhere in this class.
     */
    internal var selectedCovers         : HashMap<String, Boolean> = HashMap()
    /**
     * Option lists are replaced as a whole by the set* methods, clearing and refilling the same
     * list objects so their identity never changes.
     */
    internal val bodyDiscountList       : ArrayList<CarBodyDiscount> = arrayListOf()
    internal val thirdPartyDiscountList : ArrayList<CarThirdPartyDiscount> = arrayListOf()
    internal val bankList               : ArrayList<Bank> = arrayListOf()
    internal val insurerList            : ArrayList<InsuranceCompany> = arrayListOf()
    /**
     * Current picks for each cover; null means nothing chosen, and updateSelection turns a cover
     * off when its required pick is null.
     */
    internal var bodyDiscount           : CarBodyDiscount? = null
    internal var thirdPartyInsurer      : InsuranceCompany? = null
    internal var thirdPartyDiscount     : CarThirdPartyDiscount? = null
    internal var lifeInsurer            : InsuranceCompany? = null
    internal var longTermBank           : Bank? = null
    internal var insuranceExpiry        : DateItem? = null
    /**
     * Resolved once at construction; colorSelected tints buttons that hold a real pick and
     * colorUnselected tints placeholder buttons.
     */
    internal val colorSelected          : Int = ResourceUtils.getColorInt(context, R.color.colorPrimary)
    private val colorUnselected         : Int = ResourceUtils.getColorInt(context, R.color.red)


    /**
     * Property initializers run in declaration order, so selectedCovers and both colors are
     * already set when setUp and buildLayout run here; moving this block above them would give
     * buildLayout an uninitialized map and zero colors.
     */
    init {
        setUp()
    }

    private fun setUp() {
        rootView = buildLayout()
        // The rounded band drawn in the root's dispatchDraw is painted over this background color.
        rootView?.setBackgroundColor(ResourceUtils.getColorInt(context, R.color.textInfo))
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
    }

    /**
     * Called on every updateSelection, so each show replaces the previous listener objects; it
     * needs buildLayout to have assigned the lateinit views first.
     */
    private fun bindClickListeners(){
        btnSubmit.setOnClickListener(SubmitClickListener(this))
        ivClose.setOnClickListener(DismissClickListener2(this))
        btnSelectBodyDiscount.setOnClickListener(MenuOpenClickListener(this))
        btnSelectBodyInsuranceExpiry.setOnClickListener(PaymentClickListener(this))
        btnSelectThirdPartyInsuranceCompany.setOnClickListener(FirstMenuClickListener(this))
        btnSelectThirdPartyDiscount.setOnClickListener(SecondMenuClickListener(this))
        btnSelectLifeInsuranceCompany.setOnClickListener(ThirdMenuClickListener(this))
        btnSelectLongTermAccountBank.setOnClickListener(MenuButtonClickListener(this))
    }

    /**
     * Must follow setCovers, because the layout was built while selectedCovers was still empty and
     * nothing else copies the stored state into the views.
     */
    fun updateSelection() {
        bindClickListeners()

        // Checkboxes are first set straight from the flags; the validation blocks below may
        // uncheck them again.
        checkboxImported.isChecked = selectedCovers["imported"] ?: false
        checkboxZeroKilometer.isChecked = selectedCovers["zero_kilometers"] ?: false
        checkboxCarBodyDiscount.isChecked = selectedCovers["have_body_discount"] ?: false
        checkboxCarThirdPartyDiscount.isChecked = selectedCovers["third_party_discount"] ?: false
        checkboxLifeInsurance.isChecked = selectedCovers["life_insurance"] ?: false
        checkboxHaveLongTermAccount.isChecked = selectedCovers["long_term_account"] ?: false

        // Comparing with true skips both an absent key and false; in that case the option buttons
        // keep whatever visibility and text they already have.
        if(selectedCovers["have_body_discount"] == true){
            // Both picks are required: with the flag true and bodyDiscount set but insuranceExpiry
            // null, the else branch runs, forces the flag to false, unchecks the box, hides both
            // buttons and restores placeholder text and the unselected tint.
            if(bodyDiscount != null && insuranceExpiry != null){
                showView(btnSelectBodyDiscount)
                showView(btnSelectBodyInsuranceExpiry)
                btnSelectBodyDiscount.text = bodyDiscount?.getTitle()
                tintArrowButtonOf(btnSelectBodyDiscount, colorSelected)
                btnSelectBodyInsuranceExpiry.text = insuranceExpiry?.let { ResourceUtils.formatDate(it) }
                tintHsButton(btnSelectBodyInsuranceExpiry, colorSelected)
            }else{
                checkboxCarBodyDiscount.isChecked = false
                selectedCovers["have_body_discount"] = false
                hideView(btnSelectBodyDiscount)
                hideView(btnSelectBodyInsuranceExpiry)
                btnSelectBodyDiscount.text = context.getString(R.string.label_pick_body_discount)
                tintArrowButtonOf(btnSelectBodyDiscount, colorUnselected)
                btnSelectBodyInsuranceExpiry.text = context.getString(R.string.label_select_date)
                tintHsButton(btnSelectBodyInsuranceExpiry, colorUnselected)
            }
        }

        if(selectedCovers["third_party_discount"] == true){
            // Same rule as the body discount: the discount and the insurer must both be present or
            // the cover is switched off.
            if(thirdPartyDiscount != null && thirdPartyInsurer != null){
                showView(btnSelectThirdPartyDiscount)
                showView(btnSelectThirdPartyInsuranceCompany)
                btnSelectThirdPartyDiscount.text = thirdPartyDiscount?.getTitle()
                tintArrowButtonOf(btnSelectThirdPartyDiscount, colorSelected)
                btnSelectThirdPartyInsuranceCompany.text = thirdPartyInsurer?.getCompany()
                tintArrowButtonOf(btnSelectThirdPartyInsuranceCompany, colorSelected)
            }else{
                checkboxCarThirdPartyDiscount.isChecked = false
                selectedCovers["third_party_discount"] = false
                hideView(btnSelectThirdPartyDiscount)
                hideView(btnSelectThirdPartyInsuranceCompany)
                btnSelectThirdPartyDiscount.text = context.getString(R.string.button_select)
                tintArrowButtonOf(btnSelectThirdPartyDiscount, colorUnselected)
                btnSelectThirdPartyInsuranceCompany.text = context.getString(R.string.label_insurer)
                tintArrowButtonOf(btnSelectThirdPartyInsuranceCompany, colorUnselected)
            }
        }

        if(selectedCovers["life_insurance"] == true){
            // Life insurance needs only an insurer; a null lifeInsurer turns the cover off and
            // resets the button to its placeholder.
            if(lifeInsurer != null){
                showView(btnSelectLifeInsuranceCompany)
                btnSelectLifeInsuranceCompany.text = lifeInsurer?.getCompany()
                tintArrowButtonOf(btnSelectLifeInsuranceCompany, colorSelected)
            }else{
                checkboxLifeInsurance.isChecked = false
                selectedCovers["life_insurance"] = false
                hideView(btnSelectLifeInsuranceCompany)
                btnSelectLifeInsuranceCompany.text = context.getString(R.string.button_select)
                tintArrowButtonOf(btnSelectLifeInsuranceCompany, colorUnselected)
            }
        }

        if(selectedCovers["long_term_account"] == true){
            // Long-term account needs a bank; without one the flag is written back as false, so
            // the map the listener later sees matches the unchecked box.
            if(longTermBank != null){
                showView(btnSelectLongTermAccountBank)
                btnSelectLongTermAccountBank.text = longTermBank?.getDisplayName()
                tintArrowButtonOf(btnSelectLongTermAccountBank, colorSelected)
            }else{
                checkboxHaveLongTermAccount.isChecked = false
                selectedCovers["long_term_account"] = false
                hideView(btnSelectLongTermAccountBank)
                btnSelectLongTermAccountBank.text = context.getString(R.string.label_bank_name)
                tintArrowButtonOf(btnSelectLongTermAccountBank, colorUnselected)
            }
        }

        // setContentView places rootView inside the dialog's sheet container; this must come
        // first, because rootView has no parent until then and the cast below would throw on null.
        bottomSheetDialog?.setContentView(rootView!!)
        // BottomSheetBehavior.from throws if the view has no bottom-sheet behavior in its layout
        // params, so it must be given the container that setContentView created, not rootView
        // itself.
        bottomSheetBehavior = BottomSheetBehavior.from(rootView?.parent as View).apply {
            this.state = BottomSheetBehavior.STATE_EXPANDED
            // The sheet opens expanded; the 300 dp peek height applies when it is collapsed.
            this.peekHeight = ResourceUtils.dpToPixels(300)
            // The callback object receives this sheet so it can reach its state.
            this.setBottomSheetCallback(ExtraCoverSelectSheetCallback(this@CoverSelectionSheet))
        }

        bottomSheetDialog?.show()
    }

    /**
     * Nulling the reference means later safe calls on the dialog in updateSelection do nothing.
     */
    internal fun dismissSheet() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
    }

    /**
     * Copies the elements into insurerList and returns this, so calls can be chained before
     * updateSelection.
     */
    @Suppress("unused")
    fun setInsurers(list: ArrayList<InsuranceCompany>) : CoverSelectionSheet{
        insurerList.apply {
            this.clear()
            this.addAll(list)
        }
        return this
    }
    @Suppress("unused")
    fun setThirdPartyDiscounts(list: ArrayList<CarThirdPartyDiscount>) : CoverSelectionSheet{
        thirdPartyDiscountList.apply {
            this.clear()
            this.addAll(list)
        }
        return this
    }


    @Suppress("unused")
    fun setBodyDiscounts(list: ArrayList<CarBodyDiscount>) : CoverSelectionSheet{
        bodyDiscountList.apply {
            this.clear()
            this.addAll(list)
        }
        return this
    }

    private fun showView(view: View) { view.visibility = View.VISIBLE }
    /**
     * Used by toggleCoverFor to skip a transition when the visibility would not change.
     */
    private fun isViewVisible(view: View) = view.visibility == View.VISIBLE
    /**
     * GONE rather than INVISIBLE, so hidden option buttons take no space in the vertical list.
     */
    private fun hideView(view: View) { view.visibility = View.GONE }

    private fun buildLayout(): View {
        // The anonymous FrameLayout draws a rounded band, 32 dp tall and in the background color,
        // across its top before its children, giving the sheet rounded top corners over the root's
        // own background.
        rootLayout = object : FrameLayout(context){
            val topCornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = ResourceUtils.getColorInt(context, R.color.background)
            }
            override fun dispatchDraw(canvas: Canvas?) {
                // Radius shrinks linearly with cornerProgress: at 0 it is 16 dp, at 0.25 it is 12
                // dp, at 1 it is 0 and the corners are square.
                val corner = ResourceUtils.dpToPixels(16) * (1 - cornerProgress)
                canvas?.drawRoundRect(RectF(0f, 0f, measuredWidth.toFloat(), ResourceUtils.dpToPixelsAsFloat(32)), corner, corner, topCornerPaint)
                // Drawing the band before super.dispatchDraw keeps it behind every child view.
                super.dispatchDraw(canvas)
            }
        }
        tvTitle = HSTextView(context, R.style.TextAppearance_App_Bold, 14f, R.color.text).apply {
            setText(R.string.label_select_any_cover_to_increase_price)
        }

        ivClose = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
            setColorFilter(ResourceUtils.getColorInt(context, R.color.colorPrimary))
            setImageResource(R.drawable.ic_cancel_white_24dp)
            setPadding(ResourceUtils.dpToPixels(8), ResourceUtils.dpToPixels(8), ResourceUtils.dpToPixels(8), ResourceUtils.dpToPixels(8))
            setSimpleRippleBackground()
            isClickable = true
        }
        // The close button sits in the top-right corner, 12 dp from the edge and 8 dp from the
        // top.
        rootLayout.addView(ivClose, LayoutParamsFactory.createFrameParams(32, 32, Gravity.TOP or Gravity.RIGHT).apply {
            rightMargin = ResourceUtils.dpToPixels(12)
            topMargin = ResourceUtils.dpToPixels(8)
        })

        rootLayout.addView(tvTitle, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.wrapContent, LayoutParamsFactory.wrapContent, Gravity.TOP or Gravity.RIGHT).apply {
            // A 56 dp right margin keeps the title clear of the close button, whose 32 size value
            // plus its 12 dp margin take the corner.
            rightMargin = ResourceUtils.dpToPixels(56)
            topMargin = ResourceUtils.dpToPixels(12)
        })

        topShadow = View(context).apply {
            setBackgroundResource(R.drawable.top_shadow)
        }

        scrollView = NestedScrollView(context)
        rootLayout.addView(scrollView, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.matchParent, LayoutParamsFactory.matchParent.toFloat()).apply {
            // The 56 dp top margin leaves the header row (title and close button) above the
            // scrolling content.
            topMargin = ResourceUtils.dpToPixels(56)
        })

        containerLayout = LinearLayout(context).apply {
            weightSum = 1f
            orientation = LinearLayout.VERTICAL
            clipToPadding = false
            // The 120 dp bottom padding, with clipToPadding off, lets the last rows scroll above
            // the bottom button bar and its shadow instead of ending behind them.
            setPadding(0, 0, 0, ResourceUtils.dpToPixels(120))

            // Checkboxes
            checkboxImported = CheckableListItemView(context).apply {
                setTitle(R.string.label_auto_import)
                // Runs during init while selectedCovers is still empty, so every checkbox starts
                // unchecked; updateSelection later applies the real flags.
                isChecked = if (selectedCovers.containsKey("imported")) selectedCovers["imported"] ?: false else false
                // Each checkbox gets a listener object holding this sheet; the option buttons get
                // theirs later in bindClickListeners.
                setOnClickListener(ImportedFilterClickListener(this@CoverSelectionSheet))
            }

            checkboxZeroKilometer = CheckableListItemView(context).apply {
                setTitle(R.string.lavel_zero_kilometers)
                isChecked = if (selectedCovers.containsKey("zero_kilometers")) selectedCovers["zero_kilometers"] ?: false else false
                setOnClickListener(ZeroKilometersClickListener(this@CoverSelectionSheet))
            }

            checkboxCarBodyDiscount = CheckableListItemView(context).apply {
                setTitle(R.string.label_car_has_body_discount)
                isChecked = if (selectedCovers.containsKey("have_body_discount")) selectedCovers["have_body_discount"] ?: false else false
                setOnClickListener(BodyDiscountClickListener(this@CoverSelectionSheet))
            }
            // Every option button starts GONE with its placeholder text and the unselected tint;
            // toggleCoverFor and updateSelection reveal them.
            btnSelectBodyDiscount = ArrowButton(context, R.string.label_pick_body_discount).apply {
                tintArrowButtonOf(this, colorUnselected)
                visibility = View.GONE
            }
            btnSelectBodyInsuranceExpiry = HSButton(context, R.attr.hybrid_button, R.string.label_select_date).apply {
                tintHsButton(this, colorUnselected)
                visibility = View.GONE
            }
            checkboxCarThirdPartyDiscount = CheckableListItemView(context).apply {
                setTitle(R.string.label_car_has_third_party_discount)
                isChecked = if (selectedCovers.containsKey("third_party_discount")) selectedCovers["third_party_discount"] ?: false else false
                setOnClickListener(ThirdPartyDiscountClickListener(this@CoverSelectionSheet))
            }
            btnSelectThirdPartyInsuranceCompany = ArrowButton(context, R.string.label_insurer).apply {
                tintArrowButtonOf(this, colorUnselected)
                visibility = View.GONE
            }
            btnSelectThirdPartyDiscount = ArrowButton(context, R.string.button_select).apply {
                tintArrowButtonOf(this, colorUnselected)
                visibility = View.GONE
            }
            checkboxLifeInsurance = CheckableListItemView(context).apply {
                setTitle(R.string.label_life_insurance)
                isChecked = if (selectedCovers.containsKey("life_insurance")) selectedCovers["life_insurance"] ?: false else false
                setOnClickListener(LifeInsuranceClickListener(this@CoverSelectionSheet))
            }
            btnSelectLifeInsuranceCompany = ArrowButton(context, R.string.button_select).apply {
                tintArrowButtonOf(this, colorUnselected)
                visibility = View.GONE
            }

            checkboxHaveLongTermAccount = CheckableListItemView(context).apply {
                setTitle(R.string.label_have_long_term_account)
                isChecked = if (selectedCovers.containsKey("long_term_account")) selectedCovers["long_term_account"] ?: false else false
                setOnClickListener(LongTermAccountClickListener(this@CoverSelectionSheet))
            }

            btnSelectLongTermAccountBank = ArrowButton(context, R.string.label_bank_name).apply {
                tintArrowButtonOf(this, colorUnselected)
                visibility = View.GONE
            }

            // The order of these addView calls is the on-screen order: each checkbox is followed
            // by the option buttons it controls.
            addView(checkboxImported, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent))
            addView(checkboxZeroKilometer, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent))
            addView(checkboxCarBodyDiscount, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent))
            // Option buttons are inset 48 dp on both sides and 8 dp below the row above, so they
            // read as children of their checkbox.
            addView(btnSelectBodyDiscount, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, 48).apply {
                gravity = Gravity.RIGHT
                topMargin = ResourceUtils.dpToPixels(8)
                leftMargin = ResourceUtils.dpToPixels(48)
                rightMargin = ResourceUtils.dpToPixels(48)
            })
            addView(btnSelectBodyInsuranceExpiry, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, 48).apply {
                gravity = Gravity.RIGHT
                topMargin = ResourceUtils.dpToPixels(8)
                leftMargin = ResourceUtils.dpToPixels(48)
                rightMargin = ResourceUtils.dpToPixels(48)
            })
            addView(checkboxCarThirdPartyDiscount, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent))
            addView(btnSelectThirdPartyInsuranceCompany, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, 48).apply {
                gravity = Gravity.RIGHT
                topMargin = ResourceUtils.dpToPixels(8)
                leftMargin = ResourceUtils.dpToPixels(48)
                rightMargin = ResourceUtils.dpToPixels(48)
            })
            addView(btnSelectThirdPartyDiscount, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, 48).apply {
                gravity = Gravity.RIGHT
                topMargin = ResourceUtils.dpToPixels(8)
                leftMargin = ResourceUtils.dpToPixels(48)
                rightMargin = ResourceUtils.dpToPixels(48)
            })
            addView(checkboxLifeInsurance, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent))
            addView(btnSelectLifeInsuranceCompany, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, 48).apply {
                gravity = Gravity.RIGHT
                topMargin = ResourceUtils.dpToPixels(8)
                leftMargin = ResourceUtils.dpToPixels(48)
                rightMargin = ResourceUtils.dpToPixels(48)
            })

            addView(checkboxHaveLongTermAccount, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent))
            addView(btnSelectLongTermAccountBank, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, 48).apply {
                gravity = Gravity.RIGHT
                topMargin = ResourceUtils.dpToPixels(8)
                leftMargin = ResourceUtils.dpToPixels(48)
                rightMargin = ResourceUtils.dpToPixels(48)
            })

        }
        scrollView.addView(containerLayout, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent))

        // Added after the scroll view, so the FrameLayout draws this 3 dp shadow on top of it,
        // right at the 56 dp line where the content begins.
        rootLayout.addView(topShadow, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPixels(3)).apply {
            gravity = Gravity.TOP
            topMargin = ResourceUtils.dpToPixels(56)
        })

        btnSubmit = HSButton(context, R.attr.buttonFilledStyle, R.string.button_confirm_changes).apply {
            backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColorInt(context, R.color.colorPrimary))
        }
        llButton = LinearLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            gravity = Gravity.CENTER
            addView(btnSubmit, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, 48).apply {
                rightMargin = ResourceUtils.dpToPixels(16)
                leftMargin = ResourceUtils.dpToPixels(16)
            })
        }
        // Added after the scroll view, the white bar with the confirm button covers the bottom of
        // the scrolling content.
        rootLayout.addView(llButton, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.matchParent, 88, Gravity.BOTTOM))

        bottomShadow = View(context).apply {
            setBackgroundResource(R.drawable.bottom_shadow)
        }
        // The 88 dp bottom margin puts this shadow directly above the button bar, matching the 88
        // given as the bar's height.
        rootLayout.addView(bottomShadow, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.matchParent, ResourceUtils.dpToPixels(3), Gravity.BOTTOM).apply {
            bottomMargin = ResourceUtils.dpToPixels(88)
        })
        return rootLayout
    }

    /**
     * Toggle cover type
     * Updates display of sub-cover and discount choices.
     */
    internal fun toggleCoverFor(key: String, view: CheckableListItemView) {
        // A key that is absent or false falls to the else branch, so the first tap on a new key
        // always turns the cover on.
        if (selectedCovers.containsKey(key) && selectedCovers[key] == true) {
            selectedCovers[key] = false
            view.isChecked = false
            // Turning a cover off only hides its buttons; the stored picks such as bodyDiscount
            // are kept, so turning it back on shows the buttons with their earlier text.
            when (key) {
                "have_body_discount" -> {
                    // The first button's visibility stands for its pair, since both are always
                    // shown and hidden together.
                    if (isViewVisible(btnSelectBodyDiscount)) {
                        // beginDelayedTransition must run before the visibility changes so it can
                        // record the starting layout and animate to the new one.
                        TransitionManager.beginDelayedTransition(containerLayout)
                        hideView(btnSelectBodyDiscount)
                        hideView(btnSelectBodyInsuranceExpiry)
                    }
                }
                "third_party_discount" -> {
                    if (isViewVisible(btnSelectThirdPartyDiscount)) {
                        TransitionManager.beginDelayedTransition(containerLayout)
                        hideView(btnSelectThirdPartyDiscount)
                        hideView(btnSelectThirdPartyInsuranceCompany)
                    }
                }
                "life_insurance" -> {
                    if (isViewVisible(btnSelectLifeInsuranceCompany)) {
                        TransitionManager.beginDelayedTransition(containerLayout)
                        hideView(btnSelectLifeInsuranceCompany)
                    }
                }
                "long_term_account" -> {
                    if (isViewVisible(btnSelectLongTermAccountBank)) {
                        TransitionManager.beginDelayedTransition(containerLayout)
                        hideView(btnSelectLongTermAccountBank)
                    }
                }
            }
        } else {
            // "imported" and "zero_kilometers" match no branch below, so for them only the flag
            // and the check mark change.
            selectedCovers[key] = true
            view.isChecked = true
            when (key) {
                "have_body_discount" -> {
                    // Skipped when the buttons are already visible, so a repeated call starts no
                    // empty transition.
                    if (!isViewVisible(btnSelectBodyDiscount)) {
                        TransitionManager.beginDelayedTransition(containerLayout)
                        showView(btnSelectBodyDiscount)
                        showView(btnSelectBodyInsuranceExpiry)
                    }
                }
                "third_party_discount" -> {
                    if (!isViewVisible(btnSelectThirdPartyDiscount)) {
                        TransitionManager.beginDelayedTransition(containerLayout)
                        showView(btnSelectThirdPartyDiscount)
                        showView(btnSelectThirdPartyInsuranceCompany)
                    }
                }
                "life_insurance" -> {
                    if (!isViewVisible(btnSelectLifeInsuranceCompany)) {
                        TransitionManager.beginDelayedTransition(containerLayout)
                        showView(btnSelectLifeInsuranceCompany)
                    }
                }
                "long_term_account" -> {
                    if (!isViewVisible(btnSelectLongTermAccountBank)) {
                        TransitionManager.beginDelayedTransition(containerLayout)
                        showView(btnSelectLongTermAccountBank)
                    }
                }
            }
        }
    }



    /**
     * Request codes other than the one handled below are ignored.
     */
    override fun onDateSet(requestCode: Int, calendar: Calendar?, year: Int, month: Int, day: Int) {
        when (requestCode) {
            // Body insurance expiry date
            13562 -> {
                // Creates a DateItem only when none exists; otherwise the existing object,
                // possibly the one the caller passed to setCovers, is changed in place.
                insuranceExpiry = insuranceExpiry ?: DateItem()
                insuranceExpiry?.setDate(year, month, day)
                btnSelectBodyInsuranceExpiry.text = insuranceExpiry?.let { ResourceUtils.formatDate(it) }
                // Tinting with the selected color marks the date as picked, which updateSelection
                // also requires before keeping the body discount cover on.
                tintHsButton(btnSelectBodyInsuranceExpiry, colorSelected)
            }
        }
    }

    @Suppress("unused")
    fun setListener(listener: CoverSelectionListener) : CoverSelectionSheet {
        this.listener = listener
        return this
    }

    @Suppress("unused")
    fun setCovers(selectedCovers: HashMap<String, Boolean>, bodyDiscount: CarBodyDiscount?,
                                  insuranceExpiry: DateItem?,
                                  thirdPartyDiscount: CarThirdPartyDiscount?,
                                  thirdPartyInsurer: InsuranceCompany?, lifeInsurer: InsuranceCompany?,
                                  longTermBank: Bank?) : CoverSelectionSheet {
        // Entries are copied into the sheet's own map, so later changes to the caller's map have
        // no effect; the views are not updated until updateSelection runs.
        this.selectedCovers.apply { this.clear(); this.putAll(selectedCovers) }
        // The pick objects are stored by reference, not copied, so onDateSet changing
        // insuranceExpiry changes the caller's object as well.
        this.bodyDiscount = bodyDiscount
        this.insuranceExpiry = insuranceExpiry
        this.thirdPartyDiscount = thirdPartyDiscount
        this.thirdPartyInsurer = thirdPartyInsurer
        this.lifeInsurer = lifeInsurer
        this.longTermBank = longTermBank
        return this
    }

    @Suppress("unused")
    fun setBanks(list : ArrayList<Bank>) : CoverSelectionSheet {
        bankList.apply {
            this.clear()
            this.addAll(list)
        }
        return this
    }

    /**
     * Stroke and text share one color, so a single call switches a button between its placeholder
     * and picked looks; the button is returned for chaining.
     */
    private fun tintHsButton(button: HSButton, @ColorInt color: Int): HSButton {
        button.strokeColor = ColorStateList.valueOf(color)
        button.setTextColor(color)
        return button
    }

    /**
     * Internal, unlike tintHsButton, so the listener classes can tint an ArrowButton after a pick.
     */
    internal fun tintArrowButtonOf(button: ArrowButton, @ColorInt color: Int): ArrowButton {
        button.strokeColor = ColorStateList.valueOf(color)
        button.setTextColor(color)
        return button
    }

    /**
     * Its parameters mirror setCovers, so the values a listener receives can be passed straight
     * back to setCovers for the next showing.
     */
    interface CoverSelectionListener {
        fun onCoversSelected(selectedCovers: HashMap<String, Boolean>, bodyDiscount: CarBodyDiscount?,
                             insuranceExpiry: DateItem?,
                             thirdPartyDiscount: CarThirdPartyDiscount?,
                             thirdPartyInsurer: InsuranceCompany?, lifeInsurer: InsuranceCompany?,
                             longTermBank: Bank?)
    }
}
