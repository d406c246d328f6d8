/*
 * Helpers that run a binding block and then flush its bindings, and mark every row changed.
 */
@file:JvmName("BoundViewHolderKt")

package com.bralalin.mobile.view

import androidx.databinding.ViewDataBinding

fun <T : ViewDataBinding> T.applyBinding(block: T.() -> Any?) {
    block()
    executePendingBindings()
}

fun SimpleBoundAdapter<*>.notifyAllChanged() {
    notifyItemRangeChanged(0, itemCount)
}
