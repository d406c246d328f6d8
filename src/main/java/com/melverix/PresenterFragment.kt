/*
 * Implements the presenter contract on a fragment, so screens move by replacing the fragment in
 * their own container instead of touching the fragment manager directly. Screen moves go through
 * parentFragmentManager, tagged and named by class simple name, which is what the back stack
 * search and popUntil match on. Dialogs use childFragmentManager, so they belong to this screen.
 * Lifecycle hooks add the screen's menu, tie a progress indicator to the request handler's loading
 * state, call onReturn when coming back from a pause and reapply title and subtitle on each
 * resume.
 */
package com.melverix

import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.bralalin.mobile.R
import com.bralalin.mobile.fragment.ModalFragmentActivity
import core.utils.getAppContext
import kotlinx.datetime.LocalDate

/**
 * Base fragment class to facilitate cleanly passing between fragments
 * without exposing the fragmentManager.
 */
abstract class PresenterFragment(
    @LayoutRes contentId: Int = 0,
) : Fragment(contentId), Presenter {

    override val activityContext: FragmentActivity? get() = activity

    /**
     * The manager holding this fragment, so back and startFragment act on the same stack the
     * fragment sits in.
     */
    override val backStackFragmentManager: FragmentManager get() = parentFragmentManager

    open fun endProgress() {}

    /**
     * Empty bundle when no arguments were set, so callers never get null.
     */
    override val extras: Bundle get() = arguments ?: Bundle.EMPTY

    override val dialogFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * Stays false until the first pause, so the first resume does not count as a return.
     */
    private var hasPaused = false

    open val requestingLiveDataHandler: RequestHandler? = null

    open val presenter: Presenter get() = this

    override val presenterLayoutInflater: LayoutInflater get() = layoutInflater

    override val snackbarView: View? get() = super.snackbarView

    open val subtitle: CharSequence? get() = null

    abstract val title: CharSequence?

    override val viewbindingLifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    /**
     * Added and state not saved; committing a transaction after state is saved throws, which is
     * why navigation checks this first.
     */
    val isProbablyShown: Boolean get() = isAdded && !isStateSaved

    /**
     * Scoped to the activity, so every fragment in it gets the same instance for a class.
     */
    fun <T : ViewModel> parentViewModel(classType: Class<T>) = ViewModelProvider(requireActivity()).get(classType)

    override val viewModelProvider by lazy { ViewModelProvider(this) }

    /**
     * Pops this stack when it has entries, otherwise finishes the activity; does nothing while not
     * shown.
     */
    override fun back() {
        if (isProbablyShown) {
            if (backStackFragmentManager.backStackEntryCount > 0) {
                backStackFragmentManager.popBackStack()
            } else activity?.finish()
        }
    }

    override fun beginPostponedTransition() = startPostponedEnterTransition()

    /**
     * Matches entry names, which startFragment sets to the pushed fragment's simple class name.
     */
    fun FragmentManager.containsFragmentInBackStack(clazz: Class<out PresenterFragment>): Boolean {
        for (x in 0 until backStackEntryCount) if (clazz.simpleName == getBackStackEntryAt(x).name) return true

        return false
    }

    /** [popUntil] in the form that names the fragment manager first. */
    @JvmName("popUntilIn")
    fun popUntil(fragmentManager: FragmentManager, clazz: Class<out PresenterFragment>) = fragmentManager.popUntil(clazz)

    /**
     * For stack A, B, C and target A: C and B are popped, then A matches and stays on top. When A
     * is absent nothing is popped, so the stack is never emptied by mistake.
     */
    @Deprecated("Git gud, this will be deleted after Checkout V1 dies")
    fun FragmentManager.popUntil(clazz: Class<out PresenterFragment>) {
        if (!isStateSaved) {
            if (containsFragmentInBackStack(clazz)) {
                for (x in backStackEntryCount - 1 downTo 0)
                    if (clazz.simpleName == getBackStackEntryAt(x).name) break else popBackStack()
            }
        }
    }

    fun setSubtitle(@StringRes subtitle: Int, vararg args: Any?) = setSubtitle(getString(subtitle, *args))

    fun setTitle(@StringRes title: Int, vararg args: Any?) = setTitle(getString(title, *args))

    fun setupTitle() {
        // Title and subtitle only reach the action bar while resumed, so the call is skipped
        // otherwise and onResume does it later.
        if (isResumed) setupTitle(title, subtitle)
    }

    /**
     * Starts the receiver from this fragment, in this fragment's container.
     */
    fun PresenterFragment.show() = this@PresenterFragment.startFragment(this)

    override fun show(fragment: Fragment) = if (fragment is PresenterFragment) startFragment(fragment) else super.show(fragment)

    /**
     * Dialogs go to the child manager, so they are tied to this screen.
     */
    override fun DialogFragment.show() = showSafely(dialogFragmentManager)

    /**
     * Month is passed through as given, so callers supply the zero-based value the picker expects.
     */
    open fun showDatePickerDialog(
        dayOfMonth: Int, month: Int, year: Int, dateIsInThePast: Boolean, dateSetListener: DatePickerDialog.OnDateSetListener,
    ) = requireContext().showDatePicker(dayOfMonth, month, year, dateIsInThePast, null, dateSetListener)

    open fun showDatePickerDialog(date: LocalDate, dateIsInThePast: Boolean, dateSetListener: DatePickerDialog.OnDateSetListener) {
        requireContext().showDatePickerForDate(date, dateIsInThePast, dateSetListener)
    }

    /**
     * A result set under tag on the back stack manager reaches handler while this fragment is
     * started; a later call with the same tag replaces the earlier listener.
     */
    fun PresenterFragment.showFor(tag: String, handler: (Bundle) -> Unit) {
        this@PresenterFragment.backStackFragmentManager.setFragmentResultListener(tag, this@PresenterFragment) { _: String, result: Bundle ->
            handler.invoke(result)
        }

        this@PresenterFragment.startFragment(this)
    }

    open fun startProgress() {}

    fun startFragment(fragment: PresenterFragment, transition: View? = null, keepSelfInBackstack: Boolean = true) {
        // Runs before the guard, so a progress indicator stops even when no screen is started.
        endProgress()

        if (!isProbablyShown) return

        // The parent of this fragment's view is the container the new fragment goes into
        val container = view?.parent as? View ?: return

        val transaction = parentFragmentManager.beginTransaction()
        // Reordering is needed for shared element and postponed enter transitions to run as one
        // step.
        transaction.setReorderingAllowed(true)
        // A shared element transition takes priority; slide animations are used only without one
        // and only in the modal activity.
        if (transition?.transitionName != null) {
            transaction.addSharedElement(transition, transition.transitionName)
        } else if (activity is ModalFragmentActivity) {
            // Enter, exit, pop enter and pop exit animations used inside the modal activity
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
        }
        transaction.replace(container.id, fragment, fragment.javaClass.simpleName)
        // Without the entry, back from the new screen skips this one.
        if (keepSelfInBackstack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }

    override fun startFragment(fragmentClass: Class<out PresenterFragment>, bundle: Bundle?, transition: View?) {
        endProgress()

        if (!isProbablyShown) return

        // Requires a public no-argument constructor; anything needed later has to come through the
        // bundle.
        val nextFragment = fragmentClass.newInstance()
        nextFragment.arguments = bundle
        startFragment(nextFragment, transition)
    }

    override fun startFragment(pair: Pair<Class<out PresenterFragment>, Bundle?>, sharedView: View?) =
        super.startFragment(pair, sharedView)

    override fun viewActionIntent(uri: Uri, inCustomTab: Boolean) {
        super.viewActionIntent(uri, inCustomTab)
    }

    override fun viewActionIntent(url: String?, inCustomTab: Boolean) {
        // A null url returns without opening anything.
        viewActionIntent(Uri.parse(url ?: return), inCustomTab)
    }

    override fun makeDialog(title: String?, message: CharSequence?) =
        SimpleDialogFragment.Builder(this, title, message)

    override fun makeSnackBar(sequence: CharSequence?, error: Boolean, duration: Int, view: View?): Snackbar? {
        return super.makeSnackBar(sequence, error, duration, view)
    }

    override fun makeSnackBar(id: Int, error: Boolean, duration: Int, view: View?): Snackbar? {
        // Resolves the text from the application context, so it works even when no activity is
        // attached.
        return makeSnackBar(getAppContext().getString(id), error, duration, view)
    }

    override fun onPause() {
        super.onPause()
        hasPaused = true
    }

    override fun onResume() {
        // Runs before the base resume, only after an earlier pause.
        if (hasPaused) onReturn()
        super.onResume()
        setupTitle()
    }

    open fun onReturn() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with the view lifecycle and active only while resumed, so it is removed when
        // the view is destroyed.
        if (this is MenuProvider) requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // True starts progress and hides the keyboard only when started or later, so a value
        // delivered in the background does nothing; false or null ends progress.
        requestingLiveDataHandler?.isRequesting?.observe(viewbindingLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    hideSoftKeyboard()
                    startProgress()
                }
            } else endProgress()
        }
    }

    open fun setSubtitle(title: CharSequence?) {
        // Subtitle is shown only by an AppCompat action bar; other activities ignore it.
        if (isResumed) (activity as AppCompatActivity?)?.supportActionBar?.subtitle = title
    }

    open fun setTitle(title: CharSequence?) {
        if (isResumed) {
            activity?.let {
                // A non-AppCompat activity gets the title as its window title instead.
                if (it is AppCompatActivity) it.supportActionBar?.title = title else it.title = title
            }
        }
    }

    private fun setupTitle(title: CharSequence?, subtitle: CharSequence?) {
        setTitle(title)
        setSubtitle(subtitle)
    }
}
