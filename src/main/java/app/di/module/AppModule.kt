/*
 * Dagger bindings for app-wide services: it binds the CardStore, DataManager, ApiService and
 * PreferenceHelper interfaces to concrete classes, exposes the Application as a Context, and
 * builds request headers from a shared key. Bindings marked @Singleton keep one instance for the
 * component's lifetime. The CompositeDisposable and SchedulerProvider providers call constructors
 * directly, so each injection gets a new object.
 */
package app.di.module

import android.app.Application
import android.content.Context
import api.client.ApiClient
import api.client.ApiService
import app.card.cache.CardStore
import app.card.cache.RoomCardStore
import app.data.AppDataManager
import app.data.DataManager
import app.di.storage.AppPreferenceHelper
import app.di.storage.PreferenceHelper
import app.util.SchedulerProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Headers

@Module
class AppModule {

    @Provides
    fun provideApiHeaders(apiSharedKey: String): Headers {
        return Headers.Builder()
            .add("API_SHARED_KEY", apiSharedKey)
            .add("Content-Type", "application/json")
            .build()
    }

    @Provides
    fun getApiKey(): String {
        return "YOUR_API_SHARED_KEY"
    }

    @Provides
    fun provideDisposable(): io.reactivex.disposables.CompositeDisposable {
        return io.reactivex.disposables.CompositeDisposable()
    }

    @Provides
    fun provideSchedulerProvider(): SchedulerProvider {
        return SchedulerProvider()
    }

    @Provides
    fun provideContext(application: Application): Context {
        return application
    }

    @Provides
    fun getDatabaseName(): String {
        return "_7030_database"
    }

    @Provides
    fun getPreferenceName(): String {
        return "_7030_pref"
    }

    @Singleton
    @Provides
    fun provideDbHelper(appDbHelper: RoomCardStore): CardStore {
        return appDbHelper
    }

    @Provides
    fun provideDataManager(appDataManager: AppDataManager): DataManager {
        return appDataManager
    }

    @Singleton
    @Provides
    fun provideApiHelper(appApiHelper: ApiClient): ApiService {
        return appApiHelper
    }

    @Singleton
    @Provides
    fun providePreferenceHelper(appPreferencesHelper: AppPreferenceHelper): PreferenceHelper {
        return appPreferencesHelper
    }
}
