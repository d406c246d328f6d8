/*
 * Shows an order's tracking history as a bottom sheet. The binding is created from the list stored
 * in the arguments under "history", with one summary cell per entry.
 */
package com.bralalin.mobile.orders.fragment

import android.view.View
import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.TrackingHistoryLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.view.bindListAdapter
import core.bralalin.orders.model.OrderHistoryDetail

class OrderHistoryFragment : BralalinBoundBottomSheet<TrackingHistoryLayoutBinding>(R.layout.tracking_history_layout) {
    override fun getBinding(view: View): TrackingHistoryLayoutBinding {
        val binding: TrackingHistoryLayoutBinding = TrackingHistoryLayoutBinding.bind(view)
        with(binding.trackingHistory) {
            // The list is null when the arguments lack the key.
            bindListAdapter(BundleCompat.getParcelableArrayList(extras, HISTORY, OrderHistoryDetail::class.java), R.layout.tracking_history_summary_cell, 31, 1)
        }
        return binding
    }
    companion object {
        private const val HISTORY = "history"
    }
}
