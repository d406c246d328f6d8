@file:JvmName("ModalFragmentKt")

package com.melverix

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

fun DialogFragment.showSafely(fragmentManager: FragmentManager) {
    // Skipped when state is saved, since showing then throws; the tag is the class simple name.
    fragmentManager.takeIf { !fragmentManager.isStateSaved }?.also { show(it, this::class.java.simpleName) }
}

// Shows the dialog from the holder's lifecycle scope, first listening for its result under the tag when a callback is given
fun DialogFragment.showFor(holder: Navigator, tag: String, callback: ((Any) -> Unit)? = null) {
    @Suppress("DEPRECATION")
    holder.lifecycleScope.launchWhenResumed {
        // Registered before showing, and removed with the holder's lifecycle.
        if (callback != null) holder.dialogFragmentManager.setFragmentResultListener(tag, holder) { _, result -> callback(result) }
        show(holder.dialogFragmentManager, tag)
    }
}

/**
 * Shows the dialog once the holder is resumed (as [showFor]); [callback] gets the result Bundle
 * that the dialog posts under [tag].
 */
fun DialogFragment.showWhenLifecycleReady(holder: Navigator, tag: String, callback: ((Bundle) -> Any?)? = null) =
    showFor(holder, tag, callback?.let { call -> { result: Any -> call(result as Bundle); Unit } })

/** The same, in the form that names the dialog first. */
@JvmName("showDialogWhenLifecycleReady")
fun showWhenLifecycleReady(dialog: DialogFragment, holder: Navigator, tag: String, callback: ((Bundle) -> Any?)? = null) =
    dialog.showWhenLifecycleReady(holder, tag, callback)
