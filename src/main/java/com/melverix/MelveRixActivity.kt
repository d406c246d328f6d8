package com.melverix

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

/**
 * Abstract base class for all activities.  Shows the progress dialog while requests are running.
 */
@SuppressLint("Registered") // Base class should not be registered
abstract class MelveRixActivity : AppCompatActivity(), Presenter {

	abstract fun setUpContent()

	final override val viewModelProvider: ViewModelProvider by lazy { ViewModelProvider(this) }

	final override val activityContext get() = this
	final override val presenterLayoutInflater get() = layoutInflater
	/**
	 * The back stack and dialogs share supportFragmentManager.
	 */
	final override val backStackFragmentManager get() = dialogFragmentManager
	final override val dialogFragmentManager get() = supportFragmentManager
	/**
	 * Never null: it is Bundle.EMPTY when the activity was started without extras.
	 */
	final override val extras: Bundle get() = intent.extras ?: Bundle.EMPTY
	final override val viewbindingLifecycleOwner: LifecycleOwner get() =  this
	final override fun requireContext() = this

	/** Function called when this Activity starts */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Every activity observes the shared request state for its own lifecycle. The progress
		// dialog therefore follows requests made from any screen.
		RequestService.isRequesting.observe(this, Observer<Any?> {
			if (it == true) showProgressDialog() else dismissProgressDialog()
		})

		// On devices with a hinge sensor, the user's rotation setting overrides the orientation
		// declared for the activity.
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
		}
	}

	open fun hideKeyboard() {
		super<Presenter>.hideSoftKeyboard()
	}
}
