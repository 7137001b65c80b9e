/*
 * RecyclerView adapter for the wallet transaction list, where each item's status chooses its row:
 * status 1 binds a transaction into a WalletItemView, and any other status gets an animated
 * three-dot loading row. addLoadingItem appends a placeholder item with status 2.
 * removeLoadingItem takes it off again, and addItems does the same once the list holds more than
 * 10 items. Binding a loading row near the end calls the registered OnLoadMoreListener, which
 * drives paging.
 */
package app.di.wallet.credit.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.account.WalletItem
import app.util.Logger
import ir.mimelin.android.R
import ir.mimelin.android.ui.useful.WalletItemView

class TransactionsAdapter(private val items: ArrayList<WalletItem>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setListener is called; until then, load-more requests are silently skipped.
     */
    private var listener: OnLoadMoreListener? = null


    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Status doubles as the view type, so its values must match the == 1 checks in
        // onBindViewHolder and onCreateViewHolder.
        return this.items[position].status
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            val i = holder as ItemViewHolder
            i.walletItemView.setValues(
                    this.items[position].info?.persianDescription ?: "-",
                    this.items[position].getDescription(),
                    this.items[position].getFormattedAmount(),
                    (this.items[position].info?.amountRial?.div(10) ?: 0),
                    this.items[position].getIconRes(),
                    this.items[position].getColorRes()
            )
        } else {
            val l1Animation = AnimationUtils.loadAnimation(context, R.anim.loading_item_animation)
            val l2Animation = AnimationUtils.loadAnimation(context, R.anim.loading_item_animation_l2)
            val l3Animation = AnimationUtils.loadAnimation(context, R.anim.loading_item_animation_l3)
            // The first dot gets a 1000 ms start offset, the second 500 ms, and the third none.
            l1Animation.setAnimationListener(LongDelayAnimationListener())
            l2Animation.setAnimationListener(ShortDelayAnimationListener())
            val l = holder as LoadingViewHolder
            l.loadingDot1.startAnimation(l1Animation)
            l.loadingDot2.startAnimation(l2Animation)
            l.loadingDot3.startAnimation(l3Animation)
            // Fires on every bind of a loading row within the last three positions; for example,
            // with 20 items a loading row at position 19 gives 20 - 19 = 1, which is under 3, so
            // it triggers.
            if (itemCount - position < 3) {
                listener?.onLoadMore()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val itemView = WalletItemView(this.context)
            ItemViewHolder(itemView)
        } else {
            // loading row layout
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_loading, parent, false)
            LoadingViewHolder(itemView)
        }
    }

    fun addItems(data: ArrayList<WalletItem>) {
        // The placeholder is stripped only when more than 10 items exist; with 10 or fewer, a
        // trailing placeholder stays in front of the new data.
        if (this.items.size > 10) {
            removeLoadingItem()
        }
        this.items.addAll(data)
        this.notifyDataSetChanged()
    }

    fun clear() {
        this.items.clear()
        notifyDataSetChanged()
    }

    class ItemViewHolder(itemView: WalletItemView) : RecyclerView.ViewHolder(itemView) {
        val walletItemView = itemView
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var loadingDot1: ImageView = itemView.findViewById(R.id.iv_loading_l1)
        var loadingDot2: ImageView = itemView.findViewById(R.id.iv_loading_l2)
        var loadingDot3: ImageView = itemView.findViewById(R.id.iv_loading_l3)
    }

    fun addLoadingItem() {
        // Requires a non-empty list, since with no items the index is -1 and this throws; it adds
        // no second placeholder if one is already last.
        if (this.items[this.items.size - 1].status != 2) {
            val newItem = WalletItem()
            newItem.status = 2
            this.items.add(newItem)
            this.notifyItemInserted(this.items.size - 1)
        }
    }

    fun removeLoadingItem() {
        Logger.log("transactions: removeLoading(${this.items.size})")
        if (this.items[this.items.size - 1].status == 2) {
            this.items.removeAt(this.items.size - 1)
            Logger.log("transactions: removeLoading2(${this.items.size})")
            // After the removal, size equals the removed item's old index, so this notifies the
            // correct position.
            this.notifyItemRemoved(this.items.size)
        }
    }

    fun setListener(mListener: OnLoadMoreListener) {
        this.listener = mListener
    }

    interface OnLoadMoreListener {

        fun onLoadMore()

    }

    companion object {}
}
