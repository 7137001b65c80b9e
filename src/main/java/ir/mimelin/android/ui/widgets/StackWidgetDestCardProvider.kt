/*
 * Drives the destination-card home-screen widget. onUpdate binds each placed widget's list to
 * StackWidgetDestCardService and wires two click broadcasts back to this provider, and onReceive
 * turns those broadcasts into activities. A tapped card opens CardsListActivity with the card id
 * and extra_position 1, while a tap on the empty view opens AddCardActivity with owns_the_card
 * false. sendUpdateBroadcast re-runs the binding for every placed instance, which also makes the
 * list factory reload its cards.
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

class StackWidgetDestCardProvider : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        // An item click arrives as the template intent merged with the row's fill-in intent, and
        // the card id is read under EXTRA_ITEM, which is the same string the service writes.
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context has no task of its own.
        if (intent.action != null && intent.action == ITEM_CLICK_ACTION) {
            context.startActivity(Intent(context, CardsListActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setAction("widget_click")
                    .putExtra("extra_id", intent.getStringExtra(EXTRA_ITEM))
                    .putExtra("extra_position", 1))
        }
        if (intent.action != null && intent.action == EMPTY_CLICK_ACTION) {
            context.startActivity(Intent(context, AddCardActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("owns_the_card", false)
            )
        }
        // Passing the intent on lets the base class route standard widget broadcasts, such as the
        // one sent by sendUpdateBroadcast, to onUpdate.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_cards_layout)

            val intent = Intent(context, StackWidgetDestCardService::class.java)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            // The service's factory fills the list, and empty_view is shown in its place whenever
            // the factory's getCount returns 0. Notifying the change makes the factory run
            // onDataSetChanged and reload the cards.
            views.setRemoteAdapter(R.id.cards_list, intent)
            views.setEmptyView(R.id.cards_list, R.id.empty_view)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.cards_list)
            val clickIntent = Intent(context, StackWidgetDestCardProvider::class.java)

            clickIntent.action = StackWidgetDestCardProvider.ITEM_CLICK_ACTION
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            // The data URI is built after the widget id extra is added, so it differs for each
            // widget. Every PendingIntent here uses request code 0, so this keeps each widget's
            // PendingIntent separate instead of letting FLAG_UPDATE_CURRENT overwrite one shared
            // entry.
            clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
            val clickPI = PendingIntent.getBroadcast(context,
                    0, clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            // This is a template rather than a direct click: each row supplies only a fill-in
            // intent, which is merged into this broadcast.
            views.setPendingIntentTemplate(R.id.cards_list, clickPI)

            val emptyClickIntent = Intent(context, StackWidgetDestCardProvider::class.java)

            emptyClickIntent.action = StackWidgetDestCardProvider.EMPTY_CLICK_ACTION
            emptyClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            emptyClickIntent.data = Uri.parse(emptyClickIntent.toUri(Intent.URI_INTENT_SCHEME))
            val emptyClickPendingIntent = PendingIntent.getBroadcast(context,
                    0, emptyClickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            views.setOnClickPendingIntent(R.id.empty_view, emptyClickPendingIntent)


            val titleBitmap = DialogUtils.createTextBitmap(context, context.getString(R.string.dest_card_empty_view_text), 250, 30, 16,
                    ResourceUtils.getColorInt(context, R.color.color_UtilityInteractiveGroundAccent), R.font.iran_yekan, Gravity.CENTER)
            views.setImageViewBitmap(R.id.cards_title, titleBitmap)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    companion object {

        private val ITEM_CLICK_ACTION = "ir.mimelin.android.app.ui.widget.ITEM_CLICK_ACTION"
        private val EXTRA_ITEM = "ir.mimelin.android.app.ui.widget.EXTRA_ITEM"
        /**
         * These action strings equal those in StackWidgetOriginCardProvider. The broadcasts still
         * reach only this provider because each intent names this class explicitly.
         */
        val EMPTY_CLICK_ACTION = "ir.mimelin.android.app.ui.widget.EMPTY_CLICK_ACTION"

        fun sendUpdateBroadcast(context: Context) {
            val intent = Intent(context, StackWidgetDestCardProvider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // Re-runs onUpdate() for every instance of this widget
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    ComponentName(context, StackWidgetDestCardProvider::class.java))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
