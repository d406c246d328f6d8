/*
 * Binds a SingleSelection to one radio button. Its text comes either from the HTML display text or
 * from the plain display text, and its tag becomes the selection's identifier. setVariable sets
 * bit 1 and invalidateAll sets bit 2; executeBindings records the chosen text source as bit 8
 * (HTML) or bit 4 (plain) and builds only that text.
 */
package com.bralalin.mobile.databinding

import android.text.Spanned
import android.text.SpannedString
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.radiobutton.MaterialRadioButton
import core.utils.fromHtml
import core.utils.SingleSelection

class SingleSelectionRbCellBindingImpl private constructor(view: View, os: Array<Any?>) :
    SingleSelectionRbCellBinding(view, null, 0) {

    @JvmField
    var pendingFlags: Long = -1L
    /**
     * The root view itself, which is both the text target and the holder of the identifier tag.
     */
    @JvmField
    val radioButton: MaterialRadioButton

    init {
        this.radioButton = os[0] as MaterialRadioButton
        this.radioButton.setTag(null as Any?)
        setRootTag(view)
        invalidateAll()
    }

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 1, null, null))

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.pendingFlags
            this.pendingFlags = 0L
        }
        val selection = this.selection
        val changed = dirtyFlags and 3L
        var spanned: Spanned? = null
        // Stays false when the selection is null, so the plain path is taken and yields null text.
        var hasHtml = false
        val identifier: String?
        if (changed != 0L) {
            if (selection != null) {
                identifier = selection.identifier
                hasHtml = selection.hasHtmlFormattedText
            } else {
                identifier = null
            }
            if (changed != 0L) {
                // Example: hasHtmlFormattedText true sets 8, so fromHtml runs on
                // htmlFormattedDisplayText; false sets 4, so displayText is wrapped in a
                // SpannedString, or stays null if displayText is null.
                dirtyFlags = dirtyFlags or (if (hasHtml) 8L else 4L)
            }
        } else {
            identifier = null
        }
        val htmlText = if ((8L and dirtyFlags) != 0L) fromHtml(selection?.htmlFormattedDisplayText) else null
        val plainText: SpannedString?
        if ((4L and dirtyFlags) != 0L) {
            val displayText = selection?.displayText
            plainText = if (displayText != null) SpannedString(displayText) else null
        } else {
            plainText = null
        }
        val bindFlags = dirtyFlags and 3L
        if (bindFlags != 0L) {
            // hasHtml picks between the two texts, and only the one whose bit was set was actually
            // built.
            spanned = if (hasHtml) htmlText else plainText
        }
        if (bindFlags != 0L) {
            TextViewBindingAdapter.setText(this.radioButton, spanned)
            // The identifier goes into the view's plain tag, so code reading a button's tag gets
            // the selection id; a null selection clears it.
            this.radioButton.setTag(identifier)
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
     * Only variable id 80 is handled; any other id returns false.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        if (80 != variableId) {
            return false
        }
        selection = obj as SingleSelection?
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 1L
        }
        notifyPropertyChanged(80)
        requestRebind()
        return true
    }
}
