/*
 * Rebuilds every home-screen widget registered for WidgetQuickAccessProvider each time this
 * service is started. For each widget id it makes a list RemoteViews whose rows come from
 * WidgetQuickAccessService, and asks the manager to reload that list's data. It then attaches a
 * broadcast click template that routes row taps back to the provider and pushes the views to the
 * widget. Each widget's id travels only in the intents' extras.
 */
package ir.mimelin.android.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.widget.RemoteViews

import ir.mimelin.android.R
import ir.mimelin.android.ui.widgets.WidgetQuickAccessProvider
import ir.mimelin.android.ui.widgets.WidgetQuickAccessService

class WidgetQuickAccessUpdateService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val ids = appWidgetManager.getAppWidgetIds(
            ComponentName(
                application,
                WidgetQuickAccessProvider::class.java
            )
        )
        for (id in ids) {
            val views = RemoteViews(
                packageName,
                R.layout.widget_quick_access_list
            )
            val svcIntent = Intent(applicationContext, WidgetQuickAccessService::class.java)
            svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            views.setRemoteAdapter(R.id.lv, svcIntent)
            views.setEmptyView(R.id.lv, R.id.empty_list_item)

            // Tells the widget host that the list's remote adapter must refetch its rows for this
            // widget.
            appWidgetManager.notifyAppWidgetViewDataChanged(id, R.id.lv)

            val clickIntent = Intent(applicationContext, WidgetQuickAccessProvider::class.java)
            clickIntent.action = WidgetQuickAccessProvider.itemClickAction
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            // The URI is built after the id extra is added, so each widget gets its own data
            // value. Because of that, PendingIntent matching treats the widgets as different even
            // though they all use request code 0, and FLAG_UPDATE_CURRENT cannot merge them.
            clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
            val clickPI = PendingIntent.getBroadcast(applicationContext, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            // A list row cannot hold its own PendingIntent, so rows supply fill-in intents that
            // are merged into this shared template when tapped.
            views.setPendingIntentTemplate(R.id.lv, clickPI)
            appWidgetManager.updateAppWidget(id, views)
        }
        // Returns the base Service's default start mode.
        return super.onStartCommand(intent, flags, startId)
    }
}
