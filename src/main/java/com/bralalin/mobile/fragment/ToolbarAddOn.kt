/*
 * Lets a screen put its own layout into the shared header's add-on container and get that layout's
 * data binding. The implementer supplies the layout id, a lifecycle owner and a callback.
 * addAddOnView inflates the layout, swaps it in, hands the binding to the callback, then attaches
 * the owner and flushes bindings.
 */
package com.bralalin.mobile.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.bralalin.mobile.databinding.HeaderBinding

interface ToolbarAddOn<K : ViewDataBinding> {
    val viewbindingLifecycleOwner: LifecycleOwner
    val toolbarAddOnLayoutId: Int
    fun onToolbarAddLayoutAttached(binding: K)

    fun addAddOnView(parent: HeaderBinding) {
        val inflater = LayoutInflater.from(parent.toolbar.context)
        val addOnContainer: ViewGroup = parent.addOnContainer
        val view = inflater.inflate(toolbarAddOnLayoutId, addOnContainer, false)
        // Clears the container so that repeated calls leave only one add-on view.
        addOnContainer.removeAllViewsInLayout()
        addOnContainer.addView(view)

        // Reuses a binding already on the view or creates one. If neither gives a binding, the
        // view stays added but unbound.
        val b = DataBindingUtil.getBinding<ViewDataBinding>(view)
            ?: DataBindingUtil.bind<ViewDataBinding>(view)
            ?: return

        @Suppress("UNCHECKED_CAST")
        (onToolbarAddLayoutAttached(b as K))
        b.lifecycleOwner = viewbindingLifecycleOwner
        val toolbar = parent.root
        // removeAllViewsInLayout does not request a layout, so a layout pass is posted 10 ms
        // later.
        toolbar.postDelayed({ parent.addOnContainer.requestLayout() }, 10)
        // Bind right away instead of waiting for the next frame
        b.executePendingBindings()
    }

}
