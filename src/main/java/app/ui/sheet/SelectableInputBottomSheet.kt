/*
 * Shows a titled three-column grid of selectable items in a bottom sheet and reports the tapped
 * position. The constructor builds the whole view tree in code and creates the dialog, while
 * setTitle, setItems and setItemClickListener only store values. show copies the title and items
 * into the views and adapter, attaches the content to the dialog and opens it half expanded. Title
 * and items must therefore be set before show, while the click listener is read only when an item
 * is tapped.
 */
package app.ui.sheet

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.SelectionItem
import app.util.dpToPixels
import app.util.getColorInt
import app.util.setOnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.helper.RtlGridLayoutManager
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.SelectableItemCell
import org.jetbrains.anko.backgroundColor
import app.util.ResourceUtils.getColorInt

class SelectableInputBottomSheet(private val context: Context) {

    companion object

    private lateinit var mRootLayout: FrameLayout
    private lateinit var mTopShadow: View
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mTvTitle: HSTextView

    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var contentView: View? = null

    private var itemClickListener: OnItemClickListener? = null
    private var adapter: ItemsAdapter? = null
    private var title: String = ""

    private val items = ArrayList<SelectionItem>()

    init {
        initViews()
    }


    /**
     * Runs from init, so every lateinit view is assigned before any other method can read it.
     */
    private fun initViews() {
        contentView = createContent()
        // apply the color to the content view
        contentView?.let {
            it.backgroundColor = getColorInt(context, R.color.white)
        }
        dialog = BottomSheetDialog(context, R.style.BottomSheetStyle)
    }

    fun createContent(): View {
        mRootLayout = FrameLayout(context)

        // The 24dp bottom padding, with clipToPadding turned off, lets the last grid row scroll
        // clear of the bottom edge while items still draw through the padding area.
        mRecyclerView = RecyclerView(context).apply {
            setPadding(0, 0, 0, dpToPixels(24))
            clipToPadding = false
            minimumHeight = dpToPixels(300)
        }

        mTvTitle = HSTextView(context, typeface = R.font.iran_sans_bold, fontSize = 16f,
                textColor = R.color.colorSecondary)

        mTopShadow = View(context).apply {
            setBackgroundResource(R.drawable.bottom_sheet_top_shadow)
        }

        mRootLayout.addView(mTvTitle, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPixels(32)).apply {
            gravity = Gravity.TOP
            leftMargin = dpToPixels(16)
            topMargin = dpToPixels(16)
            rightMargin = dpToPixels(16)
        })

        mRootLayout.addView(mRecyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            // The title sits 16dp from the top and is 32dp tall, so it ends at 48dp; the 64dp
            // margin leaves a 16dp gap above the grid.
            topMargin = dpToPixels(64)
        })

        // The shadow is added last so it draws above the grid, and it shares the grid's 64dp top
        // edge.
        mRootLayout.addView(mTopShadow, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPixels(3)).apply {
            gravity = Gravity.TOP
            topMargin = dpToPixels(64)
        })

        return mRootLayout
    }

    private fun setupRecycler() {
        mTvTitle.setText(title)

        mRecyclerView.layoutManager = RtlGridLayoutManager(context, 3, orientation = LinearLayoutManager.VERTICAL, reverseLayout = false)
        adapter = ItemsAdapter(context)

        mRecyclerView.adapter = adapter
        adapter?.setItems(items)

        // The sheet closes before the callback runs, and the reported position is the item's index
        // in the adapter's list.
        mRecyclerView.setOnItemClickListener { _, position ->
            this.dismiss()
            this.itemClickListener?.onItemClick(position)
        }
    }

    fun show() {
        setupRecycler()
        dialog?.setContentView(contentView!!)
        @Suppress("LABEL_NAME_CLASH")
        behavior =
                BottomSheetBehavior.from(contentView?.parent as View)
        // Opens half expanded, unlike ConfirmBottomSheet, which opens fully expanded.
        behavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        dialog?.show()
    }

    /**
     * After dismiss the dialog is null, so the dialog calls in a later show are skipped.
     */
    fun dismiss() {
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * The type parameter lets a list of any SelectionItem subtype be passed, since ArrayList is
     * invariant; any items set earlier are replaced.
     */
    fun <T : SelectionItem> setItems(list: ArrayList<T>): SelectableInputBottomSheet {
        this.items.clear()
        this.items.addAll(list)
        return this
    }

    fun setItemClickListener(onItemClickListener: OnItemClickListener): SelectableInputBottomSheet {
        this.itemClickListener = onItemClickListener
        return this
    }

    fun setTitle(title: String): SelectableInputBottomSheet {
        this.title = title
        return this
    }

    private inner class ItemsAdapter(private val mContext: Context) : RecyclerView.Adapter<ItemsAdapter.ItemViewHolder>() {

        private val items: ArrayList<SelectionItem> = ArrayList()

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // setValues receives the subtitle first and the title second, with the same fixed
            // flags for every cell.
            holder.cell.setValues(items[position].getSubtitle(), items[position].getTitle(), true, false)
        }

        override fun getItemCount(): Int {
            return this.items.size
        }

        /**
         * Copies the list, so later changes to the sheet's own items list do not reach the adapter
         * until setItems runs again.
         */
        fun setItems(list: List<SelectionItem>) {
            this.items.clear()
            this.items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(SelectableItemCell(context = mContext, isRtl = true))
        }

        private val TAG = "SelectableInputBottomSheet.ItemsAdapter"

        inner class ItemViewHolder(itemView: SelectableItemCell) : RecyclerView.ViewHolder(itemView) {
            val cell: SelectableItemCell = itemView
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
