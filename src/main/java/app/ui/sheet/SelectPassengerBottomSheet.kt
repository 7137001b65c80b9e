/*
 * Shows a bottom sheet dialog that lists passengers under a title, built entirely in code rather
 * than from a layout file. The constructor builds the view tree and creates the dialog. Callers
 * then chain setItems, setTitle and setOnItemClickListener before calling show(). show() binds the
 * title and list, attaches the view and opens the sheet half-expanded. Tapping a row dismisses the
 * sheet and then passes that row's passenger to the listener. The root FrameLayout paints a
 * rounded strip at the top before drawing its children.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.PassengerType
import app.flight.booking.model.PassengerResponse
import app.util.FontUtils
import app.util.dpToPixels
import app.util.dpToPixelsAsFloat
import app.util.getColorInt
import app.util.setOnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.PassengerItemView
import org.jetbrains.anko.backgroundColor

class SelectPassengerBottomSheet(private val context: Context) {

    private var adapter: ItemsAdapter? = null
    lateinit var mRootLayout: FrameLayout
    lateinit var mRecyclerView: RecyclerView
    lateinit var mTopShadow: View
    lateinit var mTvTitle: TextView
    /**
     * This is the sheet's own copy of the passengers. Click positions are looked up here, and the
     * adapter holds a separate copy of the same items.
     */
    private val dataList = arrayListOf<PassengerResponse>()
    private var title: String = ""
    var dialog: BottomSheetDialog? = null
    var behavior: BottomSheetBehavior<*>? = null
    var itemClickListener: OnItemClickListener? = null
    var contentView: View? = null

    init {
        initialize()
    }

    /**
     * setupContent runs on every show(). It builds a new layout manager and adapter each time and
     * takes whatever title and items are set at that moment.
     */
    @SuppressLint("WrongConstant")
    fun setupContent() {
        mTvTitle.text = title
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = ItemsAdapter(context)
        mRecyclerView.adapter = adapter
        adapter?.setItems(dataList)
        // The click position indexes dataList. This matches the adapter only because both lists
        // were filled from the same data just above.
        mRecyclerView.setOnItemClickListener { view, position ->
            dismiss()
            // The sheet is dismissed before the listener runs, so the listener sees the dialog
            // already cleared.
            itemClickListener?.onItemClick(dataList[position])
        }
    }

    fun show() {
        setupContent()
        dialog?.setContentView(contentView!!)
        // The view gets a parent only after setContentView, so the behavior must be looked up
        // after it.
        behavior = BottomSheetBehavior.from(contentView?.parent as View)
        behavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // The 300dp peek height equals the list's minimum height.
        behavior?.peekHeight = dpToPixels(300)
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Builds the layer stack. The title sits at the top with 16dp margins, and the list starts
     * 64dp down and fills the rest. A 3dp shadow, added last, overlaps the list's top edge so it
     * draws above the scrolling items.
     */
    private fun createContentView(): View {
        rootLayoutInit()
        mRecyclerView = RecyclerView(context).apply {
            // The 24dp bottom padding with clipToPadding off lets the last item scroll clear of
            // the bottom edge while items still draw into the padding.
            setPadding(0, 0, 0, dpToPixels(24))
            clipToPadding = false
            minimumHeight = dpToPixels(300)
        }
        mTvTitle = TextView(context).apply {
            typeface = FontUtils.getMediumFont(context)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(context.getColorInt(R.color.dark_grey))
            gravity = Gravity.RIGHT
        }
        mTopShadow = View(context).apply {
            setBackgroundResource(R.drawable.gradient_black_to_transparent_vertical)
        }
        mRootLayout.apply {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            addView(mTvTitle, FrameLayout.LayoutParams(-1, -2).apply {
                gravity = Gravity.TOP
                leftMargin = dpToPixels(16)
                topMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            })
            addView(mRecyclerView, FrameLayout.LayoutParams(-1, -1).apply {
                topMargin = dpToPixels(64)
            })
            addView(mTopShadow, FrameLayout.LayoutParams(-1, dpToPixels(3)).apply {
                gravity = Gravity.TOP
                topMargin = dpToPixels(64)
            })
        }
        return mRootLayout
    }

    /**
     * This must run before anything else in createContentView, because mRootLayout is lateinit and
     * is filled in later there.
     */
    private fun rootLayoutInit() {
        mRootLayout = object : FrameLayout(context) {
            val topCornerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = context.getColorInt(R.color.white_transparent)
            }

            // rounded top corners drawn behind the sheet content
            override fun dispatchDraw(canvas: Canvas?) {
                // The rectangle spans the full width and the top 32dp, with 16dp corner radii. It
                // is drawn before super.dispatchDraw, so every child paints over it.
                canvas?.drawRoundRect(RectF(0f, 0f, measuredWidth.toFloat(), dpToPixelsAsFloat(32)), dpToPixelsAsFloat(16), dpToPixelsAsFloat(16), topCornerPaint)
                super.dispatchDraw(canvas)
            }
        }
    }

    fun initialize() {
        contentView = createContentView()
        // Black is set as the root's own background, which is drawn before dispatchDraw and
        // therefore sits underneath the rounded strip.
        contentView?.let { it.backgroundColor = context.getColorInt(R.color.black) }
        dialog = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
    }

    /**
     * The given list is copied, so later changes to the caller's list do not affect the sheet
     * until setItems is called again.
     */
    fun setItems(list: ArrayList<PassengerResponse>): SelectPassengerBottomSheet {
        dataList.clear()
        dataList.addAll(list)
        return this
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener): SelectPassengerBottomSheet {
        this.itemClickListener = onItemClickListener
        return this
    }

    fun setTitle(title: String): SelectPassengerBottomSheet {
        this.title = title
        return this
    }

    interface OnItemClickListener {
        fun onItemClick(passenger: PassengerResponse)
    }

    /**
     * The adapter keeps its own item list, which is replaced as a whole through setItems.
     */
    private inner class ItemsAdapter(private val mContext: Context) : RecyclerView.Adapter<ItemsAdapter.ItemViewHolder>() {
        private val logTag = "SelectPassengerBottomSheet.ItemsAdapter"
        private val items: ArrayList<PassengerResponse> = ArrayList()

        /**
         * Holders are reused, so every bind resets the icon, selection, label and button. A null
         * nationalId is shown as "-".
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // rid stays 0 when passengerType matches none of the adult, child or infant values.
            var rid = 0
            val passengerType = items[position].passengerType
            when (passengerType) {
                PassengerType.ADULT.value -> rid = R.drawable.ic_adult
                PassengerType.CHILD.value -> rid = R.drawable.ic_child
                PassengerType.INFANT.value -> rid = R.drawable.ic_infant
            }
            (holder.itemView as? PassengerItemView)?.setData(items[position].titledName, items[position].nationalId ?: "-")
            (holder.itemView as? PassengerItemView)?.setIconDrawableRes(rid)
            (holder.itemView as? PassengerItemView)?.setIconSelected(false)
            (holder.itemView as? PassengerItemView)?.setLabelVisible(false)
            (holder.itemView as? PassengerItemView)?.setButtonVisible(false)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Each row is a new PassengerItemView created in code. The parent is not used.
            return ItemViewHolder(PassengerItemView(mContext))
        }

        fun setItems(list: List<PassengerResponse>) {
            items.clear()
            items.addAll(list)
            // The full list is refreshed, so every visible row is rebound.
            notifyDataSetChanged()
        }

        inner class ItemViewHolder(itemView: PassengerItemView) : RecyclerView.ViewHolder(itemView)

    }

    companion object {
    }

}
