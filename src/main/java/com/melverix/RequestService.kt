package com.melverix

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.melverix.livedata.NonOptionalLiveData
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("StaticFieldLeak") // the activity is cleared again when it is paused
object RequestService : RequestHandler {
	private val requestCount = AtomicInteger()
	val requesting = NonOptionalLiveData(false)

	override val isRequesting: LiveData<*>
		get() = requesting

	/** The resumed activity, if it is a [MelveRixActivity] */
	var topActivity: MelveRixActivity? = null
		private set

	fun beginRequest() {
		// Sets the value only on a change, so observers are not notified again for each extra
		// request.
		val requesting = requestCount.incrementAndGet() > 0
		if (requesting != this.requesting.value) {
			this.requesting.value = requesting
		}
	}

	fun endRequest() {
		// the count never drops below zero
		if (requestCount.updateAndGet { (it - 1).coerceAtLeast(0) } == 0) {
			requesting.value = false
		}
	}

	/**
	 * topActivity only changes once this is registered with the Application.
	 */
	val topActivityTracker = object : Application.ActivityLifecycleCallbacks {
		override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
		override fun onActivityDestroyed(activity: Activity) = Unit
		override fun onActivityPaused(activity: Activity) {
			topActivity = null
		}

		override fun onActivityResumed(activity: Activity) {
			// A resumed activity that is not a MelveRixActivity leaves topActivity null.
			topActivity = activity as? MelveRixActivity
		}

		override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
		override fun onActivityStarted(activity: Activity) = Unit
		override fun onActivityStopped(activity: Activity) = Unit
	}
}
