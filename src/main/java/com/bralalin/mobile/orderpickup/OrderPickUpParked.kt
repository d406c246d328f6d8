/*
 * Collects parking details for a pickup and, on back, returns the user to the main tabbed screen.
 * onCreate loads the bundle into OrderPickUpViewModel before binding it. It shows the color and
 * vehicle-type pickers only when no vehicle was passed in. The four buttons share
 * ParkedClickListener and are told apart by the indexes 0 to 3, and a text watcher clears the time
 * field when it holds just "0".
 */
package com.bralalin.mobile.orderpickup

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.databinding.PickUpParkedBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.orderpickup.adapters.ColorPickerAdapter
import com.bralalin.mobile.orderpickup.adapters.VehicleTypeAdapter
import com.bralalin.mobile.view.configureHorizontal
import core.bralalin.MR
import core.bralalin.orders.model.PickUpSession
import core.bralalin.orders.model.PickUpVehicle
import core.utils.getAppContext
import unnamed.ParkedClickListener

class OrderPickUpParked : ModalActivity() {
    var onMyWay: Boolean = false
    val binding by lazy {
        PickUpParkedBinding.inflate(
            layoutInflater
        )
    }

    // Returns to the existing main screen instead of the previous one
    override fun onBackPressed() {
        // CLEAR_TOP together with SINGLE_TOP removes the activities above an existing
        // TabbedActivity and reuses it instead of creating a new one; finish then closes this
        // screen.
        val intent = Intent(getAppContext(), TabbedActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Both this property and the view model read the same "pickUpSession" extra. Here a missing
     * value stays null, while loadFromBundle throws.
     */
    val sessionLazy = lazy { BundleCompat.getParcelable(extras, "pickUpSession", PickUpSession::class.java) }
    val session by sessionLazy
    val vehicle by lazy { BundleCompat.getParcelable(extras, "pickUpVehicle", PickUpVehicle::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before binding.viewModel is set, because loadFromBundle fills lateinit
        // fields that cannot be read before then. It throws when the "pickUpSession" extra is
        // absent.
        viewModelProvider.get(OrderPickUpViewModel::class.java).loadFromBundle(extras)
        setContentLayout(binding)
        binding.viewModel = viewModelProvider.get(OrderPickUpViewModel::class.java)
        binding.colorPickerRv.configureHorizontal()
        // With no saved vehicle, the empty layout and both pickers appear, and a null session or
        // list leaves that picker without an adapter. When a vehicle is passed, vehicleTypeRv is
        // never configured.
        if (vehicle == null) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.colorPickerRv.adapter = session?.vehicleColors?.let { vehicleColors ->
                ColorPickerAdapter(
                    this,
                    vehicleColors
                )
            }
            binding.vehicleTypeRv.configureHorizontal()
            binding.vehicleTypeRv.adapter = session?.vehicleTypes?.let { vehicleTypes ->
                VehicleTypeAdapter(
                    this,
                    vehicleTypes
                )
            }
        } else binding.emptyLayout.visibility = View.GONE
        binding.footerBinding.primaryButton.setOnClickListener(ParkedClickListener(this, 0))
        binding.footerBinding.secondaryButton.setOnClickListener(ParkedClickListener(this, 1))
        binding.cancelButton.setOnClickListener(ParkedClickListener(this, 2))
        binding.actionButton.setOnClickListener(ParkedClickListener(this, 3))
        binding.inputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A time of zero is rejected and the field is cleared
                if ((binding.inputLayout.editText?.text).toString() == "0") {
                    Toast.makeText(
                        getAppContext(),
                        MR.strings.time_to_park_error_invalid_format.getString(getAppContext()),
                        Toast.LENGTH_LONG
                    ).show()
                    binding.inputLayout.editText?.setText("")
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }
}
