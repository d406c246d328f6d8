/*
 * Stand-in for the flyer SDK's helper registry (com.fenrolor.injectablehelper), which no registry
 * serves and the tree does not hold: one shared instance of each helper class, made with its
 * no-argument constructor on first request, and the view lookup the weekly ad page uses.
 */
package com.fenrolor.injectablehelper

import android.view.View
import android.view.ViewGroup

/** A helper that [HelperManager] hands out: one instance a class until the manager is reset. */
open class InjectableHelper

object HelperManager {
    private val services = HashMap<Class<*>, InjectableHelper>()

    /** The shared instance of [type], made on first request. */
    @JvmStatic
    @Synchronized
    fun <T : InjectableHelper> getService(type: Class<T>): T =
        type.cast(services.getOrPut(type) { type.getDeclaredConstructor().newInstance() })

    /** Drops every instance (and what they hold, such as an image loader); the next request makes new ones. */
    @JvmStatic
    @Synchronized
    fun resetManager() = services.clear()
}

/** View lookups over a storefront's view tree. */
open class ViewHelper : InjectableHelper() {
    /** The first view under [root] (itself included, depth first) whose tag under [key] equals [tag]. */
    fun findViewWithTag(root: View?, tag: Any?, key: Int): View? {
        if (root == null || tag == null) return null
        if (root.getTag(key) == tag) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) findViewWithTag(root.getChildAt(i), tag, key)?.let { return it }
        }
        return null
    }
}
