/*
 * Acts as the app's Application object: it stores itself as a static instance when constructed and
 * installs MultiDex in attachBaseContext. In onCreate it builds the Dagger component, which fills
 * the two injectors. It then starts the logger, the main-thread handler, the slider image loader,
 * the Crisp chat SDK, lifecycle logging and the Metrix SDK, in that order. Companion accessors
 * expose the instance, its context and the handler to code without a Context. The accessors throw
 * if called before construction.
 */
package ir.mimelin.android

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.os.Bundle
import android.os.Handler

import androidx.multidex.MultiDex

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector

import app.di.component.DaggerAppComponent
import app.ui.widget.GlideImageLoader
import app.util.Logger
import im.crisp.sdk.Crisp
import ir.mimelin.android.widget.bannerslider.Slider
import ir.metrix.sdk.Metrix

import javax.inject.Inject

class Base : Application(), HasActivityInjector, HasServiceInjector, Application.ActivityLifecycleCallbacks {
    /**
     * Assigned at construction, so the companion accessors work even before attachBaseContext and
     * onCreate run.
     */
    init {
        instance = this
    }

    /**
     * Set by inject(this) in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    override fun serviceInjector(): AndroidInjector<Service> = dispatchingServiceInjector

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector

    /**
     * Each callback logs the activity's simple class name, or "null" when the activity is null.
     * They only fire after the registration in onCreate.
     */
    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {

        Logger.log("Lifecycle: ${activity?.javaClass?.simpleName} Created ")
    }

    override fun onActivityStarted(activity: Activity?) {

        Logger.log("Lifecycle: ${activity?.javaClass?.simpleName} Started ")
    }

    override fun onActivityResumed(activity: Activity?) {

        Logger.log("Lifecycle: ${activity?.javaClass?.simpleName} Resumed ")
    }

    override fun onActivityPaused(activity: Activity?) {

        Logger.log("Lifecycle: ${activity?.javaClass?.simpleName} Paused ")
    }

    override fun onActivityStopped(activity: Activity?) {

        Logger.log("Lifecycle: ${activity?.javaClass?.simpleName} Stopped ")
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

        Logger.log("Lifecycle: ${activity?.javaClass?.simpleName} SaveInstanceState ")
    }

    override fun onActivityDestroyed(activity: Activity?) {

        Logger.log("Lifecycle: ${activity?.javaClass?.simpleName} Destroyed ")
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs here rather than in onCreate so that classes in secondary dex files can load before
        // any app code needs them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        val appComponentBuilder = DaggerAppComponent.activityInjectorFactory()
        appComponentBuilder.setApplication(this)
        // Must come before anything reads activityInjector or dispatchingServiceInjector.
        appComponentBuilder.build().inject(this)
        Logger.init()
        // Until this runs, getMainHandler returns null.
        mainHandler = Handler(applicationContext.mainLooper)

        Logger.log("Base: current density is ${getString(R.string.density)}")

        Slider.init(GlideImageLoader(applicationContext))
        // Crisp chat SDK setup
        Crisp.initialize(this)

        val crisp = Crisp.getInstance()
        crisp.setWebsiteId("YOUR_CRISP_WEBSITE_ID")
        registerActivityLifecycleCallbacks(this)

        Metrix.initialize (this, "YOUR_METRIX_APP_ID")
        Metrix.getInstance().enableLogging(false)
        // 20 * 1000 = 20000 milliseconds, so events upload every 20 seconds.
        Metrix.getInstance().setEventUploadPeriodMillis(20 * 1000)

    }


    companion object {

        private var instance: Base? = null

        fun getMainHandler() = mainHandler

        @JvmField
        var pendingTitle = ""

        @JvmField
        var pendingMessage = ""

        /**
         * Volatile so that the write in onCreate is visible to threads that call getMainHandler.
         */
        @Volatile
        private var mainHandler: Handler? = null

        @JvmStatic
        fun getContext(): Context = instance!!.applicationContext

        /** The same application under the other names its callers use. */
        @JvmStatic
        fun get(): Base = instance!!

        @JvmStatic
        fun getInstance(): Base = get()

        @JvmStatic
        fun appContext(): Context = getContext()

    }
}
