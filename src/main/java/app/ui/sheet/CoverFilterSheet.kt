/*
 * Builds a bottom-sheet dialog entirely in code: six checkable cover rows sit under a header with
 * a title and a close icon, above a fixed submit bar. The constructor builds the view tree once.
 * selectedCovers is the shared state: a row click flips its key through toggleOption,
 * setSelectedCovers replaces the map's entries, and show() copies the map back onto the rows
 * before attaching the view to the dialog. Call setSelectedCovers before show() if rows should
 * start checked. The submit and close controls get their listeners, which receive this sheet, only
 * inside show().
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
import androidx.core.widget.NestedScrollView
import app.ui.widget.LayoutParamsFactory
import app.util.ResourceUtils
import app.util.ViewExtensions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.CheckableListItemView
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextView
import java.util.HashMap

class CoverFilterSheet(private val context: Context) {

    private lateinit var mRootLayout: FrameLayout
    private lateinit var mTopShadow: View
    private lateinit var sv: NestedScrollView
    private lateinit var llContainer: LinearLayout
    private lateinit var checkboxGlassBreak: CheckableListItemView
    private lateinit var checkboxAcidicSpray: CheckableListItemView
    private lateinit var checkboxNaturalDisaster: CheckableListItemView
    private lateinit var checkboxAccessoryRobbery: CheckableListItemView
    private lateinit var checkboxMarketFluctuation: CheckableListItemView
    private lateinit var checkboxTransportation: CheckableListItemView
    private lateinit var tvTitle: HSTextView
    private lateinit var ivClose: ImageView
    private lateinit var llButton: LinearLayout
    private lateinit var btnSubmit: HSButton
    private lateinit var bottomShadow: View

    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var contentView: View? = null
    /**
     * Read by the root layout on every draw to scale the top corner radius. At 0 the corners get
     * their full radius.
     */
    private var slideOffset = 0f

    /**
     * Maps a cover key to its checked flag. The map stays the same instance for the sheet's whole
     * life, because setSelectedCovers copies entries into it rather than replacing it. A key that
     * has been unchecked stays in the map with the value false.
     */
    val selectedCovers: HashMap<String, Boolean> = HashMap()

    var listener: CoverSelectListener? = null

    interface CoverSelectListener {
        fun onCoversSelected(selectedCovers: HashMap<String, Boolean>)
    }

    /**
     * Property initialisers and init blocks run in declaration order, so selectedCovers already
     * exists, but is still empty, when the row views read it during construction.
     */
    init {
        initDialog()
    }

    private fun initDialog() {
        // The view tree is built here, but it is only attached to the dialog in show(), after the
        // row states have been synced.
        contentView = buildContentView()
        contentView?.setBackgroundColor(ResourceUtils.getColorInt(context, R.color.bottom_sheet_bg))
        dialog = BottomSheetDialog(context, R.style.BottomSheetStyle)
    }

    private fun buildContentView(): View {
        // The root holds the header, the scroll area, both shadows and the submit bar, all
        // positioned by margins and gravity. Later siblings draw on top of earlier ones.
        mRootLayout = object : FrameLayout(context) {
            val topCornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = ResourceUtils.getColorInt(context, R.color.surface_container_high)
            }

            // rounded top strip whose corner radius shrinks as slideOffset grows
            override fun dispatchDraw(canvas: Canvas?) {
                // Example: with 16 dp as the base, a slideOffset of 0.5 gives 8 dp corners, and a
                // slideOffset of 1 gives square corners.
                val radius = ResourceUtils.dpToPixels(16) * (1f - slideOffset)
                canvas?.drawRoundRect(
                    RectF(
                        0f, 0f,
                        measuredWidth.toFloat(),
                        ResourceUtils.dpToPixelsAsFloat(32)
                    ),
                    radius, radius, topCornerPaint
                )
                // The strip is painted before the children, so the header and scroll content draw
                // over it and only its rounded top edge shows.
                super.dispatchDraw(canvas)
            }
        }

        tvTitle = HSTextView(context, R.font.semibold, 14f, R.color.text_secondary).apply {
            setText(R.string.filter_by_cover)
        }

        ivClose = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
            setColorFilter(ResourceUtils.getColorInt(context, R.color.icon_color_primary))
            setImageResource(R.drawable.ic_x_simple_medium)
            setPadding(
                ResourceUtils.dpToPixels(8),
                ResourceUtils.dpToPixels(8),
                ResourceUtils.dpToPixels(8),
                ResourceUtils.dpToPixels(8)
            )
            ViewExtensions.setSimpleRippleBackground(this)
            isClickable = true
        }

        // The close icon is pinned top-right, 12 dp in from the edge.
        val closeParams = LayoutParamsFactory.createFrameParams(
            32,
            32,
            Gravity.TOP or Gravity.RIGHT
        ).apply {
            rightMargin = ResourceUtils.dpToPixels(12)
            topMargin = ResourceUtils.dpToPixels(8)
        }
        mRootLayout.addView(ivClose, closeParams)

        val titleParams = LayoutParamsFactory.createFrameParams(
            LayoutParamsFactory.wrapContent,
            LayoutParamsFactory.wrapContent,
            Gravity.TOP or Gravity.RIGHT
        ).apply {
            // A right margin of 56 dp keeps the right-aligned title clear of the close icon and
            // its 12 dp margin.
            rightMargin = ResourceUtils.dpToPixels(56)
            topMargin = ResourceUtils.dpToPixels(12)
        }
        mRootLayout.addView(tvTitle, titleParams)

        mTopShadow = View(context).apply {
            setBackgroundResource(R.drawable.bg_card_shadow)
        }

        sv = NestedScrollView(context)
        val scrollParams = LayoutParamsFactory.createFrameParams(
            LayoutParamsFactory.matchParent,
            LayoutParamsFactory.matchParent.toFloat()
        ).apply {
            // The scroll area starts below the 56 dp header and runs to the bottom of the sheet,
            // so the submit bar added later overlaps its lower part.
            topMargin = ResourceUtils.dpToPixels(56)
        }
        mRootLayout.addView(sv, scrollParams)

        llContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The 120 dp bottom padding is more than the 88 dp bar plus its 3 dp shadow, so the
            // last row can scroll clear of the bar. Turning clipToPadding off keeps rows visible
            // while they pass through the padding.
            clipToPadding = false
            setPadding(
                0,
                0,
                0,
                ResourceUtils.dpToPixels(120)
            )
        }

        checkboxGlassBreak = CheckableListItemView(context).apply {
            setTitle(R.string.ghanat)
            // During construction the map is empty, so this evaluates to false. The real state is
            // applied again in show(). The same holds for the five rows below.
            isChecked = selectedCovers.containsKey("glass_break") && selectedCovers["glass_break"] == true
            // The click handler reads the clicked view back as the row, so the row it flips is the
            // row that was tapped.
            setOnClickListener { toggleOption("glass_break", it as CheckableListItemView) }
        }

        checkboxAcidicSpray = CheckableListItemView(context).apply {
            setTitle(R.string.khozoones)
            isChecked = selectedCovers.containsKey("acidic_spray") && selectedCovers["acidic_spray"] == true
            setOnClickListener { toggleOption("acidic_spray", it as CheckableListItemView) }
        }

        checkboxNaturalDisaster = CheckableListItemView(context).apply {
            setTitle(R.string.tabi)
            isChecked = selectedCovers.containsKey("natural_disaster") && selectedCovers["natural_disaster"] == true
            setOnClickListener { toggleOption("natural_disaster", it as CheckableListItemView) }
        }

        checkboxAccessoryRobbery = CheckableListItemView(context).apply {
            setTitle(R.string.jonati)
            isChecked = selectedCovers.containsKey("accessory_robbery") && selectedCovers["accessory_robbery"] == true
            setOnClickListener { toggleOption("accessory_robbery", it as CheckableListItemView) }
        }

        checkboxMarketFluctuation = CheckableListItemView(context).apply {
            setTitle(R.string.bazarbishrari)
            isChecked = selectedCovers.containsKey("market_fluctuation") && selectedCovers["market_fluctuation"] == true
            setOnClickListener { toggleOption("market_fluctuation", it as CheckableListItemView) }
        }

        checkboxTransportation = CheckableListItemView(context).apply {
            setTitle(R.string.hamlonaghl)
            isChecked = selectedCovers.containsKey("transportation") && selectedCovers["transportation"] == true
            setOnClickListener { toggleOption("transportation", it as CheckableListItemView) }
        }

        llContainer.addView(
            checkboxGlassBreak,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            )
        )
        llContainer.addView(
            checkboxAcidicSpray,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            )
        )
        llContainer.addView(
            checkboxNaturalDisaster,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            )
        )
        llContainer.addView(
            checkboxAccessoryRobbery,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            )
        )
        llContainer.addView(
            checkboxMarketFluctuation,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            )
        )
        llContainer.addView(
            checkboxTransportation,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            )
        )
        sv.addView(
            llContainer,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            )
        )

        val topShadowParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ResourceUtils.dpToPixels(3)
        ).apply {
            gravity = Gravity.TOP
            topMargin = ResourceUtils.dpToPixels(56)
        }
        // This is added after the scroll view so that the 3 dp shadow at 56 dp draws over the
        // scrolling rows, along the header's bottom edge.
        mRootLayout.addView(mTopShadow, topShadowParams)

        btnSubmit = HSButton(context, R.attr.buttonFilledStyle, R.string.see_selected_items).apply {
            backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColorInt(context, R.color.icon_color_primary))
        }

        llButton = LinearLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            gravity = Gravity.CENTER
            addView(
                btnSubmit,
                LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.matchParent,
                    48
                ).apply {
                    rightMargin = ResourceUtils.dpToPixels(16)
                    leftMargin = ResourceUtils.dpToPixels(16)
                }
            )
        }

        // Bottom gravity anchors the bar to the bottom of the sheet. Because it is added after the
        // scroll view, it covers the content beneath it.
        mRootLayout.addView(
            llButton,
            LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent,
                88,
                Gravity.BOTTOM
            )
        )

        bottomShadow = View(context).apply {
            setBackgroundResource(R.drawable.bg_card_shadow_reversed)
        }
        mRootLayout.addView(
            bottomShadow,
            LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent,
                ResourceUtils.dpToPixels(3),
                Gravity.BOTTOM
            ).apply {
                // A bottom margin equal to the bar's height places the reversed shadow directly on
                // the bar's top edge.
                bottomMargin = ResourceUtils.dpToPixels(88)
            }
        )

        return mRootLayout
    }

    /**
     * A missing key counts as unchecked. Example: the first tap on "transportation" stores true
     * and checks the row, and a second tap stores false and unchecks it. The map and the row are
     * always set to the same value.
     */
    fun toggleOption(key: String, checkbox: CheckableListItemView) {
        if (selectedCovers.containsKey(key) && selectedCovers[key] == true) {
            selectedCovers[key] = false
            checkbox.isChecked = false
        } else {
            selectedCovers[key] = true
            checkbox.isChecked = true
        }
    }

    fun setListener(listener: CoverSelectListener): CoverFilterSheet {
        this.listener = listener
        return this
    }

    /**
     * The caller's map is copied, not kept, so later changes to it do not reach the sheet. The new
     * entries only show on the rows once show() syncs them.
     */
    fun setSelectedCovers(selectedCovers: HashMap<String, Boolean>): CoverFilterSheet {
        this.selectedCovers.clear()
        this.selectedCovers.putAll(selectedCovers)
        return this
    }

    /**
     * Nothing in this class creates the dialog again after it is nulled here. All later dialog
     * calls in show() are null-safe.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * The rows are synced from selectedCovers here because the values read at construction came
     * from an empty map. A key that is absent shows as unchecked.
     */
    fun show() {
        bindClickListeners()
        checkboxGlassBreak.isChecked = selectedCovers["glass_break"] ?: false
        checkboxAcidicSpray.isChecked = selectedCovers["acidic_spray"] ?: false
        checkboxNaturalDisaster.isChecked = selectedCovers["natural_disaster"] ?: false
        checkboxAccessoryRobbery.isChecked = selectedCovers["accessory_robbery"] ?: false
        checkboxMarketFluctuation.isChecked = selectedCovers["market_fluctuation"] ?: false
        checkboxTransportation.isChecked = selectedCovers["transportation"] ?: false
        // setContentView has to come first, because the behaviour is looked up on the view's
        // parent, which exists only once the dialog has wrapped the content.
        // BottomSheetBehavior.from throws if that parent has no bottom-sheet behaviour.
        dialog?.setContentView(contentView!!)
        behavior = BottomSheetBehavior.from(contentView?.parent as View)
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // The sheet opens fully expanded. The 300 dp peek height only applies once the sheet is
        // collapsed.
        behavior?.peekHeight = ResourceUtils.dpToPixels(300)
        behavior?.setBottomSheetCallback(BottomSheetStateCallback(this))
        dialog?.show()
    }

    /**
     * The listeners are bound on every show() rather than at construction. Each receives this
     * sheet, not the dialog.
     */
    private fun bindClickListeners() {
        btnSubmit.setOnClickListener(DismissClickListener(this))
        ivClose.setOnClickListener(CancelClickListener2(this))
    }

    companion object
}
