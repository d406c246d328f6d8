package com.melverix

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import unnamed.ResultListener

/**
 * Shows this dialog on the [holder]'s dialog fragment manager. When both a [tag] and a [callback]
 * are given, the callback is registered as the fragment result listener for that tag first.
 */
fun DialogFragment.showFor(
    holder: Navigator,
    tag: String?,
    callback: ((Any?) -> Unit)?
) {
    holder.lifecycleScope.f {
        // The listener is registered only when both tag and callback are given, and before
        // showing.
        tag?.also { tag ->
            callback?.also { callback ->
                holder.dialogFragmentManager.setFragmentResultListener(
                    tag, holder, ResultListener(callback)
                )
            }
        }
        // The dialog is shown even when tag is null.
        show(holder.dialogFragmentManager, tag)
    }
}
