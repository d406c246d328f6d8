/*
 * Base fragment that holds a view binding for the lifetime of its view. The binding is built from
 * the subclass's getBinding(view) in onViewCreated and set back to null in onDestroyView, so it is
 * only non-null between those two calls. Lifecycle observers are registered once per fragment in
 * onCreate.
 */
package com.bralalin.mobile.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.utils.analytics.registerLifecycleObservers
import core.utils.getAppContext

/**
 * Base Fragment for DataBinding layouts.
 */
abstract class BralalinBoundFragment<T : ViewBinding>(
    layoutId: Int
) : BralalinFragment(layoutId) {

    var binding: T? = null
        @JvmName("bindingOrNull") get
        private set

    /**
     * Getter to retrieve this Fragment's binding class instance.
     */
    fun getBinding() = binding

    abstract fun getBinding(view: View): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerLifecycleObservers(this)
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // itself stays on the back stack.
        binding = null
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before the super call, so anything that call reaches already sees a non-null
        // binding; data bindings are then tied to the view's lifecycle rather than to the
        // fragment's.
        binding = getBinding(view)
        super.onViewCreated(view, savedInstanceState)
        (binding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner

        // Make sure we don't have a transparent background when there are back stack items.
        if (backStackFragmentManager.backStackEntryCount > 0) view.setBackgroundColor(
            getAppContext().getColor(R.color.background_main_grey)
        )
    }
}
