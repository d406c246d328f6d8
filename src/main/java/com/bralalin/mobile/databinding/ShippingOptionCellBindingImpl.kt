/*
 * Binds one ShippingOption to a cell: the price display, the arrival date, the method and a table
 * with one row per delivery service estimate. setVariable records a new option with bit 1 and
 * invalidateAll sets bit 2. executeBindings clears the flags under the lock and, when either bit
 * is set, rewrites the whole cell, emptying the table and refilling it with freshly inflated
 * TablePairRowBinding rows each time.
 */
package com.bralalin.mobile.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bralalin.mobile.R
import core.bralalin.products.model.DeliveryService
import core.bralalin.products.model.ShippingOption
import core.utils.TablePair
import core.utils.isNotNullOrEmpty

class ShippingOptionCellBindingImpl private constructor(view: View, os: Array<Any?>) :
    ShippingOptionCellBinding(null, view, os[1] as TextView, os[3] as TextView) {

    /**
     * Starts at all ones; the invalidateAll call in init replaces it with 2.
     */
    @JvmField
    var pendingFlags: Long = -1L
    @JvmField
    val valueTextView: TextView
    @JvmField
    val tableLayout: TableLayout

    init {
        (os[0] as RelativeLayout).setTag(null as Any?)
        this.valueTextView = os[2] as TextView
        this.valueTextView.setTag(null as Any?)
        this.tableLayout = os[4] as TableLayout
        this.tableLayout.setTag(null as Any?)
        this.labelView.setTag(null as Any?)
        this.valueView.setTag(null as Any?)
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
        val shippingOption = this.shippingOption
        // Bit 1 comes from setVariable and bit 2 from invalidateAll; either one causes a full
        // rewrite.
        val changed = dirtyFlags and 3L
        val deliveryServiceEstimateDTOs: List<DeliveryService>?
        val priceDisplay: String?
        val method: String?
        val arrivalDateDisplay: String?
        if (changed != 0L && shippingOption != null) {
            deliveryServiceEstimateDTOs = shippingOption.deliveryServiceEstimateDTOs
            priceDisplay = shippingOption.priceDisplay
            method = shippingOption.method
            arrivalDateDisplay = shippingOption.arrivalDateDisplay
        } else {
            deliveryServiceEstimateDTOs = null
            priceDisplay = null
            method = null
            arrivalDateDisplay = null
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.valueTextView, priceDisplay)
            val table = this.tableLayout
            // Rows are removed before inflating, so repeated binds do not stack duplicate rows.
            table.removeAllViews()
            if (deliveryServiceEstimateDTOs.isNotNullOrEmpty()) {
                // One table row per delivery service estimate
                for (pair: TablePair in deliveryServiceEstimateDTOs!!) {
                    // attachToRoot true adds each row to the table directly; the returned binding
                    // is kept only long enough to set its pair.
                    val binding: TablePairRowBinding = DataBindingUtil.inflate(LayoutInflater.from(table.context), R.layout.table_pair_row, table, true)
                    binding.setTablePair(pair)
                }
            }
            TextViewBindingAdapter.setText(this.labelView, arrivalDateDisplay)
            TextViewBindingAdapter.setText(this.valueView, method)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.pendingFlags != 0L
        }
    }

    /**
     * Bit 2 is the full-refresh bit; init calls this so the first pass always builds the cell.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so there is never a change to react to.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = false

    /**
     * Only variable id 49 is handled; any other id returns false and leaves the flags untouched.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        if (49 != variableId) {
            return false
        }
        shippingOption = obj as ShippingOption?
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 1L
        }
        notifyPropertyChanged(49)
        requestRebind()
        return true
    }
}
