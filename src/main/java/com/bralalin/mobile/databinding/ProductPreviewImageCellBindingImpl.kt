/*
 * Shows a QuantifiableProduct as a thumbnail with a quantity badge. setProduct stores the product,
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears the bits under the lock. If either bit was set, it updates the badge text, the
 * image's tooltip and loaded URL, and the content descriptions of both views.
 */
package com.bralalin.mobile.databinding

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.TooltipCompat
import androidx.databinding.ViewDataBinding

import com.bralalin.mobile.view.setImageUrl
import com.bralalin.mobile.view.setTextValue

import core.bralalin.products.model.QuantifiableProduct

import unnamed.appendInt

open class ProductPreviewImageCellBindingImpl private constructor(root: View, bindings: Array<out Any?>) : ProductPreviewImageCellBinding(null, root, bindings[1] as ImageView) {
    @JvmField
    var dirtyFlags: Long = -1L
    @JvmField
    val quantityText: TextView

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 3, null, null))

    init {
        (bindings[0] as FrameLayout).setTag(null)
        quantityText = bindings[2] as TextView
        quantityText.setTag(null)
        imageView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    final override fun executeBindings() {
        val dirtyFlagsLocal: Long
        // The bits are copied and cleared under the lock, so a setProduct on another thread either
        // lands in this pass or stays pending for the next one.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val product = this.product
        val changed = dirtyFlagsLocal and 0x3L
        val accessibleTitle: String?
        val shortTitle: String?
        val previewQuantityString: String?
        val imagePath: String?
        val quantityDescription: String?
        if (changed != 0L) {
            // A null product counts as quantity 0, so a quantity description is still built. The
            // title, image path and badge text are passed on as null.
            val quantity: Int
            if (product != null) {
                accessibleTitle = product.accessibleTitle
                shortTitle = product.formattedTitle
                quantity = product.quantity
                previewQuantityString = product.previewQuantityString
                imagePath = product.imagePath
            } else {
                quantity = 0
                accessibleTitle = null
                shortTitle = null
                imagePath = null
                previewQuantityString = null
            }
            // The spoken description comes from appendInt with the quantity and a "quantity "
            // prefix. It is kept separate from previewQuantityString, which is the text the badge
            // shows.
            quantityDescription = appendInt(quantity, "quantity ")
        } else {
            accessibleTitle = null
            shortTitle = null
            imagePath = null
            quantityDescription = null
            previewQuantityString = null
        }
        if (changed != 0L) {
            setTextValue(quantityText, previewQuantityString)
            // The tooltip uses formattedTitle, while the image's content description uses
            // accessibleTitle.
            TooltipCompat.setTooltipText(imageView, shortTitle)
            setImageUrl(imageView, imagePath, null)
            if (Build.VERSION.SDK_INT >= 4) {
                quantityText.contentDescription = quantityDescription
                imageView.contentDescription = accessibleTitle
            }
        }
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) return true }
        return false
    }

    final override fun invalidateAll() {
        // 0x2 alone makes the next executeBindings rewrite every view.
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 6 is handled. Other ids return false and leave the dirty bits
        // untouched.
        if (6 == variableId) setProduct(variable as QuantifiableProduct?) else variableSet = false
        return variableSet
    }

    final override fun setProduct(product: QuantifiableProduct?) {
        this.product = product
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(6)
        requestRebind()
    }

    final override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }
}
