/*
 * Shows the delivery services of one shipping line, found by the group and line ids in the
 * fragment extras, as a list where the user can toggle a service or pick an option for it. Both
 * handlers change a deep copy of the line, set the dirty flag and enable the confirm button only
 * while the line reports its services as decided. The confirm and select-none buttons both end in
 * wrapUp, which acts only when something changed: it writes the copy back to the shared checkout
 * view model and navigates back in the callback of selectDeliveryServices.
 */
package com.bralalin.mobile.checkout.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.R
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.adapter.DeliveryServiceAdapter
import com.bralalin.mobile.databinding.CheckoutDeliveryServiceCellBinding
import com.bralalin.mobile.databinding.CheckoutSelectDeliveryServicesBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.addDivider
import core.bralalin.checkout.model.CheckoutDeliveryService
import core.bralalin.checkout.model.DeliveryOption
import core.bralalin.search.model.Categories

/**
 * Lets the user choose the delivery services of one shipping line.
 */
internal class SelectDeliveryServicesFragment : BralalinBoundFragment<CheckoutSelectDeliveryServicesBinding>(R.layout.checkout_select_delivery_services), MenuProvider {
  private val viewModel by lazy { parentViewModel(CheckoutViewModel::class.java) }
  override val title: CharSequence get() = getString(R.string.checkout_delivery_services_title)
  /**
   * Throws from requireNotNull on first access if the extras lack the group id.
   */
  private val groupId by lazy { requireNotNull(extras.getString(GROUP_ID)) }
  // Edits are made on a copy of the line and only written back in wrapUp().
  private val shippingLine by lazy { requireNotNull(viewModel.findShippingLine(groupId, requireNotNull(extras.getString(LINE_ID)))).deepCopy() }
  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.help, menu)
  }

  override fun onMenuClosed(menu: Menu) {}
  /**
   * The help menu is the only menu inflated here, so every item opens the help category.
   */
  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    SearchService.navigate(Categories.DHCM_HELP, this)
    return true
  }

  override fun onPrepareMenu(menu: Menu) {}
  override fun getBinding(view: View): CheckoutSelectDeliveryServicesBinding {
    val binding = CheckoutSelectDeliveryServicesBinding.bind(view)
    binding.shippingLine = shippingLine
    // Sets the starting state; each handler below recomputes it after a change.
    binding.firstButton.isEnabled = shippingLine.areServicesDecided
    binding.deliveryServicesList.addDivider(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    // The adapter is given the copy's own service list, so a selection change on an item shows up
    // once that row is notified.
    val adapter = DeliveryServiceAdapter(R.layout.checkout_delivery_service_cell, 17, shippingLine.shippingDeliveryServices)
    binding.deliveryServicesList.adapter = adapter
    adapter.itemClickHandler = { service, position, cellBinding -> onServiceSelectionChanged(binding, adapter, service, position, cellBinding) }
    adapter.onOptionSelected = { service, position, option -> onDeliveryOptionChosen(binding, adapter, service, position, option) }
    binding.firstButton.setOnClickListener(this::onWrapUpClick)
    binding.secondButton.setOnClickListener(this::onSelectNoneClick)
    return binding
  }

  private var dirty = false
  /**
   * A click does nothing, and leaves dirty unset, when another service in the line already covers
   * this one or it is not selectable.
   */
  private fun onServiceSelectionChanged(binding: CheckoutSelectDeliveryServicesBinding, adapter: DeliveryServiceAdapter, serviceItem: CheckoutDeliveryService, position: Int, viewBinding: CheckoutDeliveryServiceCellBinding) {
    if (serviceItem.getDeliveryServiceThatCoversThis(this.shippingLine.shippingDeliveryServices) == null && serviceItem.selectable) {
      dirty = true
      serviceItem.setSelectedState(!serviceItem.isSelected)
      // Refresh the toggled service and every service it includes.
      for ((index, service) in this.shippingLine.shippingDeliveryServices.withIndex()) {
        // The toggled service is notified here and skipped by the inclusion check below, so its
        // row is refreshed only once.
        if (service == serviceItem) {
          adapter.notifyItemChanged(index)
          continue
        }

        // Services this one includes can show differently once it is toggled, so their rows are
        // refreshed as well.
        if (service.id in serviceItem.includedDeliveryServices) {
          adapter.notifyItemChanged(index)
        }
      }

      binding.firstButton.isEnabled = shippingLine.areServicesDecided
    }
  }

  private fun onDeliveryOptionChosen(binding: CheckoutSelectDeliveryServicesBinding, adapter: DeliveryServiceAdapter, serviceItem: CheckoutDeliveryService, position: Int, selection: DeliveryOption) {
    dirty = true
    serviceItem.setSelected(selection)
    // Replaces the whole list with the line's currently active questions, since a chosen option
    // can change which questions apply.
    adapter.updateItems(shippingLine.allActiveDeliveryServiceQuestions)
    binding.firstButton.isEnabled = shippingLine.areServicesDecided
  }

  private fun onWrapUpClick(@Suppress("UNUSED_PARAMETER") view: View?) {
    wrapUp()
  }

  /**
   * With no changes nothing is saved and the screen stays open. The line is written to the view
   * model before selectDeliveryServices, which is given only the group id.
   */
  private fun wrapUp() {
    if (dirty) {
      val line = shippingLine
      viewModel.modifyLine(line, groupId)
      viewModel.selectDeliveryServices(groupId) { back() }
    }
  }

  /**
   * Clears every service; dirty is set only if some service was true or null, so when all are
   * already false wrapUp does nothing.
   */
  private fun onSelectNoneClick(view: View?) {
    val selections = shippingLine.shippingDeliveryServices
    selections.forEach {
      if (it.selected != false) {
        dirty = true
      }

      it.selected = false
    }

    wrapUp()
  }

  companion object {
    /**
     * Keys that the caller must place in the extras for this fragment.
     */
    private const val GROUP_ID = "groupId"
    private const val LINE_ID = "lineId"
  }
}
