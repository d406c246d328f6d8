package com.bralalin.mobile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import unnamed.IndexProvider

abstract class BoundAdapter<K : ViewDataBinding, T>(
    val layoutId: Int,
    private val variableId: Int
) : SimpleBoundAdapter<K>() {

    /**
     * Inflates layoutId whatever viewType is; the RecyclerView attaches the view itself, hence
     * false.
     */
    open fun inflateBinding(viewType: Int, layoutInflater: LayoutInflater, parent: ViewGroup): ViewDataBinding = DataBindingUtil.inflate(layoutInflater, layoutId, parent, false)

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return inflateBinding(viewType, inflater, parent)
    }

    final override fun onBindViewHolder(holder: BoundViewHolder<K>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Flushes bindings now, so the row holds its values before it is measured rather than a
        // frame later.
        holder.binding.executePendingBindings()
    }

    protected open fun bindVariable(binding: ViewDataBinding, item: Any) {
        binding.setVariable(variableId, item)
    }

    /**
     * Every row reports layoutId as its view type, and subclasses cannot change that.
     */
    final override fun getItemViewType(position: Int): Int {
        return layoutId
    }

    protected abstract fun getItemVariable(position: Int): Any

    override fun bindItem(binding: K, position: Int, adapterPosition: IndexProvider) {
        bindVariable(binding, getItemVariable(position))
    }
}
