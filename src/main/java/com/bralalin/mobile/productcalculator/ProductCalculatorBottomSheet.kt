/*
 * Fills the product calculator bottom sheet from its extras once the view is bound. The "listener"
 * string becomes the button label, and the "help_tag" int is used as the help icon's image
 * resource.
 */
package com.bralalin.mobile.productcalculator

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ProductCalculatorBottomSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet

class ProductCalculatorBottomSheet :
    BralalinBoundBottomSheet<ProductCalculatorBottomSheetBinding>(R.layout.product_calculator_bottom_sheet) {
    override fun getBinding(view: View): ProductCalculatorBottomSheetBinding {
        return ProductCalculatorBottomSheetBinding.bind(view).apply {
            // If there is no "listener" extra, the label is set to an empty string rather than
            // null.
            val listener = extras.getString(LISTENER_TAG) ?: ""
            helpIconImageView.setImageResource(extras.getInt(HELP_TAG))
            buttonLabelTextView.text = listener
        }
    }

    companion object {
        private const val LISTENER_TAG = "listener"
        private const val HELP_TAG = "help_tag"
    }
}
