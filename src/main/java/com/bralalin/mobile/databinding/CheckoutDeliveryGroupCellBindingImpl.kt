/*
 * Binds a MergedDeliveryGroupDisplay into a delivery group cell: a title built from the total item
 * count, a subtitle from the first group's delivery type title, and a RecyclerView of
 * DeliveryDisplayLine rows. setVariable stores the display and sets bit 1 of mDirtyFlags, and
 * invalidateAll sets bit 2. executeBindings snapshots and clears the flags under the same lock
 * before reading. Each group adds zero or more rows, and the rule for them depends on whether the
 * first group is a national parcel type; touch pass-through on the list is applied only on a full
 * invalidation.
 */
package com.bralalin.mobile.databinding

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.R
import com.bralalin.mobile.view.bindListByVariable
import com.bralalin.mobile.view.passThroughTouches

import core.bralalin.MR
import core.bralalin.checkout.modelv2.CheckoutGetItType
import core.bralalin.checkout.modelv2.DeliveryDisplayLine
import core.bralalin.checkout.modelv2.MergedDeliveryGroupDisplay
import core.bralalin.utils.joinToStringDesc

import dev.icerock.moko.resources.format
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.Raw
import dev.icerock.moko.resources.desc.plus

import unnamed.LambdaRouter

@SuppressLint("RestrictedApi")
open class CheckoutDeliveryGroupCellBindingImpl private constructor(
    root: View,
    bindings: Array<Any?>
) : CheckoutDeliveryGroupCellBinding(
    null,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView
) {
    /**
     * Bit 1 marks a new merged display and bit 2 a full invalidation. -1L holds every bit until
     * init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    // views
    @JvmField
    val deliveryDetailsList: RecyclerView

    init {
        this.groupTitle.tag = null
        this.groupSubtitle.tag = null
        (bindings[0] as LinearLayout).tag = null
        this.deliveryDetailsList = bindings[3] as RecyclerView
        this.deliveryDetailsList.tag = null
        setRootTag(root)

        this.invalidateAll()
    }

    /**
     * Four slots, 0 to 3, matching the indexes read by the constructor and init.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 4, null, null))

    @SuppressLint("RestrictedApi")
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    /**
     * Sets bit 2 alone, which passes both the 3L and the 2L masks, so the texts, the list and the
     * touch handling are all reapplied.
     */
    final override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable field is registered here, so a field change never requests a rebind.
     */
    @SuppressLint("RestrictedApi")
    final override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        value: Any?,
    ): Boolean {
        return false
    }

    @SuppressLint("RestrictedApi")
    final override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Id 28 is the only variable accepted. The display is stored before the flag is set, so
        // the next bind reads it.
        if (28 == variableId) {
            this.mMergedGroupDisplay = value as MergedDeliveryGroupDisplay?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(28)
            requestRebind()

            return true
        }
        return false
    }

    @SuppressLint("RestrictedApi")
    public final override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val mergedGroupDisplay = this.mMergedGroupDisplay
        val linesList: ArrayList<DeliveryDisplayLine>?
        var subtitleText: String?
        val titleText: String?
        if (dirtyFlags and 3L != 0L) {
            val titleDesc: StringDesc?
            val deliveryType: CheckoutGetItType?
            if (mergedGroupDisplay != null) {
                val data = mergedGroupDisplay.totalQuantity
                // The title is the items plural for the total quantity with " for " appended. The
                // subtitle later gets the first group's delivery type title.
                titleDesc = MR.plurals.items.format(data, data).plus(StringDesc.Raw(" for "))
                // first() requires groups to be non-empty; an empty list throws
                // NoSuchElementException.
                deliveryType = mergedGroupDisplay.groups.first().deliveryType
                linesList = arrayListOf()
                for (group in mergedGroupDisplay.groups) {
                    // The type is read from the first group on every iteration, so every group
                    // follows the first group's branch, whatever its own type.
                    val groupType = mergedGroupDisplay.groups.first().deliveryType
                    // Parcel delivery is the national parcel type.
                    if (groupType == CheckoutGetItType.NATIONAL_PARCEL) {
                        val methodName = group.deliveryMethodName
                        val deliveryQuantity = group.quantity
                        if (methodName != null) {
                            // A group holding the whole order gets just "Name: " as its label,
                            // while a partial group is prefixed with its own count. For example, a
                            // total of 5 and a group quantity of 2 with method Ground give the
                            // 2-item plural, a space, then "Ground: ". Groups without a method
                            // name add no row.
                            if (mergedGroupDisplay.totalQuantity == deliveryQuantity) {
                                val methodLabel = StringDesc.Raw("$methodName: ")
                                val formatDate = group.shortenDate()
                                val methodDisplayLine =
                                    DeliveryDisplayLine(methodLabel, formatDate)
                                linesList.add(methodDisplayLine)
                            } else {
                                val methodLabel = MR.plurals.items.format(deliveryQuantity, deliveryQuantity).plus(StringDesc.Raw(" "))
                                    .plus(StringDesc.Raw("$methodName: "))
                                val formatDate = group.shortenDate()
                                val methodDisplayLine =
                                    DeliveryDisplayLine(methodLabel, formatDate)
                                linesList.add(methodDisplayLine)
                            }
                        }
                    } else {
                        var methodName = group.deliveryMethodName
                        if (methodName != null) {
                            // A method name equal to the delivery type title would repeat the
                            // subtitle, so it is dropped and no name row is added.
                            if (methodName == mergedGroupDisplay.groups.first().deliveryType?.title) {
                                methodName = null
                            }
                            if (methodName != null) {
                                val name = StringDesc.Raw(methodName)
                                val nameLabel = DeliveryDisplayLine(name, null as StringDesc?)
                                linesList.add(nameLabel)
                            }
                        }
                        val email = group.recipientEmail
                        if (email != null) {
                            val emailLabel = StringDesc.Raw("Recipient: ")
                            val emailValue = StringDesc.Raw(email)
                            val recipientLabel = DeliveryDisplayLine(emailLabel, emailValue)
                            linesList.add(recipientLabel)
                        }
                        val quantity = group.quantity
                        val services = group.selectedDeliveryServices
                        val formattedServices: StringDesc?
                        if ((services.isNotEmpty()) && (services.values.all { it == quantity })) {
                            formattedServices = services.entries.joinToStringDesc(
                                prefix = MR.plurals.items.format(quantity, quantity).plus(StringDesc.Raw(" ")),
                                transform = LambdaRouter(15)
                            )
                        } else {
                            formattedServices = services.entries.joinToStringDesc(transform = LambdaRouter(16))
                        }
                        // joinToStringDesc can return null, and in that case no services row is
                        // added.
                        if (formattedServices != null) {
                            val servicesLabel = StringDesc.Raw("Delivery Services: ")
                            val servicesLine =
                                DeliveryDisplayLine(servicesLabel, formattedServices)
                            linesList.add(servicesLine)
                        }
                        val formatDate = group.shortenDate()
                        // A null or empty short date adds no date row.
                        if (!formatDate.isNullOrEmpty()) {
                            val dateLabel = StringDesc.Raw("Estimated Delivery Date: ")
                            val dateLine = DeliveryDisplayLine(dateLabel, formatDate)
                            linesList.add(dateLine)
                        }
                    }
                }
            } else {
                titleDesc = null
                deliveryType = null
                linesList = null
            }
            subtitleText = null
            // The StringDesc is resolved with the root view's context. A null display leaves the
            // title null.
            titleText = titleDesc?.toString(root.context)
            if (deliveryType != null) {
                subtitleText = deliveryType.title
            }
        } else {
            subtitleText = null
            titleText = null
            linesList = null
        }
        if (dirtyFlags and 3L != 0L) {
            TextViewBindingAdapter.setText(groupTitle, titleText)
            TextViewBindingAdapter.setText(groupSubtitle, subtitleText)
            // Hands the rows to bindListByVariable with the delivery_display_line layout and the
            // "line" variable. The list is null when there is no display.
            bindListByVariable(
                deliveryDetailsList,
                linesList,
                R.layout.delivery_display_line,
                "line"
            )
        }

        // Bit 2 comes only from invalidateAll or the initial -1L, so touch pass-through is set up
        // on a full invalidation, not on every new display.
        if (dirtyFlags and 2L != 0L) {
            deliveryDetailsList.passThroughTouches()
        }
    }
}
