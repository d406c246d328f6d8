/*
 * Gives screens one navigation contract: start the next screen, show dialogs and date pickers,
 * find where snackbars attach, and open web links. Implementers supply the fragment managers, the
 * inflater and the way a dialog is shown, while the default methods build on those. The back stack
 * manager holds screen transactions and the dialog manager holds dialogs, so the two are kept
 * apart. The top-level openUrl tries a custom tab first, can pin it to one browser package, and
 * falls back to a plain view intent.
 */
package com.melverix

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.fragment.ModalActivity
import kotlinx.datetime.LocalDate
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import core.bralalin.networking.getEnvironment

interface Presenter : Navigator, Snackable {

    /**
     * Manager whose back stack createEmptyActivityStack clears.
     */
    val backStackFragmentManager: FragmentManager

    fun beginPostponedTransition()

    /**
     * Picks the root of the activity's own binding for the two known activity types, else the
     * window content view; null when no activity is attached.
     */
    override val snackbarView: View?
        get() = activityContext?.let {
            if (it is TabbedActivity) it.binding.root
            else if (it is ModalActivity) it.parentBinding.root
            else it.findViewById<View>(Window.ID_ANDROID_CONTENT)
        }

    /**
     * Does nothing when a fragment with the same tag is already in the dialog manager, so a
     * repeated tap cannot stack a second copy or register a second handler.
     */
    fun DialogFragment.showFor(tag: String, handler: (Bundle) -> Unit) {
        val fragmentIsAlreadyShowing = dialogFragmentManager.fragments.any { it.tag == tag }

        if (fragmentIsAlreadyShowing) return
        else showFor(this@Presenter, tag) { handler(it as Bundle) }
    }

    val presenterLayoutInflater: LayoutInflater

    fun DialogFragment.show()

    /**
     * Shows [fragment]: a dialog or sheet over this screen, a screen as the next one (its class with
     * its arguments; a fragment opens it in its own place).
     */
    fun show(fragment: Fragment) = when (fragment) {
        is DialogFragment -> fragment.show()
        else -> startFragment((fragment as PresenterFragment).javaClass, fragment.arguments, null)
    }

    /** Empties this screen's back stack and starts [fragmentClass] as the only screen on it. */
    fun createEmptyActivityStack(fragmentClass: Class<out PresenterFragment>, extras: Bundle? = null) {
        // A null name with the inclusive flag pops every entry, leaving nothing to return to
        // before the new screen starts.
        backStackFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        startFragment(fragmentClass, extras, null)
    }

    /**
     * DatePickerDialog counts months from zero, so March (monthNumber 3) is passed as 2; day and
     * year are passed unchanged.
     */
    fun showDatePickerDialog(
        date: LocalDate, dateIsInThePast: Boolean, minDate: LocalDate?, dateSetListener: DatePickerDialog.OnDateSetListener,
    ) = requireContext().showDatePicker(
        date.dayOfMonth, date.monthNumber - 1, date.year, dateIsInThePast, minDate, dateSetListener
    )
}

fun FragmentActivity.openUrl(
        uri: Uri,
        customTabs: Boolean
) {
    // With custom tabs on, builds a tab with no share item, a hiding URL bar and the primary
    // background color; otherwise sends a plain view intent.
    if (customTabs) {
        val intentBuilder = CustomTabsIntent.Builder().apply {
            setInstantAppsEnabled(false)
        }
        // no share menu item
        intentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        intentBuilder.setUrlBarHidingEnabled(true)

        @Suppress("DEPRECATION")
        intentBuilder.setToolbarColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), core.android.R.color.primaryBackground, theme))

        val customTabsIntent = intentBuilder.build()
        val customTabsIntentData = customTabsIntent.intent
        // Tells the opened page which app sent it, using the android-app scheme with this package
        // name.
        customTabsIntentData.putExtra(Intent.EXTRA_REFERRER, "android-app://${packageName}".toUri())

        // our own weblinks that are not product or category pages are opened in a browser supporting custom tabs
        val isPageInAppLink = uri.lastPathSegment?.startsWith("p-") ?: false
        // For a path ending in "c-12" or "p-12" the link is left to any handler; other links on
        // the app's own domain are steered to a browser.
        val isCategoryInAppLink = uri.lastPathSegment?.startsWith("c-") ?: false

        // The host must be contained in the environment's web link domain and the last segment
        // must start with neither prefix.
        if (uri.host?.let { getEnvironment().weblinkDomain.contains(it) } == true && (!isCategoryInAppLink && !isPageInAppLink)) {
            // Lists every activity that can view an https link, meaning the installed browsers.
            val browsers = packageManager.queryIntentActivities(Intent().apply {
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_BROWSABLE)
                data = Uri.fromParts("https", "", null)
            }, 0)
            // Each browser with a custom tabs service overwrites the package, so when several
            // qualify the last one in the list is used.
            for (info in browsers) {
                val service = Intent()
                service.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                service.setPackage(info.activityInfo.packageName)
                if (packageManager.resolveService(service, 0) != null) {
                    customTabsIntent.intent.setPackage(info.activityInfo.packageName)
                }
            }
        }

        try {
            customTabsIntentData.data = uri
            startActivity(customTabsIntentData, customTabsIntent.startAnimationBundle)
        } catch (nf: ActivityNotFoundException) {
            // Retries with custom tabs off, so the link still opens through a plain view intent.
            openUrl(uri, false)
        }
    } else {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (nf: ActivityNotFoundException) {
            // Reached only when nothing can handle the link at all.
            Toast.makeText(this, "No Activity found", Toast.LENGTH_SHORT).show()
        }
    }
}

