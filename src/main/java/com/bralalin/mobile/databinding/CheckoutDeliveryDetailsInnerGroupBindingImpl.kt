/*
 * Binds one DeliveryGroup into the inner delivery-details layout. setDeliveryGroup stores the
 * group and marks it dirty. executeBindings later derives every text and visibility from it in one
 * pass. mapBindings fills a 13-slot view array, and sViewsWithIds puts the ids that have no
 * binding expression into slots 7 to 12 for the superclass. mDirtyFlags is state shared under
 * synchronized(this): setters and invalidateAll add bits, and executeBindings snapshots and clears
 * it before reading the group, writing views only when bit 1 or bit 2 of that snapshot is set.
 */
package com.bralalin.mobile.databinding

import android.annotation.SuppressLint
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.R
import com.bralalin.mobile.view.setTextValue

import core.bralalin.checkout.modelv2.DeliveryGroup
import core.bralalin.checkout.modelv2.DeliveryMethod
import core.utils.DateFormatType
import core.utils.formatLocalDate
import core.utils.isNotEmpty
import core.utils.parseLocalDateTimeOrNull

import unnamed.concatTwo

@SuppressLint("RestrictedApi")
open class CheckoutDeliveryDetailsInnerGroupBindingImpl private constructor(
    root: View,
    bindings: Array<Any?>
) : CheckoutDeliveryDetailsInnerGroupBinding(
    null,
    root,
    bindings[10] as RecyclerView,
    bindings[7] as RecyclerView,
    bindings[11] as LinearLayout,
    bindings[8] as TextView,
    bindings[9] as RecyclerView,
    bindings[6] as TextView
) {
    /**
     * Bit 1 marks a new delivery group and bit 2 a full invalidation. Starting at -1L keeps every
     * bit set until init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    // views
    @JvmField
    val delivery_method_name: TextView
    @JvmField
    val delivery_method_detail: TextView
    @JvmField
    val delivery_date: TextView
    @JvmField
    val delivery_services_label: LinearLayout
    @JvmField
    val delivery_services_label_name: TextView

    /**
     * Slots 1 to 5 hold the views that executeBindings drives, and their layout tags are cleared
     * once they are captured.
     */
    init {
        bindings[12] as TextView
        (bindings[0] as LinearLayout).tag = null
        this.delivery_method_name = bindings[1] as TextView
        this.delivery_method_name.tag = null
        this.delivery_method_detail = bindings[2] as TextView
        this.delivery_method_detail.tag = null
        this.delivery_date = bindings[3] as TextView
        this.delivery_date.tag = null
        this.delivery_services_label = bindings[4] as LinearLayout
        this.delivery_services_label.tag = null
        this.delivery_services_label_name = bindings[5] as TextView
        this.delivery_services_label_name.tag = null
        this.groupSubtitle.tag = null
        setRootTag(root)

        // Schedules the first bind, so the views show the null-group state before any group is
        // set: empty texts, the services row and method name gone, and the detail view visible but
        // empty.
        this.invalidateAll()
    }

    /**
     * The array has 13 slots, matching the highest index, 12, read by the constructor.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 13, null, sViewsWithIds))

    @SuppressLint("RestrictedApi")
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    /**
     * Replaces the flags with bit 2 rather than OR-ing it in. Bit 2 alone still passes the 3L mask
     * in executeBindings, so every view is rewritten.
     */
    final override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable field is registered in this binding, so a field change never requests a
     * rebind.
     */
    @SuppressLint("RestrictedApi")
    final override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        value: Any?,
    ): Boolean {
        return false
    }

    /**
     * Only variable id 28 is accepted, which is the same id setDeliveryGroup passes to
     * notifyPropertyChanged. Any other id returns false.
     */
    @SuppressLint("RestrictedApi")
    final override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            28 -> {
                setDeliveryGroup(value as DeliveryGroup?)
                return true
            }
        }
        return false
    }

    /**
     * The group is stored before bit 1 is set, so the bind that requestRebind triggers reads the
     * new value.
     */
    final override fun setDeliveryGroup(Group: DeliveryGroup?) {
        this.mDeliveryGroup = Group
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(28)
        requestRebind()
    }

    @SuppressLint("RestrictedApi")
    public final override fun executeBindings() {
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // marks fresh bits and schedules another bind, so its change is not lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val group = this.mDeliveryGroup
        var arrivalText: String? = null
        var methodNameVisibility = 0
        val localDeliveryGroupText: String?
        val deliveryNotice: String?
        val servicesLabelText: String?
        val dynamicVisibility: Int
        val itemsShouldBeInvisible: Int
        // Bits 1 or 2 mean the group changed or everything was invalidated. With neither set, the
        // else branch leaves the values at defaults and the write block below is skipped as well.
        if (dirtyFlags and 3L != 0L) {
            var hasMultipleItems = true
            val method: DeliveryMethod?
            val isServiceItem: Boolean
            val items: List<*>?
            val showServices: Boolean
            if (group != null) {
                method = group.getSelectedDeliveryMethod()
                // The services label uses add_services_label only when the group has delivery options
                // and no service is selected yet. Otherwise it uses title_arrival.
                if (group.hasDeliveryOptions() && group.selectedDeliveryServices.isEmpty()) {
                    isServiceItem = true
                } else {
                    isServiceItem = false
                }
                // The preferred date is parsed as YYYYMMDD and shown in groupSubtitle as MMDDYYYY.
                // A missing date, or one that parses to null, leaves the subtitle text null.
                val date =
                    group.preferredDeliveryDate?.parseLocalDateTimeOrNull(DateFormatType.YYYYMMDD)?.date
                localDeliveryGroupText = date?.formatLocalDate(DateFormatType.MMDDYYYY)
                deliveryNotice = group.getBlockingValidationMessage()
                items = group.lines
                // The services row is shown only for get-it groups without a blocking message that
                // have delivery options or at least one selected service.
                if (group.getBlockingValidationMessage() == null && group.deliveryType != null &&
                    (group.hasDeliveryOptions() || !group.selectedDeliveryServices.isEmpty())
                ) {
                    showServices = true
                } else {
                    showServices = false
                }
            } else {
                localDeliveryGroupText = null
                deliveryNotice = null
                method = null
                items = null
                showServices = false
                isServiceItem = false
            }
            if (dirtyFlags and 3L != 0L) {
                dirtyFlags = dirtyFlags or (if (isServiceItem) 8L else 4L)
            }
            if (dirtyFlags and 3L != 0L) {
                dirtyFlags = dirtyFlags or (if (showServices) 512L else 256L)
            }
            // With no selected method, arrivalText stays null and both method text views are
            // cleared.
            if (method != null) {
                val methodName = method.description
                var estimatedArrival = method.estimateDescription
                // An empty estimate is treated like a missing one, so no Est. Arrival part is
                // added. For example, description Standard with estimate 3-5 days gives the suffix
                // " - Est. Arrival 3-5 days", which is passed to concatTwo after the name. An
                // empty estimate gives the suffix "".
                if (estimatedArrival != null) {
                    if (estimatedArrival.length == 0) {
                        estimatedArrival = null
                    }
                    if (estimatedArrival != null) {
                        arrivalText = "Est. Arrival $estimatedArrival"
                    }
                }
                val arrivalSuffix: String
                if (arrivalText != null) {
                    arrivalSuffix = " - $arrivalText"
                } else {
                    arrivalSuffix = ""
                }
                arrivalText = concatTwo(methodName, arrivalSuffix)
            }
            if (isServiceItem) {
                servicesLabelText = delivery_services_label_name.resources.getString(R.string.add_services_label)
            } else {
                servicesLabelText = delivery_services_label_name.resources.getString(R.string.title_arrival)
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            if (showServices) {
                dynamicVisibility = 0
            } else {
                dynamicVisibility = 8
            }
            // A null list counts as zero items. With 0 or 1 line, the method-name view is hidden
            // and the detail view shown; with 2 or more lines it is the reverse. For example, 3
            // lines give itemsShouldBeInvisible 8 and methodNameVisibility 0.
            if ((items?.size ?: 0) <= 1) {
                hasMultipleItems = false
            }
            if (dirtyFlags and 3L != 0L) {
                dirtyFlags = dirtyFlags or (if (hasMultipleItems) 160L else 80L)
            }
            if (hasMultipleItems) {
                itemsShouldBeInvisible = 8
            } else {
                itemsShouldBeInvisible = 0
            }
            if (!hasMultipleItems) {
                methodNameVisibility = 8
            }
        } else {
            localDeliveryGroupText = null
            deliveryNotice = null
            servicesLabelText = null
            dynamicVisibility = 0
            itemsShouldBeInvisible = 0
        }

        if (dirtyFlags and 3L != 0L) {
            // Both method views receive the same arrivalText, and the visibility pair decides
            // which one the user sees.
            TextViewBindingAdapter.setText(delivery_method_name, arrivalText)
            delivery_method_name.visibility =
                methodNameVisibility

            TextViewBindingAdapter.setText(
                delivery_method_detail,
                arrivalText
            )
            delivery_method_detail.visibility =
                itemsShouldBeInvisible

            // The blocking validation message goes into delivery_date through setTextValue. It is
            // null when there is no group.
            setTextValue(delivery_date, deliveryNotice)
            delivery_services_label.visibility = dynamicVisibility

            TextViewBindingAdapter.setText(
                delivery_services_label_name,
                servicesLabelText
            )

            // groupSubtitle is the superclass view in slot 6, and it holds the reformatted
            // preferred date.
            TextViewBindingAdapter.setText(groupSubtitle, localDeliveryGroupText)
        }
    }

    /**
     * Maps the layout ids of views without binding expressions to slots 7 to 12 in the bindings
     * array, which the constructor hands to the superclass.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.delivery_method_nameLabel, 7)
            put(R.id.list_items_delivery_details_list, 8)
            put(R.id.services_list, 9)
            put(R.id.header_view, 10)
            put(R.id.header_sections_container, 11)
            put(R.id.order_total_tv, 12)
        }
    }
}
