/*
 * Base class for bottom-sheet dialogs: a subclass only supplies a layout id. onCreateDialog
 * inflates that layout into an expanded sheet. The other members send navigation, dialogs, view
 * models and snackbars to this fragment, its child fragment manager, its arguments or its
 * activity.
 */
package com.melverix

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar

abstract class BottomSheetFragment(override val layoutId: Int) : BottomSheetDialogFragment(), ModalFragment, Snackable {

    /**
     * Subclasses override this to change whether tapping outside the sheet cancels it; it is read
     * once, when the dialog is built.
     */
    open val cancelOnTouchOutside: Boolean = true
    private var lastKnownActivity: FragmentActivity? = null

    override val viewModelProvider: ViewModelProvider by lazy { ViewModelProvider(this) }
    override val activityContext: FragmentActivity?
        get() = activity ?: lastKnownActivity

    /**
     * Uses the dialog window's decor view so snackbars appear above the sheet; this is null until
     * the dialog exists.
     */
    override val snackbarView: View?
        get() = dialog?.window?.decorView

    override val viewbindingLifecycleOwner: LifecycleOwner
        get() = this

    override val dialogFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * A parent PresenterFragment wins; otherwise the activity is used, and it must then implement
     * Presenter.
     */
    open val presenter: Presenter
        get() = (parentFragment as? PresenterFragment) ?: (activityContext as Presenter)

    /**
     * Never null: a fragment without arguments gets the shared empty Bundle.
     */
    override val extras: Bundle
        get() = arguments ?: Bundle.EMPTY

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = createLayout()
        return BottomSheetDialog(requireContext(), theme).apply {
            setContentView(view)
            setCanceledOnTouchOutside(cancelOnTouchOutside)
            // Opens fully instead of stopping at the peek height.
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    open fun <K : ViewModel> parentViewModel(classType: Class<K>): K? {
        // Scoped to the activity, so the instance is shared with it and its other fragments.
        return activityContext?.let { ViewModelProvider(it)[classType] }
    }

    override fun back() {
        dismiss()
    }

    override fun makeDialog(title: String?, message: CharSequence?) = SimpleDialogFragment.Builder(this, title, message)

    override fun viewActionIntent(uriString: String?, requestPermission: Boolean) {
        // A null string returns early and starts nothing.
        viewActionIntent(Uri.parse(uriString ?: return), requestPermission)
    }

    override fun makeSnackBar(sequence: Int, highlightTitle: Boolean, length: Int, anchor: View?): Snackbar? =
        makeSnackBar(requireContext().getString(sequence), highlightTitle, length, anchor)

    open fun createLayout(): View = LayoutInflater.from(requireContext()).inflate(layoutId, null, false)
}
