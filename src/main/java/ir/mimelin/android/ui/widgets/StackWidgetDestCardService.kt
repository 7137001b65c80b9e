/*
 * Supplies the rows of the destination-card widget list. Each factory keeps its own copy of the
 * cards returned by mDataManager.getCards(false), loaded in onCreate and reloaded in
 * onDataSetChanged when the provider notifies a change. getViewAt renders one card per row,
 * drawing the owner name and the formatted card number as bitmaps. It also attaches a fill-in
 * intent carrying the card id, which StackWidgetDestCardProvider's click template receives.
 */
package ir.mimelin.android.ui.widgets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.google.gson.Gson

import dagger.android.AndroidInjection

import app.data.DataManager
import app.card.model.DebitCard
import app.util.CommonUtils
import app.util.DialogUtils
import app.util.ResourceUtils

import ir.mimelin.android.R

import javax.inject.Inject

open class StackWidgetDestCardService : RemoteViewsService() {
    @Inject
    lateinit var mDataManager: DataManager
    private var gson: Gson? = null

    override fun onCreate() {
        // Injection comes before super.onCreate, so mDataManager is set before any factory is
        // created and reads it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        return CardsViewFactory(applicationContext, intent)
    }

    inner class CardsViewFactory(private val mContext: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

        private val items = ArrayList<DebitCard>()

        override fun onCreate() {
            items.clear()
            // A null result becomes an empty list, so getCount returns 0 and the widget shows its
            // empty view.
            items.addAll(mDataManager.getCards(false) ?: arrayListOf())
            gson = Gson()
        }

        override fun onDataSetChanged() {
            items.clear()
            items.addAll(mDataManager.getCards(false) ?: arrayListOf())
        }

        override fun onDestroy() {
            items.clear()
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getViewAt(position: Int): RemoteViews? {

            if (items.size == 0) return null
            val rv = RemoteViews(mContext.packageName, R.layout.item_layout_card)

            // Bitmaps
            val ownerName = DialogUtils.createTextBitmap(mContext,
                    items[position].ownerName,
                    210,
                    50,
                    16,
                    ResourceUtils.getColorInt(mContext, R.color.colorWhite),
                    R.font.iran_yekan_fa_num,
                    Gravity.CENTER_VERTICAL)
            rv.setImageViewBitmap(R.id.owner_name, ownerName)

            val cardNumber = DialogUtils.createTextBitmap(mContext,
                    CommonUtils.formatCardNumber(items[position].cardNumber),
                    250,
                    50,
                    19,
                    ResourceUtils.getColorInt(mContext, R.color.colorWhite),
                    R.font.iran_yekan,
                    Gravity.CENTER)
            rv.setImageViewBitmap(R.id.card_number, cardNumber)

            rv.setTextViewText(R.id.bank_name, items[position].getLocalizedBankName())

            rv.setImageViewResource(R.id.bank_logo, DebitCard.getLogoResByBankName(items[position].bankName))

            // onClick
            val fillInIntent = Intent()
            val extras = Bundle()
            // This key string equals StackWidgetDestCardProvider's EXTRA_ITEM, so that provider's
            // onReceive finds the card id once the fill-in intent is merged into the template.
            extras.putString(StackWidgetOriginCardProvider.extraItemKey, items[position].cardId)
            fillInIntent.putExtras(extras)
            rv.setOnClickFillInIntent(R.id.card_container, fillInIntent)
            return rv

        }

        /**
         * Returning null keeps the default loading view while the rows are being built.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids are list positions, so after a reload a row's id follows its index rather than its
         * card.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }
}
