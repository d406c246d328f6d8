/*
 * Shows a pick-up session's barcode screen inside a modal flow, with the session loaded from the
 * launching extras into the shared OrderPickUpViewModel. Only in-store sessions do location work
 * in onStart. With either location permission granted, it starts a main-thread timer that runs
 * PickUpBarcodeProvider and repeats every 60 seconds. Without one, a snackbar offers an action
 * that requests both permissions, and granting either runs the provider once. onStop drops all
 * pending timer callbacks, so the loop only lives between start and stop.
 */
package com.bralalin.mobile.orderpickup

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.PickUpBarcodeBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.melverix.sendRequestDefault
import core.bralalin.orders.OrderPickupService
import unnamed.PickUpBarcodeProvider

class OrderPickUpBarcodeActivity : ModalActivity() {
    private val binding by lazy { PickUpBarcodeBinding.inflate(layoutInflater) }
    private val timerHandler = Handler(Looper.getMainLooper())
    val viewModel: OrderPickUpViewModel
        get() = viewModelProvider.get(OrderPickUpViewModel::class.java)
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Either location permission is enough here, and the provider then runs a single time
            // without starting the repeating timer.
            if (it[Manifest.permission.ACCESS_COARSE_LOCATION] == true || it[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                PickUpBarcodeProvider(this, 1)()
            }
        }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the session is cancelled as the screen closes,
        // and the empty callback ignores the response.
        OrderPickupService.CancelPickUpSession(viewModel.pickUpSession.sessionId).sendRequestDefault { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before binding and setTitle, because both read viewModel.pickUpSession.
        viewModel.loadFromBundle(bundle = extras)
        setContentLayout(binding)
        binding.viewModel = viewModel
        setTitle(if (viewModel.pickUpSession.inStore) R.string.in_store_pick_up else R.string.scheduled_pick_up)
        viewModel.storeDetails.observe(this) { it?.loadMapIntoView(binding.map) }
        binding.footerBinding.primaryButton.setOnClickListener { startFlow(ScheduledPickUpActivity::class.java) { dismissFlow() } }
        binding.footerBinding.secondaryButton.setOnClickListener { parentFlow?.selectScreen(OrderPickUpListActivity::class.java) ?: dismiss() }
        binding.backImage.setOnClickListener { onBackPressed() }
        binding.closeButton.setOnClickListener { dismissFlow() }
        binding.doneButton.setOnClickListener { dismissFlow() }
    }

    override fun onStart() {
        super.onStart()
        // Scheduled sessions skip both the permission check and the timer.
        if (!viewModel.pickUpSession.inStore) return
        val coarsePermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            coarsePermission == PackageManager.PERMISSION_GRANTED
        ) startTimer() else showSnackbar(
            message = "Use location services to improve your pick up experience",
            duration = 5000,
            margin = 10
        ).apply {
            setAction("Use") {
                permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }.show()
    }

    override fun onStop() {
        // A null token removes every pending runnable on this handler, which ends the minute loop.
        timerHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    // Refreshes the nearby store now and then once a minute
    internal fun startTimer() {
        val action = PickUpBarcodeProvider(this, 1)
        // Clearing first keeps a repeated start from leaving an older loop running beside the new
        // one.
        timerHandler.removeCallbacksAndMessages(null)
        val handler = timerHandler
        val runnable = object : Runnable {
            override fun run() {
                action()
                // Reposts itself, so the provider runs again 60,000 ms (one minute) later until
                // onStop clears the handler.
                handler.postDelayed(this, 60_000)
            }
        }
        action()
        handler.post(runnable)
    }

    companion object
}
