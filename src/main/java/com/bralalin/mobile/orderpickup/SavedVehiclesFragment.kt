/*
 * Bottom sheet that lists the vehicles passed under "vehicleList", using its root RecyclerView and
 * SavedVehiclesAdapter.
 */
package com.bralalin.mobile.orderpickup

import android.view.View
import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.BottomSheetRecyclerviewLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.view.configureVertical
import core.bralalin.orders.model.PickUpVehicle

class SavedVehiclesFragment : BralalinBoundBottomSheet<BottomSheetRecyclerviewLayoutBinding>(R.layout.bottom_sheet_recyclerview_layout) {
    private val vehicles by lazy { BundleCompat.getParcelableArrayList(extras, "vehicleList", PickUpVehicle::class.java) }
    override fun getBinding(view: View): BottomSheetRecyclerviewLayoutBinding = BottomSheetRecyclerviewLayoutBinding.bind(view).apply {
        root.configureVertical()
        // A missing list leaves the RecyclerView without an adapter. Otherwise the list is set on
        // the adapter before the adapter is attached.
        root.adapter = vehicles?.let { SavedVehiclesAdapter().apply { vehicles = it } }
    }
}
