/*
 * A quantity picker popup made of a number field with minus and plus buttons. newInstance stores
 * the starting quantity in the arguments, and getBinding clamps it, wires the field and buttons,
 * and delays outside-touch cancelling. When the popup goes away, whatever the field holds is
 * posted as a "QTY" fragment result on the parent fragment manager. This also happens after a
 * cancel, because onCancel leaves the field as it is. An empty field posts nothing.
 */
package com.bralalin.mobile.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CartUpdateQuantityBinding
import com.bralalin.mobile.view.setMaxLength
import com.bralalin.mobile.view.showKeyboard
import com.melverix.PopupFragment
import core.utils.isNotEmpty
import core.utils.parseInt
import core.utils.parseIntOrZero

class UpdateQuantityFragment : PopupFragment<CartUpdateQuantityBinding>(R.layout.cart_update_quantity) {
    companion object {
        const val QTY_TAG = "qty"
        /**
         * Also limits typing: setMaxLength receives the digit count of 99999, which is 5.
         */
        const val MAX_QTY = 99999

        @JvmStatic
        fun newInstance(qty: Int): UpdateQuantityFragment =
            UpdateQuantityFragment().apply {
                arguments = Bundle().apply { putInt(QTY_TAG, qty) }
            }
    }

    override fun getBinding(view: View): CartUpdateQuantityBinding =
        CartUpdateQuantityBinding.bind(view).apply {
            editText.run {
                // A starting value of 120000 shows as "99999". With no arguments the chain is null
                // and the field starts empty.
                arguments?.getInt(QTY_TAG, 1)?.coerceAtMost(MAX_QTY)?.toString().apply { setText(this) }
                setMaxLength(MAX_QTY.toString().length)
                // Selecting the whole value lets the first keystroke replace it.
                setSelection(0, text.length)
                // Key-up events are consumed with no effect. Otherwise a non-empty field dismisses
                // the popup and the action is left unconsumed, while an empty field consumes it
                // and stays open.
                setOnEditorActionListener { textView, _, event ->
                    when {
                        event?.action == KeyEvent.ACTION_UP -> true
                        textView.length() > 0 -> dismiss().let { false }
                        else -> true
                    }
                }
            }
            // Allow cancelling by an outside touch only after a short delay
            root.postDelayed({ dialog?.setCanceledOnTouchOutside(true) }, 500)
            minusButton.setOnClickListener { clicked ->
                val quantityInput = editText
                // Empty, unparsable or zero text is left unchanged, so pressing minus from "1"
                // gives "0" and then stops.
                quantityInput.text.toString().parseInt()?.takeIf { it > 0 }?.run {
                    clicked.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                    quantityInput.setText("${minus(1)}")
                }
                // Keeps the caret at the end after every press, even when the value did not
                // change.
                quantityInput.setSelection(quantityInput.text.length)
            }
            addButton.setOnClickListener { clicked ->
                editText.let {
                    val quantity = it.text.toString().parseInt()
                    when {
                        // Empty or unparsable text restarts at "1".
                        quantity == null -> {
                            it.setText("1")
                            clicked.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                        }
                        // At 99999 a press does nothing, which keeps the value within the field's
                        // five digits.
                        quantity < MAX_QTY -> {
                            clicked.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                            it.setText("${quantity.plus(1)}")
                        }
                    }
                    it.setSelection(it.text.length)
                }
            }
        }

    override fun onCancel(d: DialogInterface) {
        hideSoftKeyboard()
        binding?.editText?.clearFocus()
        super.onCancel(d)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Empty text posts no result, and a cancel with an empty field sends nothing. Any
        // non-empty text goes through parseIntOrZero and is posted.
        val qty = (binding?.editText?.text?.toString() ?: "").takeIf { it.isNotEmpty() }?.parseIntOrZero()
        if (qty != null) {
            handleQuantity(qty)
        }
        super.onDismiss(dialog)
    }

    /**
     * Starts false; getBinding turns outside-touch cancelling on 500 ms after binding.
     */
    override val cancelOnTouchOutside: Boolean get() = false

    override fun onResume() {
        super.onResume()
        binding?.editText?.showKeyboard()
    }

    private fun handleQuantity(quantity: Int) {
        // The request key "QTY" and the bundle key "qty" differ, so a listener must use the former
        // on the parent fragment manager and read the latter.
        parentFragmentManager.setFragmentResult("QTY", bundleOf("qty" to quantity))
    }

}
