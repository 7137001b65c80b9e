/*
 * Drives the home-screen quick-access widget. onUpdate builds each widget's views, binds its list
 * to WidgetQuickAccessService and installs a broadcast template that routes row taps back here.
 * onReceive turns a tap into a SplashActivity launch carrying the tapped row's string. On an
 * update broadcast it first asks the list to reload, then the base class calls onUpdate.
 * sendUpdateBroadcast is how other code triggers that refresh for every placed widget.
 */
package ir.mimelin.android.ui.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.util.Logger
import app.util.ResourceUtils
import app.util.createTextBitmap
import ir.mimelin.android.R
import ir.mimelin.android.ui.splash.view.SplashActivity
import org.jetbrains.anko.internals.AnkoInternals

class WidgetQuickAccessProvider : AppWidgetProvider() {

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context) {}

    override fun onReceive(context: Context, intent: Intent) {
        Logger.log("$logTag ,onReceive , action= " + intent.action)
        // Taps come through the template set in onUpdate. The item string must come from each
        // row's fill-in intent, since the template carries only the widget id.
        if (itemClickAction == intent.action) {
            val item = intent.getStringExtra(extraItemKey)
            Logger.log("$logTag ,onReceive Click: data=\n$item")
            val activity = AnkoInternals.createIntent(context, SplashActivity::class.java, arrayOf())
                .putExtra("shortcut", item)
                .setAction("action_shortcut_click")
            // A receiver has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(activity)
        }
        // Runs before super.onReceive, so a data reload is requested for every widget of this
        // provider before onUpdate rebuilds the views.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val widgetManager = AppWidgetManager.getInstance(context)
            widgetManager.notifyAppWidgetViewDataChanged(widgetManager.getAppWidgetIds(
                ComponentName(context, WidgetQuickAccessProvider::class.java)),
                R.id.widget_list)
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        //Update for each separate widget
        for (appWidgetId in appWidgetIds) {
            val widget = RemoteViews(context.packageName, R.layout.widget_quick_access)
            val intent = Intent(context, WidgetQuickAccessService::class.java)
            widget.setRemoteAdapter(R.id.widget_list, intent)
            widget.setEmptyView(R.id.widget_list, R.id.tv_empty_widget)

            widget.setImageViewBitmap(
                R.id.ivChargeTitle,
                createTextBitmap(context,
                    context.getString(R.string.quick_access_of_7030),
                    210,
                    50,
                    16,
                    ResourceUtils.getColorInt(context, R.color.colorOnPrimary),
                    R.font.font_title, 21
                )
            )
            widget.setImageViewBitmap(
                R.id.ivBillTitle,
                createTextBitmap(context,
                    context.getString(R.string.quick_access_of_7030),
                    210,
                    50,
                    16,
                    ResourceUtils.getColorInt(context, R.color.colorOnPrimary),
                    R.font.font_title, 21
                )
            )
            widget.setImageViewResource(R.id.ivChargeIcon, R.drawable.ic_charge_simcard)
            widget.setImageViewResource(R.id.ivBillsIcon, R.drawable.ic_charge_simcard)

            //setup intent and pendingIntent
            val clickIntent = Intent(context, WidgetQuickAccessProvider::class.java)
            clickIntent.action = itemClickAction
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // All widgets share request code 0, so this data URI is what keeps each widget's
            // PendingIntent distinct. It is built from the intent, including its widget id.
            // Without it, FLAG_UPDATE_CURRENT would merge them into one PendingIntent carrying the
            // last id.
            clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
            val clickPendingIntent =
                PendingIntent.getBroadcast(context,
                    0,
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            // Collection rows can't hold their own PendingIntents, so each row's fill-in intent is
            // merged into this template.
            widget.setPendingIntentTemplate(R.id.widget_list, clickPendingIntent)
            widget.setTextViewText(R.id.tv_widget_title, context.getString(R.string.widget_title))
            appWidgetManager.updateAppWidget(appWidgetId, widget)
        }
    }

    companion object {
        private val logTag = "WidgetQuickAccessProvider"
        val itemClickAction =
            "ir.mimelin.android.app.ui.widget.quick_access.ITEM_CLICK_ACTION"
        val extraItemKey =
            "ir.mimelin.android.app.ui.widget.quick_access.EXTRA_ITEM"
        const val requestCode = 56254

        /**
         * Sends ACTION_APPWIDGET_UPDATE with the ids of all placed widgets, so onReceive reloads
         * list data and the base class calls onUpdate. With none placed, the array is empty and
         * the base class skips onUpdate.
         */
        fun sendUpdateBroadcast(context: Context) {
            val activity = Intent(context, WidgetQuickAccessProvider::class.java)
            activity.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, WidgetQuickAccessProvider::class.java))
            activity.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(activity)
        }
    }

}
