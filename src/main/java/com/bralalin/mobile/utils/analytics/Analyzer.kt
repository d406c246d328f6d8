/*
 * Holds the app's FirebaseProvider and the helpers that shape analytics events. The provider
 * counts Firebase as available once any FirebaseApp exists, reads the screen from
 * currentScreenName, sends events to the application's analytics and sends keys and exceptions to
 * Crashlytics. registerLifecycleObservers attaches the observers each screen needs, and trackEvent
 * folds its arguments into one map logged under a single event name.
 */
package com.bralalin.mobile.utils.analytics

import androidx.core.os.bundleOf
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralalin.mobile.BralalinApplication
import com.melverix.Navigator
import core.bralalin.contactus.toReadableName
import core.bralalin.utils.FirebaseProvider
import core.bralalin.utils.logEvent
import core.utils.appContext

/**
 * Returned by the provider's getScreenName.
 */
public var currentScreenName: String? = null

public val firebase: FirebaseProvider = object : FirebaseProvider {
    public override fun isAvailable(): Boolean = FirebaseApp.getApps(appContext).isNotEmpty()

    public override fun getScreenName(): String? = currentScreenName

    public override fun logEvent(name: String, map: Map<String, Any>) {
        // Each map entry becomes a bundle key, and bundleOf throws on values a Bundle can't hold.
        // The event is dropped if the application is not a BralalinApplication.
        val bundle = bundleOf(*map.toList().toTypedArray())
        (appContext as? BralalinApplication)?.analytics?.logEvent(name, bundle)
    }

    public override fun setCustomKey(pair: Pair<String, String>) {
        FirebaseCrashlytics.getInstance().setCustomKey(pair.first, pair.second)
    }

    public override fun recordException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}

public fun registerLifecycleObservers(activity: Navigator) {
    activity.lifecycle.addObserver(AnalyticsObserver())
    // Only QubitScreen activities also get a QubitScreenTracker; every Navigator gets an
    // AnalyticsObserver.
    if (activity is QubitScreen) {
        activity.lifecycle.addObserver(QubitScreenTracker())
    }
}

public fun trackEvent(
    eventCategory: String,
    label: String?,
    action: String? = null,
    value: Int? = null,
) {
    // Null arguments are left out, and value is widened to Long; e.g. trackEvent("cart", null,
    // value = 3) logs bralalin_event with category "cart" and value 3L.
    val map = hashMapOf<String, Any>()
    label?.let { map["label"] = it }
    action?.let { map["action"] = it }
    value?.let { map["value"] = it.toLong() }
    map["category"] = eventCategory
    logEvent("bralalin_event", map)
}

/** Logs the event [name] with its one [value]. */
public fun logEvent(name: String, value: String?) = logEvent(name, mapOf("value" to value.orEmpty()))

/**
 * Converts the class's simple name, not a screen title, to readable form.
 */
public fun getScreenName(activity: Navigator): String? = toReadableName(activity::class.java.simpleName)
