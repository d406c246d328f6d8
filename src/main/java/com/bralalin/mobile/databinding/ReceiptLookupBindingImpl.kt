/*
 * Binds a ReceiptLookupViewModel to the receipt lookup screen. Three LiveData sources drive it:
 * the card list, the selection held in transactionsLazy and the lookup type. Together with some
 * plain view-model properties they set list and empty visibility, the spinner selection, the date
 * rows, and the SKU/UPC input and its hint. Changes arrive as bits in pendingFlags: onFieldChange
 * sets bit 1, 2 or 4 for the three LiveData slots, setViewModel sets 8 and invalidateAll sets 16.
 * executeBindings takes and clears those bits under the lock, recomputes only the values whose
 * mask is hit and writes them to the views. It then flushes the included divider binding, whose
 * pending state and lifecycle owner follow this one.
 */
package com.bralalin.mobile.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.receipts.ReceiptLookupType
import com.bralalin.mobile.receipts.ReceiptLookupViewModel
import com.bralalin.mobile.view.setSpinnerItems
import core.utils.DateFormatType
import core.utils.formatLocalDate

/**
 * The mapped array has 16 slots; the superclass receives the views at slots 12, 14, 7, 3, 13, 9,
 * 10, 15 and 5, and the init block takes the remaining ones.
 */
