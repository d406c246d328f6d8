/*
 * Shows a navigation drawer menu for the credit section and sends each tapped item either to
 * in-app navigation or to a link looked up in managed verbiage. onBindingCreated binds the layout,
 * inflates the menu and installs a listener that forwards to the companion's onMenuItemSelected,
 * which delegates to handleMenuItem.
 */
package com.bralalin.mobile.wallet.model

import android.view.MenuItem
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.NavigationMenuBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.NavigationMap
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.managedverbiage.ManagedVerbiageManager

class CreditCenterFragment : BralalinBoundFragment<NavigationMenuBinding>(R.layout.navigation_menu) {

    override fun getBinding(view: View): NavigationMenuBinding {
        return NavigationMenuBinding.bind(view)
    }

    /**
     * Empty extras mean view models created with this fragment's defaults receive no entries, such
     * as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onBindingCreated(binding: NavigationMenuBinding) {
        super.onBindingCreated(binding)

        binding.navigationView.apply {
            // A null tint list shows the menu icons in their own colors instead of the view's
            // tint.
            itemIconTintList = null
            inflateMenu(R.menu.credit_center_menu)

            setNavigationItemSelectedListener { item: MenuItem ->
                onMenuItemSelected(this@CreditCenterFragment, item)
            }
        }
    }

    companion object {
        /**
         * Exposed as a static method so Java code can call it without the companion instance.
         */
        @JvmStatic
        fun onMenuItemSelected(fragment: CreditCenterFragment, item: MenuItem): Boolean {
            return handleMenuItem(fragment, item)
        }

        // Opens the link stored in managed verbiage for the selected item; a missing link is ignored
        private fun handleMenuItem(fragment: CreditCenterFragment, item: MenuItem): Boolean {
            // Any item id not listed here does nothing but is still reported as handled.
            when (item.itemId) {
                // This item navigates by its id through NavigationMap instead of opening a link.
                R.id.my_card -> NavigationMap.navigate(item.itemId, fragment)
                // The elvis return leaves early on a null lookup, so SearchService.open only
                // receives non-null values.
                R.id.apply_for_big_card -> SearchService.open(fragment, ManagedVerbiageManager.get(ManagedVerbiage.CREDIT_CENTER_BIG_CARD_APPLICATION) ?: return true)
                R.id.pay_for_big_card -> SearchService.open(fragment, ManagedVerbiageManager.get(ManagedVerbiage.CREDIT_CENTER_PAY_BIG_CARD) ?: return true)
                R.id.pay_for_contractor -> SearchService.open(fragment, ManagedVerbiageManager.get(ManagedVerbiage.CREDIT_CENTER_PAY_CONTRACTOR_CARD) ?: return true)
                R.id.pay_for_corporate -> SearchService.open(fragment, ManagedVerbiageManager.get(ManagedVerbiage.CREDIT_CENTER_PAY_COMMERCIAL_CARD) ?: return true)
                R.id.contact_capital_one -> SearchService.open(fragment, ManagedVerbiageManager.get(ManagedVerbiage.CREDIT_CENTER_CONTACT_CAPITAL_ONE) ?: return true)
            }
            // Returning true tells the navigation view the selection was handled, so the item is
            // shown as selected.
            return true
        }
    }

    override val title: CharSequence get() = "Credit Center"
}
