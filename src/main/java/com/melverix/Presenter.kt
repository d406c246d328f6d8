package com.melverix

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.fragment.ModalActivity
import kotlinx.datetime.LocalDate

interface Presenter : Navigator, Snackable {

    val backStackFragmentManager: FragmentManager

    fun beginPostponedTransition()

    override val snackbarView: View?
        get() = activityContext?.let {
            if (it is TabbedActivity) it.binding.root
            else if (it is ModalActivity) it.parentBinding.root
            else it.findViewById<View>(Window.ID_ANDROID_CONTENT)
        }

    fun DialogFragment.showFor(tag: String, handler: (Bundle) -> Unit) {
        // A dialog whose tag is already among the dialog manager's fragments is not shown again,
        // so repeated calls with one tag never stack duplicates.
        val fragmentIsAlreadyShowing = dialogFragmentManager.fragments.any { it.tag == tag }

        if (fragmentIsAlreadyShowing) return
        else showWhenLifecycleReady(this, this@Presenter, tag, handler)
    }

    val presenterLayoutInflater: LayoutInflater

    fun DialogFragment.show()

    /**
     * LocalDate months run 1 to 12 but the picker takes 0 to 11, so March (3) is passed as 2.
     */
    fun showDatePickerDialog(
        date: LocalDate, dateIsInThePast: Boolean, minDate: LocalDate?, dateSetListener: DatePickerDialog.OnDateSetListener,
    ) = requireContext().showDatePicker(
        date.dayOfMonth, date.monthNumber - 1, date.year, dateIsInThePast, minDate, dateSetListener
    )
}
