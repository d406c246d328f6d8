/*
 * Returns one widget from an add-purchaser screen, chosen by an integer code, behind the
 * no-argument function type `() -> Any` so callers can hold it as a plain supplier. Codes 0 to 8
 * read a field from the activity's current `binding` at the moment `invoke` runs, so a binding
 * replaced after construction is the one used. Any other code ignores that binding and builds a
 * brand-new `ActivityAddPurchaserBinding` from a freshly inflated `activity_add_purchaser` layout.
 * That build resolves nineteen child views one at a time in a fixed order and stops at the first
 * one that comes back null.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityAddPurchaserBinding
import com.bralalin.mobile.wallet.features.authpurchaser.BaseAuthorizedPurchaserActivity

/**
 * Holds the activity whose binding is read and the code that `invoke` switches on; both are fixed
 * at construction.
 */
class AuthPurchaserSupplier(
    val activity: BaseAuthorizedPurchaserActivity,
    val kind: Int,
) : () -> Any {
    /**
     * Kinds 0 to 8 return an existing field without inflating anything, so for the same binding
     * each call yields the same object. Every other value falls to `else`, including negative
     * codes: kind 5 returns `emailLayout`, while kind 9 or -1 inflates a whole new layout on each
     * call.
     */
    override fun invoke(): Any = when (kind) {
        // Kinds 0, 1 and 3 return switch widgets; kinds 2 and 4 return layouts.
        0 -> activity.binding.onlineAccessSwitch
        1 -> activity.binding.taxExemptSwitch
        2 -> activity.binding.cardsLayout
        3 -> activity.binding.allStoresSwitch
        4 -> activity.binding.storesLayout
        5 -> activity.binding.emailLayout
        // Kind 6 is the only code whose field name is not among the views that the `else` branch
        // resolves.
        6 -> activity.binding.authorizedTenders
        7 -> activity.binding.lastNameLayout
        8 -> activity.binding.purchaserAuthorizedStores
        else -> {
            // Inflation uses a null parent and `false` for attach, so the new hierarchy is
            // detached from any window and the layout's own root becomes `view`.
            val view: View = activity.layoutInflater.inflate(R.layout.activity_add_purchaser, null, false)
            // The result is cast to a nullable type, so a null lookup passes the cast and reaches
            // the check below. A non-null view of another class throws `ClassCastException` here
            // instead.
            val tempVar = ViewBindings.a(R.id.addressTypeText, view) as EditText?
            if (tempVar == null) {
                // Each missing view ends the build with `NullPointerException`, and the message
                // carries the resource name of the ID that failed. Later lookups are skipped, so
                // only the first missing view is reported.
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.addressTypeText)))
            } else {
                // The view found under `addressTypeText` is stored as `firstNameText` and passed
                // in that position to the binding constructor.
                val firstNameText: EditText = tempVar
                // Every step redeclares `tempVar` inside the previous `else` block, shadowing the
                // outer one. Each checked view is copied into its own named `val` before that
                // happens, because the old reference is unreachable once `tempVar` is shadowed.
                val tempVar = ViewBindings.a(R.id.firstNameEdit, view) as TextInputEditText?
                if (tempVar == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.firstNameEdit)))
                } else {
                    val firstNameEdit: TextInputEditText = tempVar
                    val tempVar = ViewBindings.a(R.id.lastNameEdit, view) as TextInputEditText?
                    if (tempVar == null) {
                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.lastNameEdit)))
                    } else {
                        val lastNameEdit: TextInputEditText = tempVar
                        // `cardsLayout` and `storesLayout` are cast to `LinearLayout`, matching
                        // the types returned for kinds 2 and 4 on the activity's binding.
                        val tempVar = ViewBindings.a(R.id.cardsLayout, view) as LinearLayout?
                        if (tempVar == null) {
                            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.cardsLayout)))
                        } else {
                            val cardsLayout: LinearLayout = tempVar
                            // The three switches looked up here and below must be
                            // `SwitchMaterial`; a plain `Switch` in the layout would fail the
                            // cast.
                            val tempVar = ViewBindings.a(R.id.allStoresSwitch, view) as SwitchMaterial?
                            if (tempVar == null) {
                                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.allStoresSwitch)))
                            } else {
                                val allStoresSwitch: SwitchMaterial = tempVar
                                val tempVar = ViewBindings.a(R.id.onlineAccessSwitch, view) as SwitchMaterial?
                                if (tempVar == null) {
                                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.onlineAccessSwitch)))
                                } else {
                                    val onlineAccessSwitch: SwitchMaterial = tempVar
                                    // `pageTitle` is required like every other view, so removing
                                    // it from the layout makes every non-0-to-8 call throw.
                                    val tempVar = ViewBindings.a(R.id.pageTitle, view) as TextView?
                                    if (tempVar == null) {
                                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.pageTitle)))
                                    } else {
                                        val pageTitle: TextView = tempVar
                                        val tempVar = ViewBindings.a(R.id.storesLayout, view) as LinearLayout?
                                        if (tempVar == null) {
                                            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.storesLayout)))
                                        } else {
                                            val storesLayout: LinearLayout = tempVar
                                            val tempVar = ViewBindings.a(R.id.taxExemptSwitch, view) as SwitchMaterial?
                                            if (tempVar == null) {
                                                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.taxExemptSwitch)))
                                            } else {
                                                val taxExemptSwitch: SwitchMaterial = tempVar
                                                // `purchaserAuthorizedStores` is expected to be a
                                                // `TextInputLayout` container, not the edit text
                                                // inside it.
                                                val tempVar = ViewBindings.a(R.id.purchaserAuthorizedStores, view) as TextInputLayout?
                                                if (tempVar == null) {
                                                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.purchaserAuthorizedStores)))
                                                } else {
                                                    val purchaserAuthorizedStores: TextInputLayout = tempVar
                                                    // The five `TextInputLayout` lookups from here to
                                                    // `zipCodeLayout` follow the same pattern as the
                                                    // others; adding a field to the layout means adding
                                                    // one more nested step and one more constructor
                                                    // argument.
                                                    val tempVar = ViewBindings.a(R.id.firstNameLayout, view) as TextInputLayout?
                                                    if (tempVar == null) {
                                                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.firstNameLayout)))
                                                    } else {
                                                        val firstNameLayout: TextInputLayout = tempVar
                                                        val tempVar = ViewBindings.a(R.id.lastNameLayout, view) as TextInputLayout?
                                                        if (tempVar == null) {
                                                            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.lastNameLayout)))
                                                        } else {
                                                            val lastNameLayout: TextInputLayout = tempVar
                                                            val tempVar = ViewBindings.a(R.id.emailLayout, view) as TextInputLayout?
                                                            if (tempVar == null) {
                                                                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.emailLayout)))
                                                            } else {
                                                                val emailLayout: TextInputLayout = tempVar
                                                                val tempVar = ViewBindings.a(R.id.phoneLayout, view) as TextInputLayout?
                                                                if (tempVar == null) {
                                                                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.phoneLayout)))
                                                                } else {
                                                                    val phoneLayout: TextInputLayout = tempVar
                                                                    val tempVar = ViewBindings.a(R.id.zipCodeLayout, view) as TextInputLayout?
                                                                    if (tempVar == null) {
                                                                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.zipCodeLayout)))
                                                                    } else {
                                                                        val zipCodeLayout: TextInputLayout = tempVar
                                                                        // `saveButton` is cast to `Button`, so any widget
                                                                        // extending `Button` passes the cast.
                                                                        val tempVar = ViewBindings.a(R.id.saveButton, view) as Button?
                                                                        if (tempVar == null) {
                                                                            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.saveButton)))
                                                                        } else {
                                                                            val saveButton: Button = tempVar
                                                                            val tempVar = ViewBindings.a(R.id.tenderInfoTitle, view) as TextView?
                                                                            if (tempVar == null) {
                                                                                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tenderInfoTitle)))
                                                                            } else {
                                                                                val tenderInfoTitle: TextView = tempVar
                                                                                // `tenderSwitchAutoFill` is the fourth
                                                                                // `SwitchMaterial` resolved in this chain.
                                                                                val tempVar = ViewBindings.a(R.id.tenderSwitchAutoFill, view) as SwitchMaterial?
                                                                                if (tempVar == null) {
                                                                                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tenderSwitchAutoFill)))
                                                                                } else {
                                                                                    val tenderSwitchAutoFill: SwitchMaterial = tempVar
                                                                                    // For this last lookup the checked `tempVar` goes
                                                                                    // straight into the constructor without being copied
                                                                                    // to a named `val`.
                                                                                    val tempVar = ViewBindings.a(R.id.tenderTypeLinearLayout, view) as LinearLayout?
                                                                                    if (tempVar == null) {
                                                                                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tenderTypeLinearLayout)))
                                                                                    } else {
                                                                                        // The constructor arguments are positional and
                                                                                        // follow the lookup order, with the root first. The
                                                                                        // root is cast to `ScrollView`, so a layout whose
                                                                                        // root is another view type throws
                                                                                        // `ClassCastException` here even after every child
                                                                                        // was found. The new binding is the value of the
                                                                                        // whole `when`.
                                                                                        ActivityAddPurchaserBinding(view as ScrollView, firstNameText, firstNameEdit, lastNameEdit, cardsLayout, allStoresSwitch, onlineAccessSwitch, pageTitle, storesLayout, taxExemptSwitch, purchaserAuthorizedStores, firstNameLayout, lastNameLayout, emailLayout, phoneLayout, zipCodeLayout, saveButton, tenderInfoTitle, tenderSwitchAutoFill, tempVar)
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
