/*
 * Binds one delivery group per row inside a CheckoutDeliveryGroupingsAdapter row. The group's data
 * decides which parts are shown: the product preview, group title, add-on switches, group layout
 * and per-product delivery options. The bind also attaches nested adapters and click listeners.
 * Every nested adapter is replaced on each bind and detached in onBindingRecycled. The listeners
 * are built with the group, this adapter and a fixed selector number.
 */
package com.bralalin.mobile.checkoutv2.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.adapter.CartPreviewAdapter
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.checkoutv2.fragment.DeliveryDetailsFragment
import com.bralalin.mobile.databinding.CheckoutDeliveryAddOnCellBinding
import com.bralalin.mobile.databinding.CheckoutDeliveryDetailsInnerGroupBinding
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setupRecycler
import com.bralalin.mobile.view.setupRecyclerWithDecoration
import core.bralalin.checkout.modelv2.CheckoutGetItType
import core.bralalin.checkout.modelv2.DeliveryAddOn
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.checkout.modelv2.DeliveryGroup
import core.bralalin.products.model.QuantifiableProduct
import core.utils.isNotEmpty
import unnamed.AddOnCheckedChangeListener
import unnamed.CallbackAction
import unnamed.DeliveryGroupClickListener
import unnamed.IndexProvider
import unnamed.SwitchCallbackDispatcher

class CheckoutDeliveryInnerGroupsAdapter(
    val fragment: DeliveryDetailsFragment,
    val viewModel: CheckoutViewModelV2,
    val form: DeliveryDetailsForm,
    val groups: Array<DeliveryGroup>,
    val update: SwitchCallbackDispatcher
) : SimpleBoundAdapter<CheckoutDeliveryDetailsInnerGroupBinding>() {

    override fun bindings(
        binding: CheckoutDeliveryDetailsInnerGroupBinding,
        position: Int,
        adapterPosition: IndexProvider
    ) {
        val group = groups[position]
        binding.setDeliveryGroup(group)

        val deliveryGroup = binding.groupLayout
        val addOns = binding.addOns
        val methods = binding.deliveryServices
        val serviceRecycler = binding.serviceRecycler
        val products = group.lines
        // Mind the naming: products holds group.lines, while lines holds group.deliveryMethods.
        val lines = group.deliveryMethods

        // && binds tighter than ||, so the preview is hidden for email delivery, or for a group
        // with at most one line that also has delivery options. For example, three lines with
        // options and no email delivery stay visible.
        if (group.lines.size <= 1 && group.hasDeliveryOptions() || group.deliveryType == CheckoutGetItType.EMAIL_DELIVERY) {
            serviceRecycler.visibility = GONE
        } else {
            serviceRecycler.visibility = VISIBLE
        }

        // An empty lines list also matches none, so the title is hidden.
        if (group.lines.none { it.options.isNotEmpty() }) {
             binding.groupTitle.visibility = GONE
        } else{
            binding.groupTitle.visibility = VISIBLE
        }

        if (group.deliveryAddOns.isEmpty()) {
            addOns.visibility = GONE
        } else {
            addOns.visibility = VISIBLE
        }


            // The layout is visible with two or more delivery methods, or with one whose estimate
            // text is not empty; an empty method list hides it.
            deliveryGroup.visibility = if (lines.size > 1 || lines.any {
                    it.estimateDescription.isNotEmpty()
                }
            ) VISIBLE else GONE

        serviceRecycler.adapter = products.toTypedArray<QuantifiableProduct>().let(::CartPreviewAdapter)
        addOns.adapter = object :
            BoundListAdapter<CheckoutDeliveryAddOnCellBinding, DeliveryAddOn>(
                layoutId = R.layout.checkout_delivery_add_on_cell,
                variableId = 3,
                list = group.deliveryAddOns
            ) {
            override fun bindItem(binding: CheckoutDeliveryAddOnCellBinding, variable: DeliveryAddOn) {
                super.bindItem(binding, variable)
                binding.addOnSwitch.apply {
                    // The old listener is removed before isChecked is restored, so setting the
                    // state of a recycled switch does not fire the listener left by a previously
                    // bound add-on.
                    setOnCheckedChangeListener(null)
                    isChecked = variable.selected
                    setOnCheckedChangeListener(
                        AddOnCheckedChangeListener(
                            this@CheckoutDeliveryInnerGroupsAdapter,
                            variable,
                            group,
                            0
                        )
                    )
                }
            }
        }
        // Clicks on the group layout are wired only when there is more than one delivery method;
        // passing null clears a listener from an earlier bind of this view.
        deliveryGroup.setOnClickListener(if (lines.size > 1) DeliveryGroupClickListener(
            group,
            this,
            0
        ) else null)
        binding.groupSubtitle.setOnClickListener(DeliveryGroupClickListener(group, this, 1))

        if (group.hasDeliveryOptions()) {
            methods.visibility = VISIBLE
            val productList =
                group.lines.filterNot { !group.showCustomProperties && it.options.isEmpty() }
            val listener = CallbackAction(10, group, this)
            methods.adapter = DeliveryProductsAdapter(ArrayList(productList), listener)
        } else {
            methods.visibility = GONE
            // Clearing the adapter stops the hidden list from holding on to the previous group's
            // products.
            methods.adapter = null
        }
    }

    override fun onBindingRecycled(binding: CheckoutDeliveryDetailsInnerGroupBinding) {
        super.onBindingRecycled(binding)
        // Detaching the nested adapters lets a recycled row drop its references to this group's
        // lists before it is bound to another group.
        binding.serviceRecycler.adapter = null
        binding.deliveryServices.adapter = null
        binding.addOns.adapter = null
    }

    override fun getItemCount() = groups.size

    override fun createBinding(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CheckoutDeliveryDetailsInnerGroupBinding =
        CheckoutDeliveryDetailsInnerGroupBinding.inflate(
            inflater,
            parent,
            false
        ).apply {
            addOns.setupRecycler()
            // The grid's span count comes from CartPreviewAdapter.visibleCount() and is fixed when
            // the view is inflated.
            serviceRecycler.layoutManager = GridLayoutManager(serviceRecycler.context, CartPreviewAdapter.visibleCount())
            deliveryServices.setupRecyclerWithDecoration(BottomlessDividerItemDecoration(parent.context))
        }
}
