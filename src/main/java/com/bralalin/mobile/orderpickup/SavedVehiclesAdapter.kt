/*
 * Binds each saved vehicle to a cell and wires that cell's remove button to
 * ItemActionClickListener.
 */
package com.bralalin.mobile.orderpickup

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.databinding.SavedVehicleCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.orders.model.PickUpVehicle
import unnamed.DeferredViewProvider
import unnamed.IndexProvider
import unnamed.ItemActionClickListener

class SavedVehiclesAdapter : SimpleBoundAdapter<SavedVehicleCellBinding>() {
    /**
     * This must be assigned before the RecyclerView asks for the item count, or the lateinit read
     * throws. SavedVehiclesFragment sets it before attaching the adapter.
     */
    lateinit var vehicles: ArrayList<PickUpVehicle>
    override fun getItemCount() = vehicles.size
    override fun createBinding(position: Int, inflater: LayoutInflater, parent: ViewGroup) = SavedVehicleCellBinding.inflate(inflater, parent, false)
    override fun bindItem(binding: SavedVehicleCellBinding, position: Int, adapterPosition: IndexProvider) {
        with(vehicles[position]) {
            binding.vehicle = this
            // The listener captures the vehicle and the position at bind time, together with
            // action 1 and this adapter.
            binding.removeButton.setOnClickListener(ItemActionClickListener(this, position, 1, this@SavedVehiclesAdapter))
        }
    }
}
