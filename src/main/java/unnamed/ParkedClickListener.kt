/*
 * Handles taps on the parked order pick-up screen, where action picks whether a tap dials the
 * store, opens its map link, toggles the on-my-way mode, or validates and sends the parked
 * check-in. Every branch reads store details, bindings and session from the shared
 * OrderPickUpParked. The on-my-way flag toggled here decides which plate the check-in sends.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import com.bralalin.mobile.R
import com.bralalin.mobile.orderpickup.OrderPickUpParked
import com.bralalin.mobile.orderpickup.OrderPickUpViewModel
import com.bralalin.mobile.orderpickup.ParkedOrCardHandler
import com.bralalin.mobile.orderpickup.adapters.ColorPickerAdapter
import com.bralalin.mobile.orderpickup.adapters.VehicleTypeAdapter
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.view.setText
import com.melverix.dialPhoneNumber
import com.melverix.performRequest
import core.bralalin.orders.OrderPickupService
import core.utils.appContext
import core.utils.joinNonBlankLines
import java.util.ArrayList

class ParkedClickListener(val parked: OrderPickUpParked, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            PhoneAction -> {
                val orderPickUpPhoneNumber =
                    parked.viewModelProvider.get(OrderPickUpViewModel::class.java).storeDetails.value?.orderPickUpPhoneNumber
                // With no store details yet, or no pickup number, the tap does nothing; the same
                // holds for a missing map URL below.
                if (orderPickUpPhoneNumber != null) {
                    parked.dialPhoneNumber(orderPickUpPhoneNumber)
                }
            }

            AddressAction -> {
                val viewModel = parked.viewModelProvider.get(OrderPickUpViewModel::class.java)
                val mapUrl = viewModel.storeDetails.value?.mapsUrl
                if (mapUrl != null) {
                    val gmmIntentUri: Uri = Uri.parse(mapUrl)
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    parked.startActivity(mapIntent)
                }
            }

            OnMyWayAction -> {
                parked.onMyWay = !parked.onMyWay
                // Turning the mode on locks the plate input and fills it with "-"; turning it off
                // unlocks and clears it.
                parked.binding.inputLayout.isEnabled = !parked.onMyWay
                parked.binding.inputLayout.setText(if (parked.onMyWay) "-" else "")
                // Colors swap with the mode: red background and light text while on my way.
                view!!.setBackgroundColor(appContext.getColor(if (parked.onMyWay) R.color.bralalin_red else R.color.parked_button_light))
                (view as? Button)?.setTextColor(appContext.getColor(if (parked.onMyWay) R.color.parked_button_light else R.color.text_dark))
            }

            else -> {
                val v = parked.vehicle
                // A vehicle already on parked wins; otherwise the adapter's selected entry is
                // used, or null when nothing is selected.
                val color = v?.color ?: (parked.binding.colorPickerRv.adapter as ColorPickerAdapter).let { adapter -> adapter.selectedPosition?.let { adapter.colors[it] } }
                val type = v?.type ?: (parked.binding.vehicleTypeRv.adapter as VehicleTypeAdapter).let { adapter -> adapter.selectedPosition?.let { adapter.types[it] } }
                val msg = ArrayList<String>()
                // Only the first gap is reported, in the order color, vehicle type, plate; with
                // neither color nor type chosen, only the color hint shows.
                if (color == null) msg.add(appContext.getString(R.string.id_color_hint))
                else if (type == null) msg.add(appContext.getString(R.string.id_vehicle_hint))
                else if (parked.binding.inputLayout.inputText().isEmpty())
                    msg.add(appContext.getString(R.string.id_enter_license_plate_number))
                else {
                    // All inputs present: send the parked check-in
                    val isADA = parked.binding.selectAllCheckBox.isChecked
                    val plate = parked.binding.inputLayout.inputText()
                    val sessionId = parked.session?.sessionId
                    // Without a session nothing is sent and no dialog appears.
                    if (sessionId != null) {
                        // In on-my-way mode the request carries an empty plate, but the handler
                        // still gets the input text.
                        val noPlate = if (parked.onMyWay) "" else plate
                        parked.performRequest(OrderPickupService.Parked(sessionId, isADA, noPlate, color, type)) {
                            ParkedOrCardHandler(0, parked, plate)(it)
                        }
                    }
                }
                // msg stays empty on the send path, so a dialog appears only after a failed check.
                if (msg.isNotEmpty()) parked.makeDialog(null, msg.joinNonBlankLines()).show(null)
            }
        }
    }

    /**
     * Any action value other than these three runs the check-in branch.
     */
    companion object {
        const val PhoneAction = 0
        const val AddressAction = 1
        const val OnMyWayAction = 2
    }
}
