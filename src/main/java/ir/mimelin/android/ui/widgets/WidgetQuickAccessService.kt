/*
 * Supplies the quick-access widget's list rows: each view-factory request injects dependencies
 * into the service and hands a QuickAccessWidgetFactory the application context and the injected
 * DataManager.
 */
package ir.mimelin.android.ui.widgets

import android.content.Intent
import android.widget.RemoteViewsService
import app.data.DataManager
import app.util.Logger
import app.widget.QuickAccessWidgetFactory
import dagger.android.AndroidInjection

class WidgetQuickAccessService : RemoteViewsService() {
    lateinit var mDataManager: DataManager

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        Logger.log("$logTag ,onGetViewFactory ")
        // Must run before the return line, because mDataManager is lateinit and reading it
        // uninjected throws.
        AndroidInjection.inject(this)

        return QuickAccessWidgetFactory(this.applicationContext, mDataManager)
    }

    override fun onCreate() {
        Logger.log("$logTag ,onCreate ")
        super.onCreate()
    }

    companion object {
        private val logTag = "WidgetQuickAccessService"
    }
}
