/*
 * Adapter with at most one row: one while item is non-null, none while it is null.
 */
package com.bralalin.mobile.view

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

open class BoundItemAdapter<K : ViewDataBinding, T>(
    val item: Any?,
    layoutId: Int,
    variableId: Int
) : BoundAdapter<K, T>(layoutId, variableId) {

    final override fun getItemCount(): Int {
        return if (item == null) {
            0
        } else {
            1
        }
    }

    final override fun getItemVariable(position: Int): Any {
        // Reached only while item is non-null, because the count is 0 otherwise.
        return requireNotNull(item)
    }


    final override fun equals(other: Any?): Boolean {
        // Equality and hash rest on layoutId alone, so two adapters with the same layout match
        // whatever their items.
        return (other as? BoundItemAdapter<*, *>)?.takeIf { it.layoutId == layoutId } != null
    }

    final override fun hashCode(): Int {
        return layoutId
    }

    final override fun checkForUnrecycledViews(view: ViewGroup) {

    }
}
