/*
 * Binds the checkout form layout to a CheckoutViewModel and two section switches. It chooses
 * between the pickup form and the shipping form LiveData and fills the pickup card, the DFS
 * closest-store card, the submit button text and the form list's validation state. Setters store a
 * value, OR a bit into mDirtyFlags, notify and request a rebind, while the observed LiveData sets
 * bit 0x1 through onFieldChange. executeBindings snapshots and clears the flags under the lock and
 * groups its work by masks of those bits; it also sets local bits that gate optional reads, such
 * as the shipping-qualified state and the pickup-delegate feature flag.
 */
package com.bralalin.mobile.databinding

import android.annotation.SuppressLint
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.UpdateValidationAdapter
import com.melverix.livedata.RequestedLiveData

import core.bralalin.checkout.model.CheckoutState
import core.bralalin.checkout.model.OrderPickupDelegate
import core.bralalin.checkout.model.ShippingForm
import core.bralalin.utils.updateutils.FeatureFlagName

@SuppressLint("RestrictedApi")
open class CheckoutFormBindingImpl private constructor(
    root: View,
    bindings: Array<Any?>
) : CheckoutFormBinding(
    null,
    root,
    bindings[1] as Button,
    bindings[9] as MaterialCheckBox,
    bindings[12] as TextInputLayout,
    bindings[10] as ImageButton,
    bindings[11] as TextInputLayout,
    bindings[13] as TextView,
    bindings[8] as RecyclerView,
    bindings[7] as SwitchMaterial
) {
    /**
     * The input bits are 0x1 for the observed form LiveData, 0x2 for showPaymentSection, 0x4 for
     * showShippingSection, 0x8 for viewModel and 0x10 for invalidateAll. Higher bits are set only
     * locally inside executeBindings. -1L holds every bit until init invalidates.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    // views
    @JvmField
    val pickupCardView: MaterialCardView
    @JvmField
    val pickupNameEditView: TextInputEditText
    @JvmField
    val pickupEmailEditView: TextInputEditText
    @JvmField
    val dfsClosestStoreCardView: MaterialCardView
    @JvmField
    val dfsClosestStoreVerbiage: TextView

    init {
        this.submitButton.tag = null
        (bindings[0] as LinearLayout).tag = null
        this.pickupCardView = bindings[2] as MaterialCardView
        this.pickupCardView.tag = null
        this.pickupNameEditView = bindings[3] as TextInputEditText
        this.pickupNameEditView.tag = null
        this.pickupEmailEditView = bindings[4] as TextInputEditText
        this.pickupEmailEditView.tag = null
        this.dfsClosestStoreCardView = bindings[5] as MaterialCardView
        this.dfsClosestStoreCardView.tag = null
        this.dfsClosestStoreVerbiage = bindings[6] as TextView
        this.dfsClosestStoreVerbiage.tag = null
        this.recyclerView.tag = null
        this.dfsShippingSwitch.tag = null
        setRootTag(root)

        this.invalidateAll()
    }

    /**
     * 14 slots, 0 to 13. sViewsWithIds supplies slots 9 to 13 for the views without binding
     * expressions.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 14, null, sViewsWithIds))

    @SuppressLint("RestrictedApi")
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    final override fun invalidateAll() {
        synchronized(this) {
            // 0x10 lies inside every mask that executeBindings tests (0x1b, 0x12, 0x1a and 0x14),
            // so all views are rewritten. The flags are replaced here, not OR-ed.
            this.mDirtyFlags = 16L
        }
        requestRebind()
    }

    @SuppressLint("RestrictedApi")
    final override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        value: Any?,
    ): Boolean {
        // Slot 0 is the form LiveData registered in executeBindings. A change there sets bit 0x1
        // and returns true so that a rebind follows; any other slot or field id is ignored.
        if (localFieldId == 0) {
            value as LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                    return true
                }
            }
        }
        return false
    }

    /**
     * The value is stored before the flag is set, so the following bind reads it. Ids 35, 108 and
     * 112 match the cases in setVariable.
     */
    final override fun setShowPaymentSection(boolean: Boolean) {
        this.mShowPaymentSection = boolean
        synchronized(this) {
            mDirtyFlags = mDirtyFlags.or(2L)
        }
        notifyPropertyChanged(35)
        requestRebind()
    }

    final override fun setShowShippingSection(boolean: Boolean) {
        this.mShowShippingSection = boolean
        synchronized(this) {
            mDirtyFlags = mDirtyFlags.or(4L)
        }
        notifyPropertyChanged(108)
        requestRebind()
    }

    final override fun setViewModel(Model: CheckoutViewModel?) {
        this.mViewModel = Model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags.or(8L)
        }
        notifyPropertyChanged(112)
        requestRebind()
    }

    @SuppressLint("RestrictedApi")
    final override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Ids 35 and 108 need a non-null Boolean, and a null value fails the cast.
        when (variableId) {
            35 -> {
                setShowPaymentSection(value as Boolean)
                return true
            }
            108 -> {
                setShowShippingSection(value as Boolean)
                return true
            }
            112 -> {
                setViewModel(value as CheckoutViewModel?)
                return true
            }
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
        val paymentSection = this.showPaymentSection
        val shippingSection = this.showShippingSection
        val viewModel = this.viewModel
        val isNotPickupForm: Boolean
        val dfsClosestStoreCardVisibility: Int
        val dfsSwitchText: String?
        val displayNameText: String?
        val email: String?
        val dfsVerbiageText: String?
        val dfsClosestStoreOptOut: Boolean
        // 0x1b covers the LiveData, payment-section, view-model and invalidation bits, which are
        // everything the form-derived values depend on. The shipping-section bit 0x4 alone skips
        // this block.
        if (dirtyFlags and 0x1bL != 0L) {
            // Bit 0x40 records that the payment section is on, and it later allows the
            // feature-flag read.
            if (dirtyFlags and 0x12L != 0L) {
                if (paymentSection) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            // 0x8000 is set only when the payment section is on, and it gates the read of
            // checkoutState below.
            if (dirtyFlags and 0x1aL != 0L) {
                isNotPickupForm = !paymentSection
                if (dirtyFlags and 0x1aL != 0L) {
                    if (!paymentSection) {
                        dirtyFlags = dirtyFlags or 0x10000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8000L
                    }
                }
            } else {
                isNotPickupForm = false
            }
            // With the payment section on, the pickup form is observed; otherwise the shipping
            // form is. Both are read as ShippingForm.
            val formLiveData: RequestedLiveData<*>?
            if (viewModel == null) {
                formLiveData = null
            } else if (paymentSection) {
                formLiveData = viewModel.pickupForm
            } else {
                formLiveData = viewModel.shippingForm
            }
            // Registers the chosen LiveData in slot 0, the slot that onFieldChange listens to, so
            // a new form value sets bit 0x1.
            updateLiveDataRegistration(0, formLiveData)
            val shippingForm: ShippingForm?
            if (formLiveData != null) {
                shippingForm = formLiveData.value as ShippingForm?
            } else {
                shippingForm = null
            }
            val orderPickupDelegate: OrderPickupDelegate?
            val showDfsClosestStoreToggle: Boolean
            // With a missing form, or one with no value yet, the closest-store card is hidden, the
            // switch shows "No" and it is unchecked.
            if (shippingForm != null) {
                orderPickupDelegate = shippingForm.orderPickupDelegate
                dfsVerbiageText = shippingForm.dfsClosestStoreVerbiage
                dfsClosestStoreOptOut = shippingForm.dfsClosestStoreOptOut
                showDfsClosestStoreToggle = shippingForm.showDfsClosestStoreToggle
            } else {
                showDfsClosestStoreToggle = false
                dfsClosestStoreOptOut = false
                orderPickupDelegate = null
                dfsVerbiageText = null
            }
            if (dirtyFlags and 0x1bL != 0L) {
                if (dfsClosestStoreOptOut) {
                    dirtyFlags = dirtyFlags or 0x1000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800L
                }
            }
            if (dirtyFlags and 0x1bL != 0L) {
                if (showDfsClosestStoreToggle) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            // Name and email come from the form's pickup delegate. Without a delegate, both fields
            // are cleared.
            if (orderPickupDelegate != null) {
                email = orderPickupDelegate.email
                displayNameText = orderPickupDelegate.displayName
            } else {
                displayNameText = null
                email = null
            }
            if (showDfsClosestStoreToggle) {
                dfsClosestStoreCardVisibility = 0
            } else {
                dfsClosestStoreCardVisibility = 8
            }
            // The switch text follows dfsClosestStoreOptOut: "Yes" when opted out, "No" otherwise.
            if (dfsClosestStoreOptOut) dfsSwitchText = "Yes" else dfsSwitchText = "No"
        } else {
            dfsClosestStoreCardVisibility = 0
            isNotPickupForm = false
            dfsVerbiageText = null
            email = null
            dfsSwitchText = null
            dfsClosestStoreOptOut = false
            displayNameText = null
        }
        // Starts true, so the shipping form (payment section off) shows action_submit.
        var isNotPickupOrUnQualifiedForShipping = true
        val isUnqualifiedForShipping: Boolean
        // Only the payment-section path reads checkoutState. A null view model or a null state
        // counts as unqualified.
        if (dirtyFlags and 0x8000L != 0L) {
            val checkoutState: CheckoutState? = viewModel?.checkoutState
            isUnqualifiedForShipping = !(checkoutState != null && checkoutState.shippingQualified)
        } else {
            isUnqualifiedForShipping = false
        }
        var isOrderPickupDelegateEnabled: Boolean
        // The feature flag is read only when bit 0x40 has marked the payment section as on.
        if (dirtyFlags and 0x40L != 0L) {
            isOrderPickupDelegateEnabled = FeatureFlagName.enableOrderPickupDelegate.isEnabled()
        } else {
            isOrderPickupDelegateEnabled = false
        }
        val isPickupFormVisibility: Int
        if (dirtyFlags and 0x12L != 0L) {
            // The pickup card is VISIBLE only when the payment section is on and
            // enableOrderPickupDelegate is enabled; otherwise it is GONE.
            if (!paymentSection) {
                isOrderPickupDelegateEnabled = false
            }
            if (dirtyFlags and 0x12L != 0L) {
                if (isOrderPickupDelegateEnabled) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            if (isOrderPickupDelegateEnabled) {
                isPickupFormVisibility = 0
            } else {
                isPickupFormVisibility = 8
            }
        } else {
            isPickupFormVisibility = 0
        }
        val submitButtonText: String?
        if (dirtyFlags and 0x1aL != 0L) {
            // For example, with the payment section on and shippingQualified true, this becomes
            // false and the button reads navigation_bar_next. With the payment section on but not
            // qualified, or with it off, the button reads action_submit.
            if (!isNotPickupForm) {
                isNotPickupOrUnQualifiedForShipping = isUnqualifiedForShipping
            }
            if (dirtyFlags and 0x1aL != 0L) {
                if (isNotPickupOrUnQualifiedForShipping) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
            if (isNotPickupOrUnQualifiedForShipping) {
                submitButtonText = submitButton.resources.getString(R.string.action_submit)
            } else {
                submitButtonText = submitButton.resources.getString(R.string.navigation_bar_next)
            }
        } else {
            submitButtonText = null
        }

        if (dirtyFlags and 0x1aL != 0L) {
            TextViewBindingAdapter.setText(submitButton, submitButtonText)
        }
        if (dirtyFlags and 0x12L != 0L) {
            pickupCardView.visibility = isPickupFormVisibility
        }
        // The pickup fields, the closest-store card and the switch are rewritten together whenever
        // any form input changed.
        if (dirtyFlags and 0x1bL != 0L) {
            TextViewBindingAdapter.setText(pickupNameEditView, displayNameText)
            TextViewBindingAdapter.setText(pickupEmailEditView, email)
            dfsClosestStoreCardView.visibility = dfsClosestStoreCardVisibility
            TextViewBindingAdapter.setText(dfsClosestStoreVerbiage, dfsVerbiageText)
            TextViewBindingAdapter.setText(dfsShippingSwitch, dfsSwitchText)
            if (dfsShippingSwitch.isChecked != dfsClosestStoreOptOut) {
                dfsShippingSwitch.isChecked = dfsClosestStoreOptOut
            }
        }
        // 0x14 covers the shipping-section bit and full invalidation. showShippingSection is
        // passed to the list's adapter only when that adapter is an UpdateValidationAdapter; with
        // no adapter or another type, nothing happens.
        if (dirtyFlags and 0x14L != 0L) {
            val validationAdapter = recyclerView.adapter as? UpdateValidationAdapter
            if (validationAdapter != null) {
                validationAdapter.onValidationResult(shippingSection)
            }
        }
    }

    /**
     * Maps the layout ids of views without binding expressions to slots 9 to 13, which the
     * constructor passes to the superclass.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.listForm, 9)
            put(R.id.orderPickupDelegateCardView, 10)
            put(R.id.pickupNameEditView, 11)
            put(R.id.pickupEmailEditView, 12)
            put(R.id.dfsClosestStoreCardView, 13)
        }
    }
}
