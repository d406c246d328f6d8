/*
 * Screens implement this navigation interface, which is also a lifecycle, ViewModel-store and
 * saved-state owner. Its default methods launch activities and fragment hosts, build dialogs and
 * turn failed REST requests into error dialogs, all by calling the few abstract members: the
 * activity, the base makeDialog, startActivity(Intent, Bundle?) and the String viewActionIntent.
 * The result-launch helpers check the lifecycle and activityContext first, and do nothing below
 * CREATED or without an activity. Error handling starts at showReconnectDialog, which picks a
 * Wi-Fi sheet or toast, a retry dialog or a client-error dialog by failure kind.
 */
package com.melverix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.bralalin.mobile.R
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.utils.matchesFlavor
import com.melverix.service.RestService
import core.bralalin.utils.Flavors
import core.utils.getAppContext
import core.utils.getAppResources
import core.utils.http.Request
import core.utils.http.getStatusCode
import core.utils.http.toCommExcepType
import dev.icerock.moko.resources.desc.StringDesc
import java.util.Locale
import unnamed.DispatchingLambda3
import unnamed.RequestRetryConsumer
import unnamed.SwitchedSupplier

interface Navigator : LifecycleOwner, ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory, SavedStateRegistryOwner {
    val activityContext: FragmentActivity?
    val dialogFragmentManager: FragmentManager
    val extras: Bundle
    val viewbindingLifecycleOwner: LifecycleOwner

    fun back()

    fun requireContext(): Context

    /** Sends this request for this navigator (as [sendRequestFn]): [handler] gets the response. */
    fun <T : Any> Request<T>.sendRequest(handler: (T) -> Any?) = sendRequestFn(this, this@Navigator, handler)


    /**
     * True only when some view holds focus and its hideKeyboard call reports that it hid the
     * keyboard; with no focused view or no activity it returns false.
     */
    fun hideSoftKeyboard(): Boolean {
        val view = activityContext?.currentFocus
        if (view != null && view.hideKeyboard()) {
            return true
        }
        return false
    }

    fun launchForResult(
        launcher: Pair<ActivityResultLauncher<Intent>, Class<ModalFragmentActivity>>,
        clazz: Class<out PresenterFragment>,
        builder: (Intent) -> Any?
    ) {
        // Pair is covariant, so this resolves to the two-argument overload below; the intent
        // builder passed on is a DispatchingLambda3 built from builder and clazz.
        launchForResult(launcher, DispatchingLambda3(5, builder, clazz))
    }

