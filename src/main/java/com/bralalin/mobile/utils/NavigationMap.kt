package com.bralalin.mobile.utils

import android.os.Bundle
import android.util.SparseArray
import com.melverix.Navigator
import com.melverix.Presenter
import unnamed.ComposeCallbackAdapter
import unnamed.IndexedSupplier

/**
 * The screens that the tabs and the side menus open, by menu item id. Every entry gives a pair of
 * the screen's class and its arguments; the table itself is built by IndexedSupplier(26).
 */
object NavigationMap {
    @JvmField
    val instance = this

    @Suppress("UNCHECKED_CAST")
    val navigationTargets: Lazy<SparseArray<Function0<Any>>> = lazy {
        IndexedSupplier(26).invoke() as SparseArray<Function0<Any>>
    }

    /**
     * Puts a target that gives a bare class, paired with empty arguments.
     */
    fun register(array: SparseArray<Function0<Any>>, id: Int, target: Function0<*>) {
        array.put(id, ComposeCallbackAdapter(2, target))
    }

    /**
     * Opens the screen of a menu item through the navigator; an item with no entry does nothing.
     */
    @Suppress("UNCHECKED_CAST")
    fun navigate(itemId: Int, navigator: Navigator) {
        val target = navigationTargets.value[itemId]?.invoke() as? Pair<*, *> ?: return
        navigator.startPresenter(target.first as Class<out Presenter>, target.second as Bundle?)
    }

    /** The content categories (rebate center, ...) open the same way as their menu item. */
    fun navigatePlatformCategories(itemId: Int, navigator: Navigator) = navigate(itemId, navigator)
}
