package com.bralalin.mobile.products

import androidx.lifecycle.Observer

/**
 * Adapts a plain lambda into a LiveData Observer and passes each value straight through.
 */
class ProductDetailsObserver(private val callback: (Any?) -> Unit) :
    Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}
