package com.bralalin.mobile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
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

    /**
     * Called with a row's item, its position and its binding when the row is clicked (the position read at the
     * click); while it is null the rows take no clicks.
     */
    var itemClickHandler: ((T, Int, K) -> Unit)? = null

    /** The same handler, under the name some screens give it. */
    var itemClick by this::itemClickHandler

    /** The same handler again, as the cart's sheets set it. */
    @set:JvmName("assignHandler")
    var handler by this::itemClickHandler

    @JvmName("handleItemClicks")
    fun setItemClickHandler(handler: (T, Int, K) -> Unit) {
        itemClickHandler = handler
    }

    fun setHandler(handler: (T, Int, K) -> Unit) = setItemClickHandler(handler)

    /** The click handler under the other names the screens give it. */
    var clickHandler by this::itemClickHandler

    var onItemClickedListener by this::itemClickHandler

    var onItemSelected by this::itemClickHandler

    fun setOnItemClickHandler(handler: (T, Int, K) -> Unit) = setItemClickHandler(handler)

    fun onClick(handler: (T, Int, K) -> Unit) = setItemClickHandler(handler)

    /**
     * Called like [itemClickHandler] when a row is long-pressed; its answer tells whether the long
     * click was consumed. While it is null the rows take no long clicks.
     */
    var itemLongClickHandler: ((T, Int, K) -> Boolean)? = null

    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(holder: BoundViewHolder<K>, position: Int) {
        super.onBindViewHolder(holder, position)
        itemClickHandler?.let { click ->
            holder.binding.root.setOnClickListener {
                val at = holder.bindingAdapterPosition
                if (at != RecyclerView.NO_POSITION) click(getItemVariable(at) as T, at, holder.binding)
            }
        }
        itemLongClickHandler?.let { longClick ->
            holder.binding.root.setOnLongClickListener {
                val at = holder.bindingAdapterPosition
                at != RecyclerView.NO_POSITION && longClick(getItemVariable(at) as T, at, holder.binding)
            }
        }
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
