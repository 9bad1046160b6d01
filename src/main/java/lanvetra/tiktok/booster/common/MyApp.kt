/*
 * The Application subclass publishes itself in instance during onCreate. It builds the app
 * component lazily from the base_url string the first time component is read.
 */
package lanvetra.tiktok.booster.common

import android.app.Application
import app.di.component.AppComponent
import app.di.component.Builder
import com.onesignal.OneSignal
import lanvetra.tiktok.booster.R
import timber.log.Timber

/**
 * The app's Application: holds the instance and builds the component on first use.
 */
class MyApp : Application() {
    @JvmField
    val component: Lazy<AppComponent> = lazy {
        Builder().application(this).baseUrl(getString(R.string.base_url)).build()
    }

    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so any code that reads it before this line throws.
        instance = this
        Timber.plant(Timber.DebugTree())
        OneSignal.init(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApp
    }
}
