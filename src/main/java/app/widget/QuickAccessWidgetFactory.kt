/*
 * Supplies rows to a collection app widget as a RemoteViewsService.RemoteViewsFactory.
 * onDataSetChanged loads shortcut transactions from DataManager into items, and getCount and
 * getViewAt read that list, using one view type and the position as each row's id. Each row
 * carries its transaction as JSON in a fill-in intent under
 * WidgetQuickAccessProvider.extraItemKey, so a click on the row container delivers it.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.account.ShortcutsResponse
import app.data.DataManager
import app.payment.Transaction
import app.util.Logger
import com.google.gson.Gson
import ir.mimelin.android.R
import ir.mimelin.android.ui.widgets.WidgetQuickAccessProvider

class QuickAccessWidgetFactory(
    private val context: Context,
    private val dataManager: DataManager
) : RemoteViewsService.RemoteViewsFactory {

    companion object

    private lateinit var client : io.reactivex.disposables.CompositeDisposable
    private val items = ArrayList<Transaction>()
    private val gson = Gson()

    override fun getCount(): Int = items.size

    override fun hasStableIds(): Boolean = true

    override fun getViewAt(position: Int): RemoteViews? {
        // An empty list yields no view rather than an index failure.
        if (items.size.compareTo(0) == 0) return  null


         val remoteView = RemoteViews(context.packageName, R.layout.widget_quick_access_item).apply {

            setTextViewText(R.id.tv_title,items[position].getFullTitle())

            // A null billing id hides its text view; otherwise the view is shown with the id.
            items[position].getBillingId()?.let {
                setViewVisibility(R.id.tv_billing_id,View.VISIBLE)
                setTextViewText(R.id.tv_billing_id,it)
            } ?: run{
                setViewVisibility(R.id.tv_billing_id,View.GONE)
            }

            setImageViewResource(R.id.iv_icon,items[position].typeIcon)
            setImageViewResource(R.id.iv_indicator,R.drawable.ic_short_menu_next)
        }

        val fillInIntent = Intent()
        val bundle = Bundle()

        val transaction = gson.toJson(items[position])
        bundle.putString(WidgetQuickAccessProvider.extraItemKey,transaction)
        fillInIntent.putExtras(bundle)

        remoteView.setOnClickFillInIntent(R.id.itemContainer,fillInIntent)

        return remoteView

    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreate() {
        client = io.reactivex.disposables.CompositeDisposable()

    }

    /**
     * Runs only in server mode and blocks the calling thread until getShortcuts emits its first
     * value. If that fails, the method returns before touching items, so the previous rows stay.
     * Null shortcut data clears the list.
     */
    override fun onDataSetChanged() {
        Logger.log("WidgetQuickAccessDataProvider ,onDataSetChanged ")

         dataManager.let{
            if(dataManager.isServerMode()){

                val response = try {
                    dataManager.getShortcuts().blockingFirst()
                } catch (e: Exception) {
                    Logger.log("WidgetQuickAccessDataProvider ,getShortcuts failed ${e.message}")
                    return
                }


                val elements =  (response as ShortcutsResponse).data?.shortcuts ?: ArrayList()
                Logger.log("WidgetQuickAccessDataProvider ,elements size is ${elements.size} " )

                items.clear()
                items.addAll(elements)


            }
        }

    }

    override fun onDestroy() = items.clear()


}
