/*
 * Feeds a mutable list of DebitCard items to a RecyclerView, creating one DebitCardView per row
 * and binding each card by position. The list is a public property, so the owning fragment can
 * read it directly when searching for a card, while all changes go through the methods below so
 * that every change is followed by a notification.
 */
package app.cards.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.card.model.DebitCard
import ir.mimelin.android.widget.DebitCardView

class DebitCardAdapter(val items: MutableList<DebitCard>, private val context: Context) : RecyclerView.Adapter<DebitCardAdapter.DebitCardViewHolder>() {


    /**
     * The cast requires every row view to be a DebitCardView, which onCreateViewHolder guarantees
     * by building nothing else.
     */
    class DebitCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: DebitCardView = itemView as DebitCardView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebitCardViewHolder {
        val cardView = DebitCardView(context)
        return DebitCardViewHolder(cardView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DebitCardViewHolder, position: Int) {
        holder.cardView.bind(items[position])
    }

    fun clearCards() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addCards(data: List<DebitCard>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Inserts at index 0 so a newly added card appears at the top, and animates only that one
     * insertion.
     */
    fun addCard(debitCard: DebitCard) {
        items.add(0, debitCard)
        notifyItemInserted(0)
    }


    /**
     * Overwrites the card at the position and sends a payload change, then a full data set change,
     * so every visible row rebinds.
     */
    fun replaceCard(holder: DebitCard, position: Int) {
        items[position] = holder
        notifyItemChanged(position, holder)
        notifyDataSetChanged()
    }


    fun getCard(pos: Int): DebitCard {
        return items[pos]
    }

    /**
     * After the removal animation a full refresh follows, so rows below the removed one rebind
     * with their shifted positions.
     */
    fun removeCard(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }


}
