/*
 * Builds a Bundle of navigation extras through chained calls and also acts as a request Callback
 * whose cancel and fail hooks both report false. Each constructor ends in the primary one, which
 * stores the navigator and a Bundle. The first constructor starts with an empty Bundle, and the
 * second takes both from a SearchNavigationBuilder. Every put, copy and remove method changes
 * extras in place and returns this.
 */
package com.melverix.service

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.bralalin.mobile.search.service.SearchService
import com.melverix.Navigator
import core.utils.http.Callback
import core.utils.isNotEmpty
import core.utils.isNotNullOrEmpty

abstract class NavigationBuilder<Y : Any> : Callback<Y> {
    /**
     * Starts from a new empty Bundle; when inheritExtras is set, the navigator's current extras
     * are merged in.
     */
    constructor(navigator: Navigator, inheritExtras: Boolean) : this(navigator, Bundle()) {
        if (inheritExtras) {
            copyExtras(navigator)
        }
    }

    constructor(nb: SearchService.SearchNavigationBuilder) : this(nb.navigator, nb.extras)
    constructor(navigator: Navigator, extras: Bundle) {
        this.navigator = navigator
        this.extras = extras
    }

    val extras: Bundle
    val navigator: Navigator

    fun copyExtras(navigator: Navigator): NavigationBuilder<Y> {
        val subExtras = navigator.extras
        extras.putAll(subExtras)
        // The "class" entry is never carried over from the source navigator.
        extras.remove("class")
        return this
    }

    /**
     * Each query parameter becomes a string array of all its values. Keys already present in
     * extras are kept, and parameters with no values are skipped. For example, ?id=1&id=2 with no
     * "id" extra stores id as ["1", "2"].
     */
    fun copyExtras(uri: Uri): NavigationBuilder<Y> {
        val queryParameterNames = uri.queryParameterNames
        for (queryParam in queryParameterNames) {
            if (!extras.containsKey(queryParam)) {
                val stringList = uri.getQueryParameters(queryParam)
                if (stringList.isNotEmpty()) {
                    extras.putStringArray(queryParam, stringList.toTypedArray())
                }
            }
        }

        return this
    }

    fun hasExtra(key: String): Boolean {
        return extras.containsKey(key)
    }

    fun hasExtras(): Boolean {
        return extras.keySet().isNotEmpty()
    }

    override fun onCancel(): Boolean { return false }

    /**
     * Runs the Callback's own onFail, then always returns false.
     */
    override fun onFail(e: Throwable): Boolean {
        super.onFail(e)
        return false
    }

    fun putDouble(key: String, value: Double): NavigationBuilder<Y> {
        extras.putDouble(key, value)
        return this
    }

    fun putInt(key: String, value: Int): NavigationBuilder<Y> {
        extras.putInt(key, value)
        return this
    }

    fun putLong(key: String, value: Long): NavigationBuilder<Y> {
        extras.putLong(key, value)
        return this
    }

    fun <T : Parcelable> putParcelable(key: String, value: T): NavigationBuilder<Y> {
        extras.putParcelable(key, value)
        return this
    }

    fun putParcelableArrayList(key: String, value: ArrayList<out Parcelable>?): NavigationBuilder<Y> {
        // If this check fails, nothing is stored, and any earlier value under key stays.
        if (value.isNotNullOrEmpty()) {
            extras.putParcelableArrayList(key, value)
        }

        return this
    }

    fun putString(key: String, value: String?): NavigationBuilder<Y> {
        if (value.isNotEmpty()) {
            extras.putString(key, value)
        }
        return this
    }

    /**
     * Removes every key that contains key as a substring, not only an exact match, so remove("id")
     * also drops "userId". Matching keys are gathered first and deleted in a second loop, so the
     * key set is not changed while it is being iterated.
     */
    fun remove(key: String): NavigationBuilder<Y> {
        val removeList: MutableList<String> = ArrayList(0)
        val keySet = extras.keySet()
        for (entry in keySet) {
            if (entry.contains(key)) {
                removeList.add(entry)
            }
        }

        for (removeKey in removeList) {
            extras.remove(removeKey)
        }

        return this
    }
}