class ReceiptLookupBindingImpl private constructor(view: View, os: Array<Any?>) :
    ReceiptLookupBinding(null, view, os[12] as Button, os[14] as Spinner, os[7] as MaterialButton, os[3] as Spinner, os[13] as ImageButton, os[9] as TextInputLayout, os[10] as TextInputEditText, os[15] as ImageButton, os[5] as MaterialButton) {

    /**
     * Dirty bits waiting for executeBindings. It starts at all ones, but the invalidateAll call in
     * init replaces it with 16 before the first pass. Every read and write happens inside
     * synchronized(this).
     */
    @JvmField
    var pendingFlags: Long = -1L
    /**
     * Binding of the included divider layout mapped at slot 11; the !! uses below assume that slot
     * was filled.
     */
    @JvmField
    val dividerBinding: DividerHorizontalBinding?
    @JvmField
    val emptyLayout: LinearLayout
    @JvmField
    val lookupLayout: LinearLayout
    @JvmField
    val startDateLayout: LinearLayout
    @JvmField
    val endDateLayout: LinearLayout
    @JvmField
    val inputContainer: LinearLayout

    /**
     * Clears the plain tags on the bound views, links the divider back to this binding as its
     * container, then schedules a full first bind.
     */
    init {
        this.clearButton.setTag(null as Any?)
        this.dateSpinner.setTag(null as Any?)
        (os[0] as LinearLayout).setTag(null as Any?)
        this.dividerBinding = os[11] as DividerHorizontalBinding?
        this.dividerBinding?.mContainingBinding = this
        this.emptyLayout = os[1] as LinearLayout
        this.emptyLayout.setTag(null as Any?)
        this.lookupLayout = os[2] as LinearLayout
        this.lookupLayout.setTag(null as Any?)
        this.startDateLayout = os[4] as LinearLayout
        this.startDateLayout.setTag(null as Any?)
        this.endDateLayout = os[6] as LinearLayout
        this.endDateLayout.setTag(null as Any?)
        this.inputContainer = os[8] as LinearLayout
        this.inputContainer.setTag(null as Any?)
        this.inputLayout.setTag(null as Any?)
        this.inputField.setTag(null as Any?)
        this.lookupButton.setTag(null as Any?)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * mapBindings walks the inflated layout into 16 slots, using includedLayouts for the divider
     * and viewsWithIds for the views found only by id.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 16, includedLayouts, viewsWithIds))

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and zeroing the flags in one locked step means a change flagged during this pass
        // lands in pendingFlags and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.pendingFlags
            this.pendingFlags = 0L
        }
        val model = viewModel
        val listVisibility: Int
        val emptyVisibility: Int
        val selectedIndex: Int
        val type: ReceiptLookupType?
        val hint: String?
        val isUpc: Boolean
        val dateVisibility: Int
        val endDateText: String?
        val startDateText: String?
        val skuOrUpc: String?
        if ((dirtyFlags and 0x1fL) != 0L) {
            val listFlags = dirtyFlags and 0x19L
            if (listFlags != 0L) {
                val tenders = model?.cardList
                // Slot 0 here must match local field 0 in onFieldChange(), which sets bit 1.
                updateLiveDataRegistration(0, tenders)
                val list = tenders?.value
                val size = list?.size ?: 0
                val hasItems = size != 0
                val isEmpty = size == 0
                if (listFlags != 0L) {
                    // The branch bits 8192/16384, 2048/4096, 32/64, 0x200/0x400 and 128/256 record
                    // which case was taken; of these, only 0x200 is read again, for the input
                    // visibility.
                    dirtyFlags = dirtyFlags or (if (hasItems) 16384L else 8192L)
                }
                if ((dirtyFlags and 0x19L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isEmpty) 4096L else 2048L)
                }
                // Example: a card list of 3 items gives listVisibility 0 (VISIBLE) and
                // emptyVisibility 8 (GONE); a null model, a null LiveData value or an empty list
                // gives the reverse.
                listVisibility = if (hasItems) 0 else 8
                emptyVisibility = if (isEmpty) 0 else 8
            } else {
                listVisibility = 0
                emptyVisibility = 0
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                // transactionsLazy holds a LiveData whose value is the spinner index; registering
                // it in slot 1 makes onFieldChange turn its updates into bit 2.
                val selection = model?.transactionsLazy?.value as LiveData<*>?
                updateLiveDataRegistration(1, selection)
                val index = selection?.value as? Int
                // A null or non-Int value falls back to index 0, the first lookup type.
                selectedIndex = index ?: 0
            } else {
                selectedIndex = 0
            }
            val typeFlags = dirtyFlags and 0x1cL
            if (typeFlags != 0L) {
                val lookupType = model?.lookupType
                updateLiveDataRegistration(2, lookupType)
                type = lookupType?.value
                // The hint is the enum constant's toString, which is its name unless
                // ReceiptLookupType overrides it; a null type gives a null hint.
                hint = type?.toString()
                val isDate = type == ReceiptLookupType.DATE
                isUpc = type == ReceiptLookupType.UPC
                if (typeFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isDate) 64L else 32L)
                }
                if ((dirtyFlags and 0x1cL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isUpc) 0x400L else 0x200L)
                }
                // Date rows are shown only for DATE; any other type, or a null type, hides them.
                dateVisibility = if (isDate) 0 else 8
            } else {
                type = null
                hint = null
                dateVisibility = 0
                isUpc = false
            }
            // End date, start date and skuOrUpc are plain properties, not LiveData, so they reach
            // the views only when the view model is set again or invalidateAll runs. With a null
            // model all three become null and the texts are cleared.
            if ((dirtyFlags and 0x18L) != 0L && model != null) {
                val formatType = DateFormatType.MMMDDYYYY
                endDateText = model.endDate.formatLocalDate(formatType)
                startDateText = model.startDate.formatLocalDate(formatType)
                skuOrUpc = model.skuOrUpc
            } else {
                skuOrUpc = null
                endDateText = null
                startDateText = null
            }
        } else {
            skuOrUpc = null
            type = null
            hint = null
            listVisibility = 0
            emptyVisibility = 0
            selectedIndex = 0
            dateVisibility = 0
            isUpc = false
            endDateText = null
            startDateText = null
        }
        // 0x200 is only set when the lookup type is not UPC
        var isSkuOrUpc = (dirtyFlags and 0x200L) != 0L && type == ReceiptLookupType.SKU
        // Example: SKU keeps 0x200 set and matches, and UPC sets isUpc, so both give the input
        // container visibility 0; DATE or a null type gives 8 and hides it.
        val inputFlags = dirtyFlags and 0x1cL
        val inputVisibility: Int
        if (inputFlags != 0L) {
            if (isUpc) {
                isSkuOrUpc = true
            }
            if (inputFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (isSkuOrUpc) 256L else 128L)
            }
            inputVisibility = if (isSkuOrUpc) 0 else 8
        } else {
            inputVisibility = 0
        }
        // Written only on a view-model change or a full invalidation, matching when the
        // plain-property values above are read.
        if ((dirtyFlags and 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.clearButton, endDateText)
            TextViewBindingAdapter.setText(this.inputField, skuOrUpc)
            TextViewBindingAdapter.setText(this.lookupButton, startDateText)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            // The spinner always lists every ReceiptLookupType in declaration order, so
            // selectedIndex is an index into values().
            setSpinnerItems(this.dateSpinner, ReceiptLookupType.values().toList(), selectedIndex)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            this.emptyLayout.setVisibility(emptyVisibility)
            this.lookupLayout.setVisibility(listVisibility)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            this.startDateLayout.setVisibility(dateVisibility)
            this.endDateLayout.setVisibility(dateVisibility)
            this.inputContainer.setVisibility(inputVisibility)
            this.inputLayout.setHint(hint)
        }
        // The included divider is flushed in the same pass, so both layouts are brought up to date
        // together.
        dividerBinding!!.executePendingBindings()
    }

    /**
     * Reports pending work if either this binding or the included divider still has unflushed
     * flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.pendingFlags != 0L) {
                return true
            }
        }
        if (dividerBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Bit 16 is the full-refresh bit that every view mask in executeBindings includes; the divider
     * is invalidated along with it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 16L
        }
        dividerBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * Maps a LiveData registration slot to its dirty bit: slot 0 (card list) to 1, slot 1
     * (selection) to 2, slot 2 (lookup type) to 4. Only fieldId 0 counts; any other combination
     * returns false and sets no bit.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2 && fieldId == 0) {
                    synchronized(this) {
                        this.pendingFlags = this.pendingFlags or 4L
                    }
                    return true
                }
            } else if (fieldId == 0) {
                synchronized(this) {
                    this.pendingFlags = this.pendingFlags or 2L
                }
                return true
            }
        } else if (fieldId == 0) {
            synchronized(this) {
                this.pendingFlags = this.pendingFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Forwarded so the included divider observes its LiveData with the same lifecycle owner.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        dividerBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only variable id 112 is accepted, the same id setViewModel passes to notifyPropertyChanged;
     * any other id returns false.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        if (112 != variableId) {
            return false
        }
        setViewModel(obj as ReceiptLookupViewModel?)
        return true
    }

    /**
     * Bit 8 marks the whole model as changed, so the next pass re-registers the three LiveData
     * slots against the new model and rereads its plain properties.
     */
    override fun setViewModel(viewModel: ReceiptLookupViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 8L
        }
        notifyPropertyChanged(112)
        requestRebind()
    }

    companion object {
        @JvmField
        val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(16)
        @JvmField
        val viewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The divider layout is included under slot 0 with its binding in slot 11; the four
            // ids below only map view slots 12 to 15.
            includedLayouts.setIncludes(0, arrayOf("divider_horizontal"), intArrayOf(11), intArrayOf(R.layout.divider_horizontal))
            viewsWithIds.put(R.id.lookupButton, 12)
            viewsWithIds.put(R.id.cameraButtonHolder, 13)
            viewsWithIds.put(R.id.dateSpinner, 14)
            viewsWithIds.put(R.id.field, 15)
        }
    }
}
