/*
 * Extension helpers on Navigator, Context, Activity and views for finishing screens, starting
 * outside activities, asking for permissions and picking dates. Date requests flow from
 * showDatePickerForText to showDatePickerForDate to showDatePicker, each step moving closer to the
 * picker's day, zero-based month and year. The permission path goes through
 * showPermissionSettingsDialog to viewSettings. The intent helpers fall back instead of failing: a
 * plain start when a shared-element transition cannot be built, and a download when no app opens a
 * PDF.
 */
@file:JvmName("ContextUtilsKt")

package com.melverix

import com.bralalin.mobile.R
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import com.bralalin.mobile.utils.enqueueDownloadOrNull
import com.bralalin.mobile.utils.listener.BralalinDateSetListener
import core.bralalin.utils.validation.ValidationFields
import core.utils.DateFormatType
import core.utils.getCurrentDateTime
import core.utils.normalize
import core.utils.parseLocalDateTimeOrNull
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toInstant

fun Navigator.launchContactChooser(phoneNumber: Uri) {
    // Builds a chooser for viewing the tel: Uri, with a dial intent added as an extra initial
    // choice.
    val intent = Intent(Intent.ACTION_VIEW, phoneNumber).let { Intent.createChooser(it, "Contact via") }.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            arrayOf(Intent(Intent.ACTION_DIAL, phoneNumber))
    )
    startActivity(intent, null)
}

fun Navigator.dialPhoneNumber(phoneNumber: String) {
    // Only numbers with at least seven characters left after formatting is stripped open the
    // chooser; shorter input does nothing. The unstripped string is what goes into the Uri.
    if (ValidationFields.PHONE.stripFormatting(phoneNumber).length >= 7) {
        launchContactChooser(Uri.parse("tel:$phoneNumber"))
    }
}

fun FragmentActivity.finishWithResult(resultCode: Int, intent: Intent?) {
    // A null intent sets only the result code, so the caller receives no data Intent.
    if (intent == null) {
        setResult(resultCode)
    } else {
        setResult(resultCode, intent)
    }
    finish()
}

fun FragmentActivity.finishWithExtras(resultCode: Int, extras: Bundle?) {
    // Null extras give a result without an Intent; otherwise the extras are wrapped in a new empty
    // Intent.
    finishWithResult(resultCode, extras?.let { Intent().putExtras(it) })
}

/**
 * Returns true when a focused view was found under this one, and false otherwise. Focus is cleared
 * in finally, so the view loses focus even if hiding the keyboard throws.
 */
fun View.hideKeyboard(): Boolean = findFocus()?.let { focus ->
    val imm = focus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    try {
        imm.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (e: RuntimeException) {
        //swallowing
    } finally {
        focus.clearFocus()
    }
    true
} ?: false

/**
 * True for the custom scheme or for http/https, compared ignoring case, or for the search action;
 * a null scheme matches only through the action.
 */
val Intent.isInternalLink: Boolean get() = scheme.let { it.equals("BralalinMobile", true) || it.equals("http", true) || it.equals("https", true) } || action == "com.google.android.gms.actions.SEARCH_ACTION"

fun Navigator.requestPermissionOrOpenSettings(label: String, permission: String): Boolean {
    var permissionDenied = false
    // When no rationale should be shown, this shows the dialog that points to Settings and returns
    // true; otherwise it returns false and shows nothing.
    if (!shouldShowRequestPermissionRationale(permission)) {
        permissionDenied = true
        showPermissionSettingsDialog(label)
    }
    return permissionDenied
}

fun Context.showDatePicker(day: Int, month: Int, year: Int, allowFutureDates: Boolean, minDate: LocalDate?, dateSetListener: DatePickerDialog.OnDateSetListener) {
    val datePicker = MaterialStyledDatePickerDialog(this, dateSetListener, year, month, day).apply {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }
    if (!allowFutureDates) {
        // Caps selectable dates at the current moment in the device's time zone.
        datePicker.datePicker.maxDate = getCurrentDateTime().toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
    }
    // The lower bound is the start of minDate's day in the device's time zone.
    minDate?.let { datePicker.datePicker.minDate = it.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds() }
    datePicker.show()
}

fun Context.showDatePickerForText(view: TextView, listener: BralalinDateSetListener) {
    val date = view.text.toString()
    // Text that does not parse as MMDDYY opens the picker on today's date.
    val datePickerDate = date.parseLocalDateTimeOrNull(DateFormatType.MMDDYY)?.date ?: getCurrentDateTime().date
    showDatePickerForDate(datePickerDate, false, listener)
}

fun Context.showDatePickerForDate(date: LocalDate, allowFutureDates: Boolean, dateSetListener: DatePickerDialog.OnDateSetListener) {
    // The picker's month is zero-based, so monthNumber 3 is passed as 2; no minimum date is set.
    showDatePicker(date.dayOfMonth, date.monthNumber - 1, date.year, allowFutureDates, null, dateSetListener)
}

fun Navigator.showPermissionSettingsDialog(label: String) {
    makeDialog(
            label.normalize() + " Permissions",
            "Please open Settings and grant permission to use ${label.lowercase()}",
    ).apply {
        setPositiveWithCancel(R.string.id_settings)
        // Choosing the positive button opens this app's settings page.
        show { viewSettings() }
    }
}

/** Opens the system settings page of this app, where its permissions are granted. */
fun Navigator.viewSettings() {
    val context = requireContext()
    startActivity(
        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)),
        null,
    )
}

fun Activity.startActivityWithTransition(intent: Intent, transitionView: View?, transitionName: String?) {
    // A null or non-visible view skips the transition.
    val shouldTransition = transitionView?.visibility == View.VISIBLE
    if (shouldTransition) {
        try {
            // A null transitionName throws at !!; that, like an IllegalArgumentException from
            // building the options, falls back to a plain start.
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, transitionView, transitionName!!).toBundle().let { startActivity(intent, it) }
        } catch (e: IllegalArgumentException) {
            startActivity(intent)
        } catch (e: NullPointerException) {
            startActivity(intent)
        }
    } else {
        startActivity(intent)
    }
}

fun Navigator.openPdf(url: String) {
    // Takes the text after the last slash and uppercases its first character, so a URL ending in
    // /report.pdf gives Report.pdf; with no slash the whole URL is used.
    val fileName = url.substring(url.lastIndexOf('/') + 1).let { it.take(1).uppercase() + it.drop(1) }
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf")
    try {
        // If no installed app handles PDFs, the file is queued for download under that name.
        startActivity(intent, null)
    } catch (e: ActivityNotFoundException) {
        // PDF viewer not found, so start download
        enqueueDownloadOrNull(this, url, fileName, mapOf())
    }
}

/** Sets [listener] for this button's checked changes while [owner] lives; its destruction removes it. */
fun CompoundButton.setOnCheckedChangeListener(owner: LifecycleOwner, listener: (CompoundButton, Boolean) -> Unit) {
    setOnCheckedChangeListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        // Clearing on destroy drops the button's reference to listener so it is not held past the
        // owner.
        override fun onDestroy(owner: LifecycleOwner) = setOnCheckedChangeListener(null)
    })
}
