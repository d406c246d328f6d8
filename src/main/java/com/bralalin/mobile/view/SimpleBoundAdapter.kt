package com.bralalin.mobile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import unnamed.IndexProvider

/**
 * RecyclerView adapter whose rows are bindings: subclasses build a row's binding in createBinding
 * and fill it in bindItem. bindItem gets the row's current adapter position as a function, read
 * when a click happens rather than when the row was bound.
 */
abstract class SimpleBoundAdapter<K : ViewBinding> : RecyclerView.Adapter<BoundViewHolder<K>>() {

    /** Builds a row's binding. The default hands on to createBindingForView, the name some adapters give it. */
    open fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        createBindingForView(viewType, inflater, parent)

    open fun createBindingForView(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        error("${javaClass.name} builds no binding")

    /** Fills a row. The default hands on to bindings, the name some adapters give it. */
    open fun bindItem(binding: K, position: Int, adapterPosition: IndexProvider) {
        bindings(binding, position, adapterPosition)
    }

    open fun bindings(binding: K, position: Int, adapterPosition: IndexProvider) {}

    /** Called when a row's view is recycled, to release what bindItem set up. */
    open fun onBindingRecycled(binding: K) {}

    /** Called on a view that is about to be replaced, for rows that recycling has not reached. */
    open fun checkForUnrecycledViews(view: ViewGroup) {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoundViewHolder<K> =
        BoundViewHolder(createBinding(viewType, LayoutInflater.from(parent.context), parent) as K)

    override fun onBindViewHolder(holder: BoundViewHolder<K>, position: Int) {
        bindItem(holder.binding, position) { holder.bindingAdapterPosition }
    }

    override fun onViewRecycled(holder: BoundViewHolder<K>) {
        super.onViewRecycled(holder)
        onBindingRecycled(holder.binding)
    }
}
