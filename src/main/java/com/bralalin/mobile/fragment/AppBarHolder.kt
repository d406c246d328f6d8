package com.bralalin.mobile.fragment

import com.bralalin.mobile.databinding.HeaderBinding

/**
 * Interface for getting the HeaderBinding from a FragmentActivity that displays an
 * AppBarLayout.
 */
interface AppBarHolder {
    /**
     * BralalinFragment.appBar is null for activities that don't implement this.
     */
    fun getAppBar(): HeaderBinding
}
