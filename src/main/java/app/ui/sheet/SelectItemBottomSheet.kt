/*
 * Builds a bottom-sheet dialog in code that lists SelectionItem entries under a title, as one
 * column or a three-column grid, and reports the tapped position with the sheet's tag. The
 * constructor only builds the view tree and the dialog. The setters store the title, items, layout
 * mode and selected id, and show() copies them into the views, opens the sheet half expanded and
 * installs a state callback. While the sheet slides, the stored offset sets how rounded the root
 * layout draws its top strip. Hiding the sheet or picking an item dismisses it.
 */
package app.ui.sheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.SelectableItemCell
import app.ui.model.SelectionItem
import app.util.FontUtils
import app.util.Logger
import app.util.ResourceUtils
import app.util.setOnItemClickListener
import org.jetbrains.anko.backgroundColor

/**
 * mTag is handed back with every selection, so one listener can tell several sheets apart.
 */
class SelectItemBottomSheet(private val context: Context, private val mTag: Int) {

    private lateinit var mRootLayout: FrameLayout
    private lateinit var mTopShadow: android.view.View
    private var dialog: BottomSheetDialog? = null
    private lateinit var mRecyclerView: RecyclerView
    private var behavior: BottomSheetBehavior<android.view.View>? = null
    private var contentView: android.view.View? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var adapter: ItemsAdapter? = null
    private lateinit var mTvTitle: TextView
    /**
     * Read only when show() builds the layout manager and the adapter's cells, so it must be set
     * before show().
     */
    private var useGrid = false
    /**
     * Holds the last non-negative offset reported by onSlide, from 0 when collapsed to 1 when
     * expanded; dispatchDraw turns it into the corner radius.
     */
    private var slideOffset: Float = 0F
    var title = ""
    var items = ArrayList<SelectionItem>()
    var selectedId: Int = -1

    private inner class ItemsAdapter(private val mContext: Context) :
        RecyclerView.Adapter<ItemsAdapter.ItemViewHolder>() {

        private val logTag: String = "SelectableInputBottomSheet.ItemsAdapter"
        /**
         * The adapter keeps its own copy, so later changes to the outer items list are not seen
         * until the next show().
         */
        private val items = ArrayList<SelectionItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Each cell gets useGrid at creation, which is why show() builds a fresh adapter
            // rather than reusing old cells.
            return ItemViewHolder(SelectableItemCell(mContext, useGrid))
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.cell.setValues(
                items[position].getSubtitle(),
                items[position].getTitle(),
                true,
                selectedId == items[position].getIconRes()
            )
        }

        override fun getItemCount(): Int {
            return items.count()
        }

        fun setItems(list: List<SelectionItem>) {
            this.items.clear()
            this.items.addAll(list)
            notifyDataSetChanged()
        }

