/*
 * Backs a RecyclerView with the caller's own transaction list, which it changes in place, and uses
 * each item's status to pick the row type. Status 1 draws a TransactionView; any other status gets
 * the animated three-dot loading row. A trailing item with status 2 serves as the loading
 * placeholder: addLoading appends one, and removeLoading2 or addItems takes it off. Binding a
 * loading row near the end of the list calls the registered LoadMoreListener, so page requests are
 * driven from onBindViewHolder.
 */
package app.di.evrato.inject

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.payment.Transaction
import app.util.Logger
import ir.mimelin.android.R
import ir.mimelin.android.ui.useful.TransactionView

class TransactionAdapter(private val items: ArrayList<Transaction>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loadMoreListener: LoadMoreListener? = null

    /**
     * The row type is the transaction's status, so onCreateViewHolder and onBindViewHolder must
     * agree that only 1 means a transaction row.
     */
    override fun getItemViewType(position: Int) = items[position].status

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItems(data: ArrayList<Transaction>) {
        // The placeholder is stripped only from lists longer than 10, so a first page of 10 or
        // fewer keeps any trailing loading row, and new data is appended after it.
        if (items.size>10) {
            removeLoading2()
        }
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns null instead of throwing when i is at or past the end of the list.
     */
    fun getItem(i: Int): Transaction? {
        return if (items.size > i) items[i] else null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            (holder as TransactionItemHolder).view.bindTransaction(items[position])
        } else {
            // The three dots get different start offsets, 1000 ms and 500 ms from their listeners
            // and none for the third, which staggers their bounce.
            val animation1 = AnimationUtils.loadAnimation(context, R.anim.bounce1)
            val animation2 = AnimationUtils.loadAnimation(context, R.anim.bounce2)
            val animation3 = AnimationUtils.loadAnimation(context, R.anim.bounce3)
            animation1.setAnimationListener(FirstItemAnimationListener())
            animation2.setAnimationListener(SecondItemAnimationListener())
            (holder as LoadingHolder).dot1.startAnimation(animation1)
            holder.dot2.startAnimation(animation2)
            holder.dot3.startAnimation(animation3)
            // Load more fires only for a loading row in the last two positions; with 12 items and
            // the placeholder at 11, 12 - 11 = 1 < 3, so it fires.
            if (itemCount - position < 3){
                if (loadMoreListener != null) {
                    loadMoreListener!!.onLoadMore()
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than 1 is inflated as a loading row, not only status 2.
        return if (viewType == 1) {
            TransactionItemHolder(TransactionView(context))
        } else {
            LoadingHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_loading, parent, false)
            )
        }
    }

    interface LoadMoreListener {
        fun onLoadMore()
    }

    fun setLoadMoreListener(mListener: LoadMoreListener) {
        loadMoreListener = mListener
    }



    class LoadingHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dot1: ImageView = view.findViewById(R.id.iv_loading_l1)
        var dot2: ImageView = view.findViewById(R.id.iv_loading_l2)
        var dot3: ImageView = view.findViewById(R.id.iv_loading_l3)

    }

    class TransactionItemHolder(val view: TransactionView) : RecyclerView.ViewHolder(view)

    /**
     * Removes the last item only if it is a status 2 placeholder, so calling it without a
     * placeholder leaves the list unchanged.
     */
    fun removeLoading2() {
        Logger.log("transactions: removeLoading($itemCount)")
        if (items[items.size - 1].status == 2) {
            items.removeAt(items.size - 1)
            Logger.log("transactions: removeLoading2($itemCount)")
            // After removal the size equals the removed index; with 12 items, index 11 goes and
            // size becomes 11, which is the index reported.
            notifyItemRemoved(items.size)

        }
    }

    fun addLoading() {

        // Appends a placeholder only when the last item is not one already, so repeated calls
        // leave at most one trailing loading row.
        if (items[items.size - 1].status != 2) {
            items.add(Transaction().apply {
                status = 2
            })
            notifyItemInserted(items.size - 1)
        }


    }

    companion object
}
