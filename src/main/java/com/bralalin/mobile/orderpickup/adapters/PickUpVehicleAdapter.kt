/*
 * Supplies the rows of a vehicle picker: the saved pick-up vehicles first, then the fixed entries
 * "Other" and "Delete Saved Vehicles". getView picks each row's label and color by comparing the
 * position with the vehicle array size.
 */
package com.bralalin.mobile.orderpickup.adapters

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.bralalin.mobile.R
import core.bralalin.orders.model.PickUpVehicle
import core.utils.getAppContext

class PickUpVehicleAdapter(context: Application, private val vehicles: Array<PickUpVehicle>) :
    ArrayAdapter<PickUpVehicle?>(context, 0, vehicles) {

    override fun getCount(): Int {
        // Add 2 for "Other" and "Delete Saved Vehicles"
        return super.getCount() + 2
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled row is reused when one is offered; otherwise vehicle_button_item is inflated
        // without being attached to the parent.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.vehicle_button_item, parent, false)
        val textView = view as? TextView
        when {
            position < vehicles.size -> {
                val vehicle = getItem(position)
                textView?.text = vehicle?.displayString
                textView?.setTextColor(getAppContext().getColor(R.color.green))
            }

            position == vehicles.size -> {
                textView?.text = "Other"
                textView?.setTextColor(getAppContext().getColor(R.color.green))
            }

            position == vehicles.size + 1 -> {
                textView?.text = "Delete Saved Vehicles"
                textView?.setTextColor(getAppContext().getColor(R.color.alert_red))
            }
        }
        // If the row is not a TextView, none of the branches above could set it, and a blank
        // TextView is returned instead.
        return textView ?: TextView(context)
    }
}
