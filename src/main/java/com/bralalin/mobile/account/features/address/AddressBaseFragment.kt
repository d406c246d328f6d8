/*
 * Provides the shared base for address screens: it inflates the account address layout and builds
 * its binding by hand. Each required child view is checked in a fixed order, and the first one
 * found missing ends the chain and is named in the thrown exception.
 */
package com.bralalin.mobile.account.features.address

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityAccountAddressBinding
import com.bralalin.mobile.databinding.AddressFormBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment

public abstract class AddressBaseFragment : BralalinBoundFragment<ActivityAccountAddressBinding>(
    R.layout.activity_account_address,
) {
    /**
     * Supplies empty creation extras in place of the default set, so view models made through the
     * default factory get none from this fragment.
     */
    public override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Each lookup runs only if the previous one succeeded, and i is reassigned just before each
     * lookup, so on failure it holds the id of the first missing view.
     */
    public override fun getBinding(view: View): ActivityAccountAddressBinding {
        // Holds the id of the view being looked up, for the error message
        var i = R.id.account_address_address
        val addressView = ViewBindings.findChildViewById<View>(view, i)
        if (addressView != null) {
            val address = AddressFormBinding.bind(addressView)
            // The title view must exist, but it is only checked and never stored in the binding.
            i = R.id.address_title
            if ((ViewBindings.findChildViewById<TextView>(view, i)) != null) {
                i = R.id.make_default_address
                val makeDefaultLayout = ViewBindings.findChildViewById<LinearLayout>(view, i)
                if (makeDefaultLayout != null) {
                    i = R.id.default_switch
                    val makeDefaultSwitch = ViewBindings.findChildViewById<SwitchMaterial>(view, i)
                    if (makeDefaultSwitch != null) {
                        i = R.id.save
                        val save = ViewBindings.findChildViewById<Button>(view, i)
                        if (save != null) {
                            // The root view passed in must itself be a ScrollView, or this cast
                            // throws.
                            return ActivityAccountAddressBinding(
                                view as ScrollView,
                                address,
                                makeDefaultLayout,
                                makeDefaultSwitch,
                                save,
                            )
                        }
                    }
                }
            }
        }
        // For example, if the switch is absent, i is still R.id.default_switch here and the
        // message names that resource.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
