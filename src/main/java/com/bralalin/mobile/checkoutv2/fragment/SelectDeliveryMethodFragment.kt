/*
 * A bottom sheet that lists the delivery methods passed in its arguments and reports the one the
 * user taps. Binding the view fills the list from the argument list stored under SHIP_METHODS_TAG.
 * Tapping a row posts the chosen DeliveryMethod as a fragment result on the parent fragment
 * manager and then closes the sheet.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CheckoutDeliveryMethodCellBinding
import com.bralalin.mobile.databinding.CheckoutUpdateShipMethodBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.addDivider
import core.bralalin.checkout.modelv2.DeliveryMethod

class SelectDeliveryMethodFragment : BralalinBoundBottomSheet<CheckoutUpdateShipMethodBinding>(R.layout.checkout_update_ship_method) {
	override fun getBinding(view: View): CheckoutUpdateShipMethodBinding {
		val binding = CheckoutUpdateShipMethodBinding.bind(view)
		with(binding.shipMethodList) {
			addDivider(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
			// BundleCompat returns null here when the arguments carry no list under this key.
			val methods = BundleCompat.getParcelableArrayList(extras, SHIP_METHODS_TAG, DeliveryMethod::class.java)
			val adapter = BoundListAdapter<CheckoutDeliveryMethodCellBinding, DeliveryMethod>(R.layout.checkout_delivery_method_cell, BR.shipMethod, methods)
			// The result key and the bundle key have the same value, "ship_methods", so a listener
			// registered under SHIP_METHODS_TAG reads the method back from that same key before
			// the sheet is dismissed.
			adapter.setHandler { shipMethod: DeliveryMethod, _: Int, _: CheckoutDeliveryMethodCellBinding ->
				parentFragmentManager.setFragmentResult(SHIP_METHODS_TAG, bundleOf("ship_methods" to shipMethod))
				dismiss()
			}
			this.adapter = adapter
		}
		return binding
	}

	companion object {
		const val SHIP_METHODS_TAG = "ship_methods"
	}
}
