/*
 * Shows the credit center as a navigation menu: creating the binding inflates the credit_center
 * menu and installs one selection listener. The rewards balance item is routed through
 * NavigationMap, while the four other known items each read a managed text value and, when it is
 * present, open it as a link through SearchService. The listener returns true for every item, so a
 * selection is always reported as handled, including ids it does not recognise.
 */
package com.bralalin.mobile.wallet.features

import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.NavigationMenuBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.NavigationMap
import core.bralalin.managedverbiage.ManagedVerbiage

class CreditCenterFragment : BralalinBoundFragment<NavigationMenuBinding>(R.layout.navigation_menu) {
    override val title: CharSequence = "Credit Center"

    /**
     * Wires the menu while the binding is being created, so each new view gets its menu and
     * listener before the binding is returned.
     */
    override fun getBinding(view: View): NavigationMenuBinding {
        return NavigationMenuBinding.bind(view).apply {
            onBindingCreated(this)
        }
    }

    private fun onBindingCreated(binding: NavigationMenuBinding) {
        // Clearing the tint list lets the menu icons draw in their own colors instead of a tint
        // applied by the navigation view.
        binding.navigationView.itemIconTintList = null
        binding.navigationView.run {
            inflateMenu(R.menu.credit_center)
            setNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.rewardsBalance -> {
                        NavigationMap.navigate(item.itemId, this@CreditCenterFragment)
                        true
                    }

                    R.id.applyBigCard -> {
                        // When getText returns null the let block is skipped, so nothing opens,
                        // yet the branch still returns true and the tap is consumed.
                        ManagedVerbiage.CREDIT_CENTER_BIG_CARD_APPLICATION.getText()?.let {
                            SearchService.openLink(
                                this@CreditCenterFragment,
                                it
                            )
                        }
                        true
                    }

                    R.id.payBigCard -> {
                        ManagedVerbiage.CREDIT_CENTER_PAY_BIG_CARD.getText()?.let {
                            SearchService.openLink(
                                this@CreditCenterFragment,
                                it
                            )
                        }
                        true
                    }

                    R.id.payContractorCard -> {
                        ManagedVerbiage.CREDIT_CENTER_PAY_CONTRACTOR_CARD.getText()?.let {
                            SearchService.openLink(
                                this@CreditCenterFragment,
                                it
                            )
                        }
                        true
                    }

                    R.id.payCommercialCard -> {
                        ManagedVerbiage.CREDIT_CENTER_PAY_COMMERCIAL_CARD.getText()?.let {
                            SearchService.openLink(
                                this@CreditCenterFragment,
                                it
                            )
                        }
                        true
                    }

                    R.id.contactCapitalOne -> {
                        ManagedVerbiage.CREDIT_CENTER_CONTACT_CAPITAL_ONE.getText()?.let {
                            SearchService.openLink(
                                this@CreditCenterFragment,
                                it
                            )
                        }
                        true
                    }

                    else -> true
                }
            }
        }
    }
}
