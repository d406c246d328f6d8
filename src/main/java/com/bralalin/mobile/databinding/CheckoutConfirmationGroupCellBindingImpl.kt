/*
 * Binds an OrderConfirmationGroup to a confirmation card that shows its address type, header, a
 * pickup or delivery icon, the address and a list of shipping lines, and also drives two included
 * divider bindings. setVariable stores the group and sets dirty bit 1, while invalidateAll sets
 * bit 2 and also invalidates both dividers. executeBindings clears the bits under a lock, rebinds
 * the card views when either bit is set, and then always flushes the dividers. A null group binds
 * null texts and lines with the delivery icon.
 */
package com.bralalin.mobile.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.google.android.material.card.MaterialCardView
import com.bralalin.mobile.checkout.bindCheckoutLines
import com.bralalin.mobile.view.setTextValue
import core.bralalin.checkout.model.OrderConfirmationGroup
import core.bralalin.checkout.model.ShippingLine
import core.utils.Address

/**
 * Only the group title goes to the superclass; the other views are kept as fields read from slots
 * 2, 3, 5 and 6 of the mapped array.
 */
open class CheckoutConfirmationGroupCellBindingImpl private constructor(view: View, os: Array<Any?>) :
    CheckoutConfirmationGroupCellBinding(
        null,
        view,
        os[4] as TextView?
    ) {

    /**
     * Bit 1 means a new group was set and bit 2 means a full invalidation; the field is guarded by
     * synchronized(this).
     */
    var dirtyFlags: Long = -1L
    /**
     * Bindings for the two included divider_horizontal layouts at slots 7 and 8. Setting
     * mContainingBinding links each one back to this binding. Later methods dereference them with
     * !!, so both includes must be present.
     */
    val topDividerId: DividerHorizontalBinding?
    val bottomDividerId: DividerHorizontalBinding?
    val headerText: TextView
    val addressIcon: ImageView
    val addressText: TextView
    val linesList: RecyclerView

    /**
     * Maps nine slots, with sIncludes describing the two divider includes and no id table.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 9, sIncludes, null))

    init {
        groupTitle.setTag(null)
        (os[0] as MaterialCardView).setTag(null)
        (os[1] as LinearLayout).setTag(null)
        topDividerId = os[7] as DividerHorizontalBinding?
        if (topDividerId != null) {
            topDividerId.mContainingBinding = this
        }
        bottomDividerId = os[8] as DividerHorizontalBinding?
        if (bottomDividerId != null) {
            bottomDividerId.mContainingBinding = this
        }
        headerText = os[2] as TextView
        headerText.setTag(null)
        addressIcon = os[3] as ImageView
        addressIcon.setTag(null)
        addressText = os[5] as TextView
        addressText.setTag(null)
        linesList = os[6] as RecyclerView
        linesList.setTag(null)
        setRootTag(view)
        // invalidateAll also invalidates both dividers, so the first pass binds everything.
        invalidateAll()
    }

    public final override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // Read once so the whole pass uses a single group.
        val group = data
        val groupFlags = dirtyFlags and 3L
        val addressType: String?
        val header: String?
        val lines: List<ShippingLine>?
        val addressDisplay: String?
        val accessibleAddressDisplay: String?
        val drawable: Drawable?
        if (groupFlags != 0L) {
            val address: Address?
            val isPickup: Boolean
            if (group != null) {
                address = group.address
                isPickup = group.isPickup
                addressType = group.getAddressType()
                header = group.header
                lines = group.lines
            } else {
                // With no group, isPickup defaults to false, so the delivery icon is shown.
                isPickup = false
                lines = null
                address = null
                addressType = null
                header = null
            }
            if (groupFlags != 0L) {
                // Always true inside this block; the bit records which icon branch was taken.
                dirtyFlags = dirtyFlags or (if (isPickup) 8L else 4L)
            }
            if (address != null) {
                addressDisplay = address.addressDisplay
                accessibleAddressDisplay = address.accessibleAddressDisplay
            } else {
                addressDisplay = null
                accessibleAddressDisplay = null
            }
            // Pickup groups and delivery groups use different icons
            val context: Context
            val drawableId: Int
            if (isPickup) {
                context = addressIcon.context
                drawableId = R.drawable.ic_confirmation_pickup
            } else {
                context = addressIcon.context
                drawableId = R.drawable.ic_confirmation_delivery
            }
            // Resolved through AppCompatResources, which can also load vector drawables on older
            // platform versions.
            drawable = AppCompatResources.getDrawable(context, drawableId)
        } else {
            lines = null
            addressDisplay = null
            accessibleAddressDisplay = null
            drawable = null
            addressType = null
            header = null
        }
        // Card views are rewritten only on a group change or a full invalidation; with a null
        // group, bindCheckoutLines receives null lines.
        if ((dirtyFlags and 3L) != 0L) {
            setTextValue(groupTitle, addressType)
            TextViewBindingAdapter.setText(headerText, header)
            addressIcon.setImageDrawable(drawable)
            TextViewBindingAdapter.setText(addressText, addressDisplay)
            linesList.bindCheckoutLines(lines, null, null)
            if (Build.VERSION.SDK_INT >= 4) {
                addressText.setContentDescription(accessibleAddressDisplay)
            }
        }
        // Dividers are flushed on every pass, even when none of this binding's bits were set, so
        // their own pending changes are still applied.
        topDividerId!!.executePendingBindings()
        bottomDividerId!!.executePendingBindings()
    }

    /**
     * Pending if this binding or either divider has unapplied changes; the lock covers only this
     * binding's own bits.
     */
    public final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (topDividerId!!.hasPendingBindings()) {
            return true
        }
        if (bottomDividerId!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Resets this binding's bits to 2 and cascades the invalidation to the dividers before
     * scheduling a rebind.
     */
    public final override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        topDividerId!!.invalidateAll()
        bottomDividerId!!.invalidateAll()
        requestRebind()
    }

    public final override fun onFieldChange(localFieldId: Int, flag: Int, obj: Any?): Boolean = false

    /**
     * Forwards the lifecycle owner to both dividers so they use the same owner as this binding.
     */
    public final override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        topDividerId!!.setLifecycleOwner(owner)
        bottomDividerId!!.setLifecycleOwner(owner)
    }

    /**
     * Only variable id 28 is accepted. Storing the group comes before setting bit 1, notifying id
     * 28 and requesting a rebind, so the rebind sees the new value.
     */
    public final override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (28 == variableId) {
            data = value as OrderConfirmationGroup?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(28)
            requestRebind()
            return true
        }
        return false
    }

    companion object {
        val sIncludes: ViewDataBinding.IncludedLayouts =
            ViewDataBinding.IncludedLayouts(9).apply {
                // Declares that slot 1, the inner LinearLayout, holds two divider_horizontal
                // includes, which are bound into slots 7 and 8.
                setIncludes(1, arrayOf("divider_horizontal", "divider_horizontal"), intArrayOf(7, 8), intArrayOf(
                    R.layout.divider_horizontal, R.layout.divider_horizontal))
            }
    }
}
