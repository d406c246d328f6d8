/*
 * Pops up the protection plans passed in the fragment's extras. The tapped plan goes back to the
 * parent as the "EPP" fragment result, and then the popup closes. The close button gets a
 * dispatcher built over the same plan list.
 */
package com.bralalin.mobile.cart.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CartEppCellBinding
import com.bralalin.mobile.databinding.CartUpdateEppBinding
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.addBottomlessDivider
import com.melverix.PopupFragment
import core.bralalin.cart.model.ProtectionPlan
import unnamed.ViewClickDispatcher

class UpdateProtectionPlanFragment : PopupFragment<CartUpdateEppBinding>(R.layout.cart_update_epp) {
    companion object {
        const val PROTECTION_PLANS = "plans"

        @JvmStatic
        fun onPlanClick(plans: List<ProtectionPlan>, fragment: UpdateProtectionPlanFragment, view: View) {
            // Opens the category of the first plan that has a learnMoreCategoryId. For plans [A
            // with none, B with "x"], it opens "x"; if no plan has one, nothing happens.
            plans.firstNotNullOfOrNull(ProtectionPlan::learnMoreCategoryId)?.let {
                SearchService.openCategory(fragment, it)
            }
        }
    }

    override fun getBinding(view: View): CartUpdateEppBinding = CartUpdateEppBinding.bind(view).also { binding ->
        binding.recyclerView.addBottomlessDivider(BottomlessDividerItemDecoration(requireContext()))
        // A missing extra gives an empty list, so the popup shows no rows instead of failing.
        val plans = BundleCompat.getParcelableArrayList(extras, PROTECTION_PLANS, ProtectionPlan::class.java) ?: emptyList()
        binding.recyclerView.adapter = BoundListAdapter<CartEppCellBinding, ProtectionPlan>(R.layout.cart_epp_cell, BR.plan, plans).also {
            // The chosen plan is sent under PROTECTION_PLANS before dismiss, so the parent
            // receives it as the popup closes.
            it.handler = { plan, position, binding ->
                parentFragmentManager.setFragmentResult("EPP", bundleOf(PROTECTION_PLANS to plan))
                dismiss()
            }
        }
        binding.close.setOnClickListener(ViewClickDispatcher(9, plans, this))
    }
}
