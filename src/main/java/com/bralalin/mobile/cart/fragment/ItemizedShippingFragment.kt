/*
 * Shows a bottom sheet listing the char sequences stored under the items key. When the submit
 * button is pressed, it reports a PROCEED result to the parent fragment manager and then closes.
 */
package com.bralalin.mobile.cart.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.viewmodel.CreationExtras

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CartItemizedShippingBinding
import com.bralalin.mobile.view.bindDataList
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import androidx.fragment.app.DialogFragment

class ItemizedShippingFragment : BralalinBoundBottomSheet<CartItemizedShippingBinding>(R.layout.cart_itemized_shipping) {
    companion object {
        private const val ITEMS_KEY = "items"
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getBinding(view: View): CartItemizedShippingBinding = CartItemizedShippingBinding.bind(view).apply {
        // A missing list becomes empty, so the sheet still binds and simply shows no rows.
        extras.getCharSequenceArrayList(ITEMS_KEY).orEmpty().let { items ->
            rvItemizedShippingList.bindDataList(items, R.layout.cart_itemized_shipping_cell)
        }
        // An empty Bundle is sent, so listeners learn only that PROCEED fired and receive no data.
        btnSubmit.setOnClickListener { dismissWithResult("PROCEED", Bundle()) }
    }
}

/** Sends [result] under [key] to the screen that opened the sheet, then closes it. */
private fun DialogFragment.dismissWithResult(key: String, result: Bundle) {
    parentFragmentManager.setFragmentResult(key, result)
    dismiss()
}
