package com.bralalin.mobile.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.utils.analytics.registerLifecycleObservers
import com.melverix.BottomSheetFragment

/**
 * A version of [BottomSheetFragment] that operates like [BralalinBoundFragment] but
 * gives the caller a bit more control over what layout gets used.
 */
abstract class BralalinBoundBottomSheet<T : ViewBinding>(
    @get:LayoutRes override val layoutId: Int
) : BottomSheetFragment(layoutId) {

    /**
     * Holds a value only from createLayout until onDestroyView, so the view is not kept after it
     * is destroyed.
     */
    var binding: T? = null
        @JvmName("bindingOrNull") get
        private set

    /**
     * Getter to retrieve this Fragment's binding class instance.
     */
    fun getBinding() = binding

    abstract fun getBinding(view: View): T

    /**
     * Returning false skips registering the analytics lifecycle observers.
     */
    open val trackScreen get() = true

    override fun createLayout(): View {
        val v = super.createLayout()
        // Data bindings run their pending expressions at once so the first frame shows bound
        // values. Plain ViewBindings skip this step.
        binding = getBinding(v)
        (binding as? ViewDataBinding)?.executePendingBindings()
        return v
    }

    @CallSuper
    override fun onDestroyView() {
        // getBinding() returns null from here on.
        binding = null
        super.onDestroyView()
    }

    /**
     * Subclasses that want to register lifecycle observers must call super.onViewCreated(...).
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (trackScreen) registerLifecycleObservers(this)
    }
}
