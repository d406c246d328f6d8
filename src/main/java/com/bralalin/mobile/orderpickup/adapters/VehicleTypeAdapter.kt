/*
 * Shows vehicle types as a row of buttons with at most one selected at a time. The selected button
 * is drawn green with black text, and the others are drawn the inverse. A tap marks the previous
 * and the new position changed, so both rows rebind with their colors swapped.
 */
package com.bralalin.mobile.orderpickup.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.VehicleTypeCellBinding
import com.bralalin.mobile.orderpickup.OrderPickUpParked
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.orders.model.VehicleType
import core.utils.getAppContext
import unnamed.DeferredViewProvider
import unnamed.IndexProvider

class VehicleTypeAdapter(presenter: OrderPickUpParked, val types: List<VehicleType>) :
    SimpleBoundAdapter<VehicleTypeCellBinding>() {

    /**
     * An adapter position into types, or null while nothing is selected.
     */
    var selectedPosition: Int? = null

    override fun getItemCount(): Int {
        return types.size
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): VehicleTypeCellBinding {
        val view = inflater.inflate(R.layout.vehicle_type_cell, parent, false)
        return VehicleTypeCellBinding.bind(view)
    }

    override fun bindItem(binding: VehicleTypeCellBinding, position: Int, adapterPosition: IndexProvider) {
        val vehicleType = types[position]
        val isSelected = position == selectedPosition
        binding.vehicleTypeButton.text = vehicleType.display
        binding.vehicleTypeButton.setBackgroundColor(
            when {
                isSelected -> getAppContext().getColor(R.color.green)
                else -> getAppContext().getColor(R.color.black)
            }
        )
        binding.vehicleTypeButton.setTextColor(
            when {
                isSelected -> getAppContext().getColor(R.color.black)
                else -> getAppContext().getColor(R.color.green)
            }
        )

        // The listener captures position at bind time, so it stores the index the row had when it
        // was last bound.
        binding.vehicleTypeButton.setOnClickListener {
            // notifyItemChanged only schedules a rebind, and by then selectedPosition already
            // holds the new value, so the old row redraws as unselected. Tapping the selected row
            // notifies it twice and leaves it selected.
            selectedPosition?.let { notifyItemChanged(it) }
            selectedPosition = position
            notifyItemChanged(position)
        }
    }
}
