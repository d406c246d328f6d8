/*
 * Records which activity is on screen for crash reports and analytics as its lifecycle advances.
 * On create, start and resume it sets a custom "Screen" key to the class name; on start it also
 * adds that name to the bug report's visited views and, when Firebase is available, sends the
 * readable screen name to analytics.
 */
package com.bralalin.mobile.utils.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bralalin.mobile.BralalinApplication
import com.melverix.Navigator
import core.bralalin.contactus.BugReportService
import core.bralalin.utils.getFirebase
import core.utils.appContext

public class AnalyticsObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Owners that are not a Navigator are ignored for every event.
        val activity = source as? Navigator ?: return
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_CREATE || event == Lifecycle.Event.ON_RESUME) {
            getFirebase().setCustomKey("Screen" to activity::class.java.simpleName)
        }
        if (event == Lifecycle.Event.ON_START) {
            val screenName = activity::class.java.simpleName
            BugReportService.viewsVisited.add(screenName)
            if (getFirebase().isAvailable()) {
                val analytics = (appContext as BralalinApplication).analytics
                // With no activity context, the analytics screen is left unchanged.
                activity.activityContext?.let {
                    analytics.setCurrentScreen(it, getScreenName(activity), null)
                }
            }
        }
    }
}