    fun launchForResult(
        launcher: Pair<ActivityResultLauncher<Intent>, Class<out Activity>>,
        builder: (Intent) -> Any? = {}
    ) {
        // Below CREATED, or with no activity, nothing launches and builder is never called.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            val resultLauncher = launcher.first
            activityContext?.let { context ->
                val intent = Intent(context, launcher.second)
                // builder fills the intent in place before the launch; whatever it returns is
                // ignored.
                builder(intent)
                resultLauncher.launch(intent)
            }
        }
    }

    fun launchForResult(
        launcher: Pair<ActivityResultLauncher<Intent>, Class<out Activity>>,
        bundle: Bundle,
        compat: ActivityOptionsCompat?
    ) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            val resultLauncher = launcher.first
            activityContext?.let { context ->
                val intent = Intent(context, launcher.second)
                intent.putExtras(bundle)
                resultLauncher.launch(intent, compat)
            }
        }
    }

    /**
     * Launches [intent] for a result and forwards that result to [onResult], through a launcher
     * registered on the activity's result registry for this launch only (dropped once it has
     * answered). [T] names the type of the extras the result carries back (Bundle? at the caller);
     * the launch itself does not use it. Same guard as above: nothing launches below CREATED or
     * without an activity.
     */
    fun <T : Bundle?> launchAndForwardForResult(intent: Intent, onResult: (ActivityResult) -> Unit) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        val registry = activityContext?.activityResultRegistry ?: return
        // lateinit lets the callback reach the launcher it belongs to, which exists only after
        // register returns.
        lateinit var launcher: ActivityResultLauncher<Intent>
        // Registered without a lifecycle owner, so the registry keeps it until it is unregistered;
        // the key is forward: plus the target class name, or forward:null for an intent without a
        // component.
        launcher = registry.register("forward:${intent.component?.className}", ActivityResultContracts.StartActivityForResult()) {
            // Unregistering before onResult frees the key, so the same target can be launched
            // again later.
            launcher.unregister()
            onResult(it)
        }
        launcher.launch(intent)
    }

    fun makeDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        vararg params: Any
    ): SimpleDialogFragment.Builder<*> {
        // Both texts come from app resources, not the activity; params fill the message's format
        // placeholders, so a "%d items" message with params 3 gives "3 items".
        return SimpleDialogFragment.Builder(
            this,
            getAppResources().getString(title),
            getAppResources().getString(message, *params)
        )
    }

    fun makeDialog(
        @StringRes title: Int,
        message: CharSequence?
    ): SimpleDialogFragment.Builder<*> {
        return SimpleDialogFragment.Builder(this, getAppResources().getString(title), message)
    }

    fun makeDialog(title: StringDesc?, message: Int): SimpleDialogFragment.Builder<*> {
        return SimpleDialogFragment.Builder(this, title?.toString(getAppContext()), message)
    }

    fun makeDialog(
        @StringRes title: Int,
        items: Array<String>
    ): SimpleDialogFragment.Builder<*> {
        return SimpleDialogFragment.Builder(this, null, title)
            .apply { this.items = items }
    }

    /**
     * Each navigator implements this one; showReconnectDialog uses it for its untitled message
     * dialog.
     */
    fun makeDialog(title: String?, message: CharSequence?): SimpleDialogFragment.Builder<*>

    fun <T : Any> showClientErrorDialog(restService: RestService<T>, statusCode: Int) {
        // No dialog is shown at all when the request has no error message.
        val message = restService.request.errorMessage() ?: return
        makeDialog(R.string.error_title, message)
            .showWithPositive(SwitchedSupplier(restService, 28))
    }

    fun <T : Any> showReconnectDialog(
        exception: Throwable,
        restService: RestService<T>,
        retryAction: (Unit) -> Unit
    ) {
        // branch on the kind of communication failure
        when (exception.toCommExcepType().ordinal) {
            // Branches follow the declaration order of the type that toCommExcepType returns, so
            // reordering its constants changes which dialog appears. In case 0, the Boolean from
            // restService.cancel() picks between the Wi-Fi sheet (false) and a toast (true).
            0 -> showWifiConnectionErrorDialog(restService.cancel())
            1 -> {
                // Only the GENERAL flavor shows the raw exception message with Not now and Retry
                // buttons; other flavors take the client-error path.
                if (matchesFlavor(Flavors.GENERAL)) {
                    makeDialog(null, exception.message)
                        .setNegativeButton(R.string.update_not_now)
                        .setPositiveButton(R.string.retry)
                        .show(RequestRetryConsumer(this, restService))
                } else {
                    showClientErrorDialog(restService, exception.getStatusCode())
                }
            }
            // Case 2 asks to retry; every other kind shows the client-error dialog.
            2 -> showRetryErrorDialog(restService)
            else -> showClientErrorDialog(restService, exception.getStatusCode())
        }
    }

    fun <T : Any> showRetryErrorDialog(restService: RestService<T>) {
        val request = restService.request

        // Prefers the request's action, lowercased: an action of "Upload Photo" gives "Unable to
        // upload photo, would you like to retry?". Without an action the question is appended to
        // the error message, so "Timed out." gives "Timed out. Would you like to retry?". With
        // neither, no dialog appears.
        val message = request.action?.lowercase(Locale.ROOT)
            ?.lowercase(Locale.ROOT)
            ?.let { "Unable to $it, would you like to retry?" }
            ?: request.errorMessage()?.let { "$it Would you like to retry?" }
            ?: return
        makeDialog(R.string.error_title, message)
            .setPositiveButton(R.string.try_again)
            .setNegativeButton(R.string.cancel)
            .show(RequestRetryConsumer(restService, this))
    }

    fun showWifiConnectionErrorDialog(cancelled: Boolean) {
        // The sheet needs API 29 (Q) for the Wi-Fi settings panel and shows only from a Presenter
        // that has not cancelled; every other case gets a long toast that uses the app context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is Presenter && !cancelled) {
            try {
                NoInternetFragment().show()
            } catch (err: IllegalStateException) {
                // Showing can throw IllegalStateException; the retry with cancelled = true always
                // reaches the toast, so this recursion goes only one level deep.
                showWifiConnectionErrorDialog(true)
            }
        } else {
            Toast.makeText(getAppContext(), R.string.no_internet_message, Toast.LENGTH_LONG)
                .show()
        }
    }

    fun startActivity(
        activityClass: Class<out Activity>,
        extras: Bundle?,
        options: ActivityOptionsCompat?
    ) {
        val intent = Intent(activityContext, activityClass)
        // Null extras add nothing, and null options pass through to the abstract startActivity as
        // a null Bundle.
        if (extras != null) {
            intent.putExtras(extras)
        }
        startActivity(intent, options?.toBundle())
    }

    fun startActivity(intent: Intent, options: Bundle?)

    fun startFragment(
        pair: Pair<Class<out PresenterFragment>, Bundle?>,
        container: View?
    ) {
        startFragment(
            fragmentClass = pair.first,
            extras = pair.second,
            container = container
        )
    }

    fun startFragment(
        fragmentClass: Class<out PresenterFragment>,
        extras: Bundle? = null,
        container: View? = null
    ) {
        // The fragment opens inside ModalFragmentActivity; null extras become Bundle.EMPTY, and
        // with no activity nothing starts.
        activityContext?.let {
            val intent = ModalFragmentActivity.createIntent(it, fragmentClass)
                .putExtras(extras ?: Bundle.EMPTY)
            startActivity(intent, null)
        }
    }

    /** Opens the fragment with the default container (as [startFragment]). */
    fun startFragmentDefault(fragmentClass: Class<out PresenterFragment>, extras: Bundle? = null) =
        startFragment(fragmentClass, extras, null)

    companion object {
        /**
         * The same, in the form that names the navigator first; [defaults] is the compiled
         * default-argument mask of its callers (the container is always the default).
         */
        @JvmStatic
        fun startFragmentDefault(
            navigator: Navigator,
            fragmentClass: Class<out PresenterFragment>,
            extras: Bundle? = null,
            @Suppress("UNUSED_PARAMETER") defaults: Int = 0
        ) = navigator.startFragment(fragmentClass, extras, null)
    }

    fun startPresenter(pair: Pair<Class<out Presenter>, Bundle?>) {
        startPresenter(
            pair.first,
            pair.second
        )
    }

    fun startPresenter(
        clazz: Class<out Presenter>,
        extras: Bundle?
    ) {
        hideSoftKeyboard()
        when {
            // Fragments are checked first and go through the modal host; asSubclass is the checked
            // cast that matches the isAssignableFrom test. A class that is neither a
            // PresenterFragment nor an Activity throws IllegalArgumentException with no message.
            PresenterFragment::class.java.isAssignableFrom(clazz) ->
                startFragment(clazz.asSubclass(PresenterFragment::class.java), extras)
            Activity::class.java.isAssignableFrom(clazz) ->
                activityContext?.let {
                    startActivity(
                        Intent(it, clazz).putExtras(extras ?: Bundle.EMPTY),
                        null
                    )
                }
            else -> throw IllegalArgumentException()
        }
    }

    fun viewActionIntent(uri: Uri, requestPermission: Boolean) {
        // Falls back to RequestService.topActivity when this navigator has no activity;
        // requireNotNull throws IllegalArgumentException if both are null.
        requireNotNull(activityContext ?: RequestService.topActivity).openUrl(uri, requestPermission)
    }

    fun viewActionIntent(uriString: String?, requestPermission: Boolean)

    fun viewYoutubeIntent(videoId: String) {
        // videoId becomes the last path segment of the video short link, so abc123 ends the link
        // in /abc123, and the link opens without requesting permission.
        viewActionIntent(Uri.parse("https://youtu.be/$videoId"), false)
    }

    fun shouldShowRequestPermissionRationale(permission: String): Boolean
}

/** Sends [request] for this navigator (as [sendRequestFn]): [handler] gets the response. */
fun <T : Any> Navigator.sendRequest(request: Request<T>, handler: (T) -> Any?) = sendRequestFn(request, this, handler)
