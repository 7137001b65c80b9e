/*
 * Supplies the rows of the origin-card widget list from mDataManager.getCards(true). Each factory
 * holds its own copy of the cards, filled in onCreate and again in onDataSetChanged after the
 * provider notifies a change. getViewAt draws the bank name and the formatted card number as
 * bitmaps, and labels each row with the account_prefix string and the bank logo. It also attaches
 * a fill-in intent with the card id for StackWidgetOriginCardProvider's click template.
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

open class StackWidgetOriginCardService : RemoteViewsService() {
    @Inject
    lateinit var mDataManager: DataManager
    private var gson: Gson? = null

    override fun onCreate() {
        // Injection comes before super.onCreate, so mDataManager is ready before any factory reads
        // it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        return ViewFactory(applicationContext, intent)
    }

    inner class ViewFactory(private val mContext: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

        private val items = ArrayList<DebitCard>()

        override fun onCreate() {
            items.clear()
            items.addAll(mDataManager.getCards(true))
            gson = Gson()
        }

        override fun onDataSetChanged() {
            items.clear()
            // The list is rebuilt from scratch, so removed cards disappear and getCount follows
            // the new size.
            items.addAll(mDataManager.getCards(true))
        }

        override fun onDestroy() {
            items.clear()
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getViewAt(position: Int): RemoteViews? {
            // Returning null for an empty list avoids indexing into items.
            if (items.size == 0) return null
            val rv = RemoteViews(mContext.packageName, R.layout.item_layout_card)

            // Bitmaps
            val ownerName = DialogUtils.createTextBitmap(mContext,
                    items[position].getLocalizedBankName(),
                    210,
                    50,
                    16,
                    ResourceUtils.getColorInt(mContext, R.color.colorWhite),
                    R.font.iran_yekan_fa_num,
                    Gravity.CENTER_VERTICAL)
            // In this widget the owner_name view shows the localized bank name, not the owner's
            // name.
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

            rv.setTextViewText(R.id.bank_name, mContext.getString(R.string.account_prefix))
            rv.setImageViewResource(R.id.bank_logo, DebitCard.getLogoResByBankName(items[position].bankName))


            // onClick
            val fillInIntent = Intent()
            val extras = Bundle()
            // The id is stored under extraItemKey, which is the key onReceive reads once the
            // fill-in intent is merged into the template set in onUpdate.
            extras.putString(StackWidgetOriginCardProvider.extraItemKey, items[position].cardId)
            fillInIntent.putExtras(extras)
            // The fill-in intent is attached to card_container, so a tap anywhere on the card
            // triggers the click template.
            rv.setOnClickFillInIntent(R.id.card_container, fillInIntent)
            return rv

        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids are positions, so they follow the row order after each reload.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }
}
