/*
 * Binds a grouped validation onto a card, with a bulleted list of its distinct messages in a text
 * view and its lines in a RecyclerView. setVariable with id 28 stores the value, sets dirty bit 1
 * and requests a rebind, while invalidateAll sets bit 2. executeBindings takes and clears the bits
 * under the lock and, when either is set, rebuilds the text, link handling and list together.
 */
package com.bralalin.mobile.databinding

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.google.android.material.card.MaterialCardView
import com.bralalin.mobile.checkout.spannedBulletedPoint
import com.bralalin.mobile.view.bindListByVariable
import com.bralalin.mobile.view.setLinkMovementEnabled
import com.bralalin.mobile.view.setTextValue
import core.bralalin.checkout.modelv2.GroupedValidation

class CheckoutProductValidationCardBindingImpl private constructor(
    view: View,
    bindings: Array<Any?>
) : CheckoutProductValidationCardBinding(view, null, 0) {
    /**
     * Bit 1 means the grouped validation changed and bit 2 a full refresh; accessed under
     * synchronized(this).
     */
    var mDirtyFlags: Long
    val validationList: RecyclerView
    val validationText: TextView

    /**
     * Three bound views, none found by id.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 3, null, null))

    override fun executeBindings() {
        var longVar1 = 0L
        synchronized(this) {
            longVar1 = mDirtyFlags
            mDirtyFlags = 0
        }
        val groupedValidation = mGroupedValidation
        var linkEnabled = false
        var txtBuilt: SpannableStringBuilder? = null
        var lines: List<*>? = null
        if ((longVar1 and 3L) != 0L) {
            // A null grouped validation leaves lines null, links off and the text null, which
            // clears the card.
            if (groupedValidation != null) {
                lines = groupedValidation.lines
                // Links are made clickable if any message carries a link (a prop65 message links
                // to its warnings site), even when others don't.
                linkEnabled = groupedValidation.validationMessages.any { it.prop65 }
            }
            val messages = groupedValidation?.validationMessages
            // An empty message list leaves txtBuilt null rather than an empty builder.
            if (messages != null && !messages.isEmpty()) {
                val builder = SpannableStringBuilder()
                // Distinct messages in sorted order, one per line
                for (message in messages.distinct().sorted()) {
                    val line = message.spannedBulletedPoint()
                    // Newline only between entries; messages [b, a, b] give two lines, a then b.
                    if (builder.length > 0) {
                        builder.append("\n")
                    }
                    builder.append(line)
                }
                txtBuilt = builder
            }
        }

        if ((longVar1 and 3L) != 0L) {
            setLinkMovementEnabled(validationText, linkEnabled)
            setTextValue(validationText, txtBuilt)
            @Suppress("UNCHECKED_CAST")
            bindListByVariable(validationList, lines as List<Any>?, R.layout.checkout_warning_product, "product")
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (this.mDirtyFlags != 0L) true else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 2 alone matches mask 3, forcing a full rebind.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 28 is the only variable id this binding accepts; others return false.
        if (28 == variableId) {
            this.mGroupedValidation = variable as GroupedValidation?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
            }
            notifyPropertyChanged(28)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    init {
        // -1 until invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1
        (bindings[0] as MaterialCardView).setTag(null)
        this.validationText = bindings[1] as TextView
        this.validationText.setTag(null)
        this.validationList = bindings[2] as RecyclerView
        this.validationList.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
}
