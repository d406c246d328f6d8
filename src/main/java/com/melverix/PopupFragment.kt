/*
 * A DialogFragment base for popups that fills in the navigator-style members. onCreateDialog
 * inflates layoutId without a parent, has the subclass bind it, flushes data bindings and sets the
 * result as the dialog's content. onStart then applies the dim, and onDestroyView drops the
 * binding. back dismisses the popup, and dialogs use the child fragment manager.
 */
package com.melverix

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.R

abstract class PopupFragment<T : ViewBinding>(override val layoutId: Int) : DialogFragment(),
    ModalFragment {
    private var lastKnownActivity: FragmentActivity? = null

    override val extras: Bundle
        get() = arguments ?: Bundle.EMPTY

    open val cancelOnTouchOutside = true

    /**
     * Set in onCreateDialog and cleared in onDestroyView; outside that span requireBinding throws
     * IllegalArgumentException.
     */
    var binding: T? = null
        private set
    open val dim: Float
        get() = .2F

    override fun getTheme() = R.style.PopupTheme
    override val viewbindingLifecycleOwner: LifecycleOwner
        get() = this

    override val dialogFragmentManager: FragmentManager
        get() = childFragmentManager
    override val activityContext: FragmentActivity?
        get() = activity ?: lastKnownActivity

    open fun <K : ViewModel> parentViewModel(classType: Class<K>): K? {
        return activityContext?.let { ViewModelProvider(it)[classType] }
    }

    abstract fun getBinding(view: View): T

    fun requireBinding(): T = requireNotNull(binding)

    override fun back() {
        dismiss()
    }

    open fun createLayout(): View {
        return LayoutInflater.from(requireContext())
            .inflate(layoutId, null, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = getBinding(createLayout())
        this.binding = binding
        (binding as? ViewDataBinding)?.executePendingBindings()
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(binding.root)
            setCanceledOnTouchOutside(cancelOnTouchOutside)
        }
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog window exists by then; the attributes are read,
        // changed and set back so the window applies the new dim, which is 0.2 unless overridden.
        val dialog = requireDialog()
        val params = dialog.window?.attributes
        params?.dimAmount = dim
        dialog.window?.attributes = params
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    open fun getPresenter(): Presenter {
        // A PresenterFragment parent wins; otherwise the activity is cast to Presenter, which
        // throws if it is not one.
        return parentFragment as? PresenterFragment ?: activityContext as Presenter
    }

    override fun makeDialog(title: String?, message: CharSequence?): SimpleDialogFragment.Builder<*> {
        return SimpleDialogFragment.Builder(this, title, message)
    }

    override fun viewActionIntent(uriString: String?, requestPermission: Boolean) {
        // A null string returns without opening anything.
        viewActionIntent(Uri.parse(uriString ?: return), requestPermission)
    }
}
