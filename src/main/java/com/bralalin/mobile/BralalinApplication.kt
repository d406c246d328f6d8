package com.bralalin.mobile

import android.graphics.Bitmap
import com.bralalin.mobile.cache.Cache
import com.bralalin.mobile.contentmanagement.model.getValue
import com.bralalin.mobile.utils.ImpervaUtilsKt
import com.bralalin.mobile.utils.accertify.Initiate
import com.bralalin.mobile.utils.accertify.getAccertifyToken
import com.google.firebase.analytics.FirebaseAnalytics
import com.qubit.android.sdk.api.QubitSDK
import com.qubit.android.sdk.api.tracker.event.QBEvents
import core.bralalin.content.model.sizeProvider
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.currentEnvironment
import core.bralalin.utils.FirebaseProvider
import core.bralalin.utils.Flavors
import core.bralalin.utils.initialize
import core.utils.CoreApplication
import java.util.Locale

/**
 * The app's Application. Before any screen starts it sets up the shared code for the environment
 * the build names (the build_environment string: a MenardEnvironment name, or "free" to keep the
 * environment the app already runs against) and for this flavor of the app.
 */
class BralalinApplication : CoreApplication() {

    /** Firebase analytics of the app, built on first use. */
    val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }

    private val sharedBitmapCache = Cache<String, Bitmap>(BITMAP_CACHE_SIZE)

    /** Bitmaps shared by every activity of the app. */
    fun getSharedBitmapCache(): Cache<String, Bitmap> = sharedBitmapCache

    fun clearSharedBitmapCache() = sharedBitmapCache.clear()

    /** The environment the build asks for. */
    val buildEnvironment: MenardEnvironment
        get() = when (val name = getString(R.string.build_environment)) {
            "free" -> environment
            else -> MenardEnvironment.valueOf(name.uppercase(Locale.ROOT))
        }

    override fun onCreate() {
        super.onCreate()
        initialize(
            buildEnvironment,
            accertifyToken = { getAccertifyToken() },
            impervaToken = { host -> ImpervaUtilsKt.getImpervaToken(host) },
            cybersourceSession = { null },
            qubitDeviceId = { QubitSDK.getDeviceId() },
            qubit = { name, properties -> QubitSDK.tracker().sendEvent(QBEvents.fromJsonString(name, properties as String)) },
            firebase = firebase,
            flavor = Flavors.GENERAL,
        )
        // the device-risk SDK starts with the app, for the environment just set up
        Initiate.doWork(this)
        // the content pages lay out for this screen's size class
        sizeProvider = { getValue(R.string.responsive_size) }
    }

    /** What the shared code asks of Firebase, answered through the app's analytics. */
    private val firebase = object : FirebaseProvider {
        override fun isAvailable() = true
        override fun getScreenName(): String? = null
        override fun logEvent(name: String, map: Map<String, Any>) =
            analytics.logEvent(name, android.os.Bundle().apply { map.forEach { (k, v) -> putString(k, v.toString()) } })
        override fun setCustomKey(pair: Pair<String, String>) {}
        override fun recordException(exception: Exception) {}
    }

    companion object {
        private const val BITMAP_CACHE_SIZE = 32

        /** The environment the app runs against. */
        @JvmStatic
        fun getEnvironment(): MenardEnvironment = currentEnvironment()

        val environment: MenardEnvironment
            @JvmName("environment") get() = currentEnvironment()
    }
}
