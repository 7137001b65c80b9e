/*
 * Singleton Dagger component built from AppModule; the builder needs the Application before
 * build(), and the component injects Base instances.
 */
package app.di.component

import android.app.Application
import app.di.module.AppModule
import dagger.BindsInstance
import dagger.Component
import ir.mimelin.android.Base
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun inject(base: Base)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setApplication(application: Application): Builder

        fun build(): AppComponent
    }
}
