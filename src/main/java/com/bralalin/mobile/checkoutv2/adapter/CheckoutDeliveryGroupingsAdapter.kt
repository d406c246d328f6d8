/*
 * Drives the outer list of the delivery details screen by splitting the form's delivery groups by
 * their delivery type title. Each row shows that title and an icon, and hosts an inner list built
 * by CheckoutDeliveryInnerGroupsAdapter for that row's groups. The rows are computed once, when
 * the adapter is created, so a changed form needs a new adapter.
 */
package com.bralalin.mobile.checkoutv2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.checkoutv2.fragment.DeliveryDetailsFragment
import com.bralalin.mobile.databinding.CheckoutDeliveryDetailsGroupingBinding
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setupRecyclerWithDecoration
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import unnamed.IndexProvider
import unnamed.SwitchCallbackDispatcher

class CheckoutDeliveryGroupingsAdapter(
    val fragment: DeliveryDetailsFragment,
    val viewModel: CheckoutViewModelV2,
    val form: DeliveryDetailsForm,
    val update: SwitchCallbackDispatcher
) : SimpleBoundAdapter<CheckoutDeliveryDetailsGroupingBinding>() {

    // One row per get-it type, each holding the delivery groups of that type
    val groupRows = form.groups
        .groupBy { it.deliveryType?.title }
        .values
        .map { it.toTypedArray() }
        .toList()

    override fun bindings(
        binding: CheckoutDeliveryDetailsGroupingBinding,
        position: Int,
        adapterPosition: IndexProvider
    ) {
        val groups = groupRows[position]
        // groupBy never yields an empty list, so first() cannot fail. Rows follow the order in
        // which each title first appears: titles A, B, A give rows [A, A] and [B]. Groups without
        // a title share one row.
        groups.first().let { group ->
            binding.title.text = group.deliveryType?.title
            binding.icon.setImageResource(group.getDeliveryTypeImage().drawableResId)
            // A fresh inner adapter is built on every bind, replacing the one left from the
            // previous row.
            binding.innerGroups.adapter =
                CheckoutDeliveryInnerGroupsAdapter(fragment, viewModel, form, groups, update)
        }
    }

    override fun getItemCount() = groupRows.size

    override fun createBinding(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CheckoutDeliveryDetailsGroupingBinding =
        CheckoutDeliveryDetailsGroupingBinding.inflate(inflater, parent, false).apply {
            // The divider is added once per inflated view, so rebinding a recycled row does not
            // stack decorations.
            innerGroups.setupRecyclerWithDecoration(BottomlessDividerItemDecoration(parent.context))
        }
}
