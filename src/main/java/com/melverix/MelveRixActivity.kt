/*
 * Base activity that supplies the Presenter members from itself: context, layout inflater, one
 * support fragment manager for back stack and dialogs, intent extras and lifecycle owner. From
 * onCreate it follows the app-wide request state in RequestService, showing the progress dialog
 * while any request runs and dismissing it when none does. Subclasses supply setUpContent.
 */
package com.melverix

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar

/**
 * Abstract base class for all activities.  Shows the progress dialog while requests are running.
 */
@SuppressLint("Registered") // Base class should not be registered
abstract class MelveRixActivity : AppCompatActivity(), Presenter {

	abstract fun setUpContent()

	/**
	 * Built lazily on first use, so it is created only once the activity exists, and scopes view
	 * models to this activity.
	 */
	final override val viewModelProvider: ViewModelProvider by lazy { ViewModelProvider(this) }

	final override val activityContext get() = this
	final override val presenterLayoutInflater get() = layoutInflater
	/**
	 * The back stack and dialogs share the same support fragment manager.
	 */
	final override val backStackFragmentManager get() = dialogFragmentManager
	final override val dialogFragmentManager get() = supportFragmentManager
	/**
	 * Never null: an intent without extras yields the empty Bundle.
	 */
	final override val extras: Bundle get() = intent.extras ?: Bundle.EMPTY
	final override val viewbindingLifecycleOwner: LifecycleOwner get() =  this
	final override fun requireContext() = this

	/** Function called when this Activity starts */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The observer is tied to this activity's lifecycle, so only a started activity reacts.
		// Only a value of true shows the dialog; false or null dismisses it.
		RequestService.isRequesting.observe(this, Observer<Any?> {
			if (it == true) showProgressDialog() else dismissProgressDialog()
		})

		// On devices with a hinge angle sensor, orientation follows the user's rotation setting.
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
		}
	}

	open fun hideKeyboard() {
		super<Presenter>.hideSoftKeyboard()
	}

	override fun beginPostponedTransition() = supportStartPostponedEnterTransition()

	override fun DialogFragment.show() = showSafely(supportFragmentManager)

	/** Back as the system back button does it, through this activity's own handling. */
	@Suppress("DEPRECATION")
	override fun back() = onBackPressed()

	override fun makeDialog(title: String?, message: CharSequence?) = SimpleDialogFragment.Builder(this, title, message)

	override fun viewActionIntent(uriString: String?, requestPermission: Boolean) {
		// A null string returns without opening anything.
		viewActionIntent(Uri.parse(uriString ?: return), requestPermission)
	}

	/**
	 * The string resource is resolved before the text-based overload builds the snackbar.
	 */
	override fun makeSnackBar(sequence: Int, highlightTitle: Boolean, length: Int, anchor: View?): Snackbar? =
		makeSnackBar(getString(sequence), highlightTitle, length, anchor)
}
