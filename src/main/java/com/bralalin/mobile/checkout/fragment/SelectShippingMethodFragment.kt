/*
 * Bottom sheet that lists the ship methods passed in its extras under SHIP_METHODS_TAG. Tapping
 * one posts it as a fragment result on the parent fragment manager and dismisses the sheet. The
 * same key serves as the request key and as the bundle key, so the caller registers its listener
 * with SHIP_METHODS_TAG and reads the method back with it.
 */
package com.bralalin.mobile.checkout.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CheckoutShipMethodCellBinding
import com.bralalin.mobile.databinding.CheckoutUpdateShipMethodBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.addDivider
import core.bralalin.checkout.model.ShipMethod

internal class SelectShippingMethodFragment : BralalinBoundBottomSheet<CheckoutUpdateShipMethodBinding>(R.layout.checkout_update_ship_method) {
  override fun getBinding(view: View): CheckoutUpdateShipMethodBinding {
    val binding = CheckoutUpdateShipMethodBinding.bind(view)
    binding.shipMethodList.addDivider(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
    // Returns null when the extras hold no list under this key, and that value goes to the adapter
    // as is.
    val shipMethods = BundleCompat.getParcelableArrayList(extras, SHIP_METHODS_TAG, ShipMethod::class.java)
    val adapter = BoundListAdapter<CheckoutShipMethodCellBinding, ShipMethod>(R.layout.checkout_ship_method_cell, 46, shipMethods)
    adapter.itemClickHandler = this::onShipMethodSelected
    binding.shipMethodList.adapter = adapter
    return binding
  }

  private fun onShipMethodSelected(shipMethod: ShipMethod, @Suppress("UNUSED_PARAMETER") position: Int, @Suppress("UNUSED_PARAMETER") viewBinding: CheckoutShipMethodCellBinding) {
    // Delivered to whichever listener is registered on the parent fragment manager for this
    // request key.
    parentFragmentManager.setFragmentResult(SHIP_METHODS_TAG, bundleOf(SHIP_METHODS_TAG to shipMethod))
    dismiss()
  }
  companion object {
    /**
     * Public so the caller can both put the list into the extras and listen for the result.
     */
    const val SHIP_METHODS_TAG = "ship_methods"
  }
}