        inner class ItemViewHolder(itemView: SelectableItemCell) : RecyclerView.ViewHolder(itemView) {
            val cell: SelectableItemCell = itemView
        }
    }

    init {
        createDialog()
    }

    fun dismiss() {
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }

    /**
     * refreshContent runs first so the title, layout manager and items reflect the current
     * settings before the view is attached.
     */
    fun show() {
        refreshContent()
        dialog?.setContentView(contentView!!)

        behavior = BottomSheetBehavior.from(contentView?.parent as android.view.View)
        // The sheet opens half expanded, with a 300dp peek height for when it collapses.
        behavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior?.peekHeight = ResourceUtils.dpToPixels(300)


        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: android.view.View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        Logger.log("SelectItemBottomSheet , state= STATE_COLLAPSED")
                        // Resetting to 0 restores the full 16dp corner radius once the sheet
                        // settles collapsed.
                        slideOffset = 0F
                        mRootLayout.invalidate()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        Logger.log("SelectItemBottomSheet , state= STATE_EXPANDED")
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        Logger.log("SelectItemBottomSheet , state= STATE_HALF_EXPANDED")
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        Logger.log("SelectItemBottomSheet , state= STATE_DRAGGING")
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        Logger.log("SelectItemBottomSheet , state= STATE_SETTLING")
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        Logger.log("SelectItemBottomSheet , state= STATE_HIDDEN")
                        // A sheet swiped away is dismissed here, so the dialog reference is
                        // dropped just as when an item is picked.
                        dismiss()
                    }
                }
            }

            override fun onSlide(bottomSheet: android.view.View, slideOffset: Float) {
                Logger.log("SelectItemBottomSheet , progress: $slideOffset ")
                // Offsets fall below 0 between collapsed and hidden; ignoring them keeps the
                // radius at or under 16dp. For example, 0.5 gives an 8dp radius and 1 gives square
                // corners.
                if (slideOffset >= 0) {
                    this@SelectItemBottomSheet.slideOffset = slideOffset
                    mRootLayout.invalidate()
                }
            }
        })

        dialog?.show()
    }

    private fun createContentView(): android.view.View {

        mRootLayout = object : FrameLayout(context) {

            val topCornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
                it.style = Paint.Style.FILL
                it.color = ResourceUtils.getColorInt(context, R.color.white)
            }

            // The rounded strip is drawn before super.dispatchDraw, so every child paints over it.
            override fun dispatchDraw(canvas: Canvas?) {
                // The top corners straighten out as the sheet slides open
                val radius = (1F - slideOffset) * ResourceUtils.dpToPixels(16)
                canvas?.drawRoundRect(
                    RectF(
                        0F,
                        0F,
                        this.measuredWidth.toFloat(),
                        ResourceUtils.dpToPixelsAsFloat(32)
                    ),
                    radius,
                    radius,
                    topCornerPaint
                )

                super.dispatchDraw(canvas)
            }
        }

        mRecyclerView = RecyclerView(context).also {
            // With clipToPadding off, the list scrolls into the 24dp bottom padding instead of
            // being cut off at its edge.
            it.setPadding(0, 0, 0, ResourceUtils.dpToPixels(24))
            it.clipToPadding = false
            it.minimumHeight = ResourceUtils.dpToPixels(300)
        }

        mTvTitle = TextView(context).also {
            it.typeface = FontUtils.getMediumFont(it.context)
            it.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 16F)
            it.setTextColor(ResourceUtils.getColorInt(it.context, R.color.gray_700))
            it.gravity = Gravity.RIGHT
        }

        mTopShadow = android.view.View(context).also {
            it.setBackgroundResource(R.drawable.shadow_bottom_sheet)
        }

        // The title sits 16dp in from the top and sides. The list and the 3dp shadow both start
        // 64dp down, and the shadow is added last so FrameLayout draws it over the top of the
        // list.
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).let {
            it.gravity = Gravity.TOP
            it.leftMargin = ResourceUtils.dpToPixels(16)
            it.topMargin = ResourceUtils.dpToPixels(16)
            it.rightMargin = ResourceUtils.dpToPixels(16)

            mRootLayout.addView(mTvTitle, it)
        }

        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).let {
            it.topMargin = ResourceUtils.dpToPixels(64)
            mRootLayout.addView(mRecyclerView, it)
        }

        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPixels(3)).let {
            it.gravity = Gravity.TOP
            it.topMargin = ResourceUtils.dpToPixels(64)
            mRootLayout.addView(mTopShadow, it)
        }



        return mRootLayout
    }

    private fun createDialog() {
        contentView = createContentView()
        contentView?.let { it -> it.backgroundColor = ResourceUtils.getColorInt(context, R.color.colorTextPrimary) }

        // The dialog is created empty; show() attaches contentView to it.
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
    }

    private fun refreshContent() {
        mTvTitle.text = title

        mRecyclerView.layoutManager = if (useGrid)
            GridLayoutManager(context, 3)
        else
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // A new adapter on each show() picks up the current items and the current grid setting.
        adapter = ItemsAdapter(context)
        mRecyclerView.adapter = adapter
        adapter?.setItems(items)

        // Dismisses first, then reports the position, which indexes items in the order given to
        // setItems.
        mRecyclerView.setOnItemClickListener { _, position ->
            dismiss()
            onItemClickListener?.onItemSelected(position, mTag)
        }
    }

    /**
     * Replaces the stored items with a copy of the list; the sheet only shows them on the next
     * show().
     */
    fun <T : SelectionItem> setItems(list: ArrayList<T>) = apply {
        this.items.run {
            this.clear()
            this.addAll(list)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) = apply {
        this.onItemClickListener = onItemClickListener
    }

    fun setTitle(title: String) = apply { this.title = title }

    fun setUseGrid(useGrid: Boolean) = apply { this.useGrid = useGrid }

    /**
     * A null id is stored as -1.
     */
    fun setSelectedId(selectedId: Int?) = apply { this.selectedId = selectedId ?: -1 }

    interface OnItemClickListener {

        fun onItemSelected(index: Int, tag: Int)
    }

    companion object
}
