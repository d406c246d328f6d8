package com.bralalin.mobile.view

import android.widget.Filter
import androidx.databinding.ViewDataBinding
import unnamed.IndexProvider

/**
 * Binds each element of a list to a row inflated from layoutId, through the layout variable
 * variableId. Subclasses may add to a row in bindItem (or bind / onBind, the names some of them
 * give it) and release it in onRecycled (or recycle).
 */
open class BoundListAdapter<K : ViewDataBinding, T>(
    layoutId: Int,
    val variableId: Int,
    list: List<T>?,
) : BoundAdapter<K, T>(layoutId, variableId) {

    var list: List<T>? = list
        private set

    /** The filter that narrows the shown list (an [AdapterFilter] over this adapter), when one is set. */
    var filter: Filter? = null

    /** Shows another list; every row is bound again. */
    @Suppress("NotifyDataSetChanged")
    open fun submitList(list: List<T>?) {
        this.list = list
        notifyDataSetChanged()
    }

    /** The same, under the name most screens call it by. */
    open fun updateItems(items: List<T>?) = submitList(items)

    /** Which changes a caller of updateItems expects to be shown; every row is bound again either way. */
    enum class DetectChanges { ADD_REMOVE, ALL_CHANGES }

    open fun updateItems(items: List<T>?, detectChanges: DetectChanges) = submitList(items)

    override fun getItemCount(): Int = list?.size ?: 0

    override fun getItemVariable(position: Int): Any = requireNotNull(list?.get(position))

    @Suppress("UNCHECKED_CAST")
    override fun bindItem(binding: K, position: Int, adapterPosition: IndexProvider) {
        bindItem(binding, list?.get(position) as T)
    }

    open fun bindItem(binding: K, variable: T) = bind(binding, variable)

    open fun bind(binding: K, variable: T) = onBind(binding, variable)

    open fun onBind(binding: K, variable: T) {
        bindVariable(binding, variable as Any)
    }

    override fun onBindingRecycled(binding: K) = recycle(binding)

    open fun recycle(binding: K) = onRecycled(binding)

    open fun onRecycled(binding: K) {}
}
