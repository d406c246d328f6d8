/*
 * Shows one MathStep as a label and a price inside a FlexboxLayout cell. setVariable with id 43
 * stores the step, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock, then sets both texts, their colours
 * and the price's strike-through. A DANGER style colours both texts with price_highlight. Any
 * other style, or a null step, colours them with text_secondary_dark.
 */
package com.bralalin.mobile.databinding

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.bralalin.mobile.R
import com.google.android.flexbox.FlexboxLayout

import core.bralalin.products.model.MathStep
import core.bralalin.products.model.PriceStyle

open class PriceLayoutCellBindingImpl private constructor(root: View, bindings: Array<out Any?>) : PriceLayoutCellBinding(root, null, 0) {
    @JvmField
    var priceStyleDirty: Long = -1L
    @JvmField
    val labelText: TextView
    @JvmField
    val priceText: TextView

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 3, null, null))

    init {
        (bindings[0] as FlexboxLayout).setTag(null)
        labelText = bindings[1] as TextView
        labelText.setTag(null)
        priceText = bindings[2] as TextView
        priceText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    final override fun executeBindings() {
        var priceStyleLocal: Long
        // The bits are copied and cleared under the lock, so a setVariable on another thread
        // either lands in this pass or stays pending for the next one.
        synchronized(this) {
            priceStyleLocal = priceStyleDirty
            priceStyleDirty = 0L
        }
        val mathStep = this.mathStep
        val changed = priceStyleLocal and 0x3L
        var label: String? = null
        var style: PriceStyle? = null
        var textColor2 = 0
        val price: String?
        val lineThrough: Boolean
        val textColor3: Int
        // A null step leaves label, style and price null. The cell then gets null texts in the
        // secondary colour, without strike-through.
        if (changed != 0L) {
            if (mathStep != null) {
                price = mathStep.formattedPrice
                style = mathStep.style
                label = mathStep.label
            } else {
                price = null
            }
            lineThrough = style == PriceStyle.STRIKETHROUGH_PRICE
            val priceStyleFlagX = style == PriceStyle.DANGER
            if (changed != 0L) {
                priceStyleLocal = priceStyleLocal or (if (priceStyleFlagX) 0x28L else 0x14L)
            }
            // Each colour is resolved through the context of the view it is applied to.
            textColor2 = if (priceStyleFlagX) ViewDataBinding.getColorFromResource(labelText, R.color.price_highlight) else ViewDataBinding.getColorFromResource(labelText, R.color.text_secondary_dark)
            textColor3 = if (priceStyleFlagX) ViewDataBinding.getColorFromResource(priceText, R.color.price_highlight) else ViewDataBinding.getColorFromResource(priceText, R.color.text_secondary_dark)
        } else {
            price = null
            textColor3 = 0
            lineThrough = false
        }
        if (priceStyleLocal and 0x3L != 0L) {
            labelText.setTextColor(textColor2)
            TextViewBindingAdapter.setText(labelText, label)
            // The flag is cleared as well as set, so a cell that showed a struck-through price
            // loses the line when rebound to a step with another style. Other paint flags are
            // kept.
            priceText.paintFlags = if (lineThrough) priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else priceText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            priceText.setTextColor(textColor3)
            TextViewBindingAdapter.setText(priceText, price)
        }
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (priceStyleDirty != 0L) return true }
        return false
    }

    final override fun invalidateAll() {
        // 0x2 alone makes the next executeBindings rewrite every view.
        synchronized(this) { priceStyleDirty = 0x2L }
        requestRebind()
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only id 43 is handled. Other ids return false and leave the dirty bits untouched.
        if (43 == variableId) {
            mathStep = variable as MathStep?
            synchronized(this) { priceStyleDirty = priceStyleDirty or 0x1L }
            notifyPropertyChanged(43)
            requestRebind()
        } else variableSet = false
        return variableSet
    }

    final override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }
}
