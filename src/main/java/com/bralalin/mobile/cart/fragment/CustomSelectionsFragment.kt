/*
 * Bottom sheet that shows the char sequence passed under the "PROPERTIES" key of its extras as one
 * block of text.
 */
package com.bralalin.mobile.cart.fragment

import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CartCustomPropertiesModalBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet

class CustomSelectionsFragment : BralalinBoundBottomSheet<CartCustomPropertiesModalBinding>(R.layout.cart_custom_properties_modal) {

    override fun getBinding(view: View): CartCustomPropertiesModalBinding {
        // The text is set as the binding is made; a missing key gives null.
        return CartCustomPropertiesModalBinding.bind(view)
            .apply { properties.text = extras.getCharSequence("PROPERTIES") }
    }

    companion object
}
