package core.utils

import android.app.Application

/**
 * Base Application class for apps to use.
 */
abstract class CoreApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // appContext is lateinit, so reading it before this runs throws.
        appContext = this
    }
}
