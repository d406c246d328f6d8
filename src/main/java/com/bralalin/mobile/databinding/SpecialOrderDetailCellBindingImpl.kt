/*
 * Binds one OrderStatus to an order detail cell: a tinted status icon, the order number, the
 * status text and an estimated date line that is shown only when the status has one. setVariable
 * sets bit 1 and invalidateAll sets bit 2. executeBindings clears the flags under the lock and,
 * when either bit is set, recomputes every value from the order status and writes all six view
 * properties.
 */
package com.bralalin.mobile.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bralalin.mobile.orders.statusColorAndIcon
import com.bralalin.mobile.view.setImageTint
import core.bralalin.orders.model.OrderStatus
import unnamed.RequestBuilders

class SpecialOrderDetailCellBindingImpl private constructor(view: View, os: Array<Any?>) :
    SpecialOrderDetailCellBinding(view, os[1] as ImageView, os[3] as TextView, os[2] as TextView, null) {

    /**
     * Starts at all ones; the invalidateAll call in init replaces it with 2.
     */
    @JvmField
    var pendingFlags: Long = -1L
    @JvmField
    val dateTextView: TextView

    init {
        this.iconView.setTag(null as Any?)
        (os[0] as RelativeLayout).setTag(null as Any?)
        this.dateTextView = os[4] as TextView
        this.dateTextView.setTag(null as Any?)
        this.orderNumberView.setTag(null as Any?)
        this.statusView.setTag(null as Any?)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Five slots are mapped, with no included layouts and no views found only by id.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 5, null, null))

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.pendingFlags
            this.pendingFlags = 0L
        }
        val orderStatus = this.mOrderStatus
        // Bit 1 comes from setVariable and bit 2 from invalidateAll.
        val changed = dirtyFlags and 3L
        // Stays 0 when there is no order status, so the icon is set to resource 0.
        var iconRes = 0
        val tint: Int
        val orderNumber: String?
        val status: String?
        val dateText: String?
        val dateVisibility: Int
        if (changed != 0L && orderStatus != null) {
            // first is the tint color, second the icon resource
            tint = orderStatus.statusType.statusColorAndIcon().first
            val icon = orderStatus.statusType.statusColorAndIcon().second
            orderNumber = orderStatus.orderNumber
            val hasEstimatedDate = orderStatus.hasEstimatedDate
            val estimatedDisplayDate = orderStatus.estimatedDisplayDate
            status = orderStatus.status
            if (changed != 0L) {
                // Bits 8 and 4 record whether the estimated date line is shown.
                dirtyFlags = dirtyFlags or (if (hasEstimatedDate) 8L else 4L)
            }
            // Example: hasEstimatedDate false gives 8 (GONE); the date text is still built but
            // stays hidden.
            dateVisibility = if (hasEstimatedDate) 0 else 8
            // The text is RequestBuilders.concat applied to the "Est. " prefix and
            // estimatedDisplayDate.
            dateText = RequestBuilders.concat("Est. ", estimatedDisplayDate)
            iconRes = icon
        } else {
            orderNumber = null
            tint = 0
            dateVisibility = 0
            status = null
            dateText = null
        }
        // Views are written only when bit 1 or 2 is set; with a null order status the 0 and null
        // defaults from the else branch clear them.
        if ((dirtyFlags and 3L) != 0L) {
            this.iconView.setImageResource(iconRes)
            // The tint is applied after the resource, so it colours the icon just set.
            setImageTint(this.iconView, tint)
            TextViewBindingAdapter.setText(dateTextView, dateText)
            this.dateTextView.setVisibility(dateVisibility)
            TextViewBindingAdapter.setText(orderNumberView, orderNumber)
            TextViewBindingAdapter.setText(statusView, status)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.pendingFlags != 0L
        }
    }

    /**
     * Bit 2 makes init's call produce a full first bind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = false

    /**
     * Only variable id 91 is handled. The value is stored in mOrderStatus, the same field
     * executeBindings reads.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        if (91 != variableId) {
            return false
        }
        mOrderStatus = obj as OrderStatus?
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 1L
        }
        notifyPropertyChanged(91)
        requestRebind()
        return true
    }
}
