/*
 * Drives the origin-card widget, backed by StackWidgetOriginCardService. onUpdate binds each
 * placed instance's list to that service and wires item clicks and empty-view clicks as broadcasts
 * back to this provider. onReceive then opens CardsListActivity with the tapped card id and
 * extra_position 2, or AddCardActivity with owns_the_card true. sendUpdateBroadcast refreshes all
 * instances, which makes the list factories reload their cards.
 */
package ir.mimelin.android.ui.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.RemoteViews

import app.util.DialogUtils
import app.util.ResourceUtils

import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.cards.CardsListActivity
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity

class StackWidgetOriginCardProvider : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        // The card id comes from the row's fill-in intent, where StackWidgetOriginCardService
        // writes it under extraItemKey. FLAG_ACTIVITY_NEW_TASK is required because a receiver
        // context has no task of its own.
        if (intent.action != null && intent.action == itemClickAction) {
            context.startActivity(Intent(context, CardsListActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setAction("widget_click")
                    .putExtra("extra_id", intent.getStringExtra(extraItemKey))
                    .putExtra("extra_position", 2))
        }
        if (intent.action != null && intent.action == emptyClickAction) {
            context.startActivity(Intent(context, AddCardActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("owns_the_card", true)
            )
        }
        // Forwarding the intent lets the base class route standard update broadcasts to onUpdate.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_cards_layout)

            val intent = Intent(context, StackWidgetOriginCardService::class.java)
            // The data is taken from the intent's URI form before the widget id extra is added, so
            // it encodes only the service component.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            views.setRemoteAdapter(R.id.cards_list, intent)
            views.setEmptyView(R.id.cards_list, R.id.empty_view)
            // This makes the service's factory run onDataSetChanged, so the widget reloads its
            // cards on every update.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.cards_list)
            val clickIntent = Intent(context, StackWidgetOriginCardProvider::class.java)

            clickIntent.action = StackWidgetOriginCardProvider.itemClickAction
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            // The URI is built after the widget id extra is added, so it differs for each widget,
            // and the shared request code 0 still yields a separate PendingIntent for each widget.
            clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
            val clickPI = PendingIntent.getBroadcast(context,
                    0, clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            views.setPendingIntentTemplate(R.id.cards_list, clickPI)


            // onTouch add card
            val emptyClickIntent = Intent(context, StackWidgetOriginCardProvider::class.java)

            emptyClickIntent.action = StackWidgetOriginCardProvider.emptyClickAction
            emptyClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            emptyClickIntent.data = Uri.parse(emptyClickIntent.toUri(Intent.URI_INTENT_SCHEME))
            val emptyClickPendingIntent = PendingIntent.getBroadcast(context,
                    0, emptyClickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            // A tap on the empty view, which is shown when the factory reports no cards,
            // broadcasts emptyClickAction to this provider.
            views.setOnClickPendingIntent(R.id.empty_view, emptyClickPendingIntent)
            // add card end

            val titleBitmap = DialogUtils.createTextBitmap(context, context.getString(R.string.origin_card_empty_view_text), 250, 30, 16,
                    ResourceUtils.getColorInt(context, R.color.colorTextHint), R.font.iran_yekan, Gravity.CENTER)
            // The title is a rendered bitmap placed in cards_title, drawn from the origin-card
            // empty-view text in the hint colour.
            views.setImageViewBitmap(R.id.cards_title, titleBitmap)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    companion object {

        /**
         * These strings equal the destination provider's strings. The broadcasts stay separate
         * because each intent names its provider class explicitly.
         */
        private val itemClickAction = "ir.mimelin.android.app.ui.widget.ITEM_CLICK_ACTION"
        val extraItemKey = "ir.mimelin.android.app.ui.widget.EXTRA_ITEM"
        private val emptyClickAction = "ir.mimelin.android.app.ui.widget.EMPTY_CLICK_ACTION"
        private const val requestCode = 52321

        /**
         * With no placed instances the id array is empty, and the broadcast updates nothing.
         */
        fun sendUpdateBroadcast(context: Context) {
            val intent = Intent(context, StackWidgetOriginCardProvider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // Re-runs onUpdate() for every instance of this widget
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    ComponentName(context, StackWidgetOriginCardProvider::class.java))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
