/*
 * Shows the sweepstakes screen, binds it to a SweepstakesViewModel and ends the screen once an
 * entry goes through. The contest comes from the launching extras, and the buttons lead to
 * sign-in, registration, manual entry, a store picker or a location permission request. A picked
 * store becomes the view model's nearest store and is submitted when a contest is known, while a
 * cancelled pick or a denied permission closes the screen. The view model's entrySubmitted signal
 * opens a message box with its alert text and then finishes.
 */
package com.bralalin.mobile.sweepstakes

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.bralalin.mobile.databinding.SweepstakesLayoutBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.messagebox.MessageBoxActivity
import com.bralalin.mobile.messagebox.MessageBoxCategory
import com.bralalin.mobile.store.StoreLocationPickerActivity
import core.bralalin.search.model.Categories
import core.bralalin.store.model.Store
import core.bralalin.sweepstakes.model.ContestInfo
import core.bralalin.utils.DevicePreferences
import core.utils.http.json
import core.utils.isNotEmpty
import kotlinx.serialization.json.Json

class SweepstakesActivity : ModalActivity() {
  private val binding by lazy { SweepstakesLayoutBinding.inflate(layoutInflater) }
  /**
   * Looked up through the provider on each access rather than held in a field.
   */
  private val viewModel: SweepstakesViewModel
    get() = viewModelProvider[SweepstakesViewModel::class.java]

  /**
   * Registered as a field initializer because activity result launchers must be registered before
   * the activity reaches the started state.
   */
  private val storeResultLauncher =
      registerForActivityResult(StartActivityForResult(), object : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
          if (result?.resultCode == RESULT_OK) {
            // The picker returns the store as a JSON string, decoded below into a Store.
            val rawJson = result.data?.extras?.getString(StoreLocationPickerActivity.RESULT_RAW_STORE_INFO)
            if (rawJson.isNotEmpty()) {
              val store: Store = Json.decodeFromString(requireNotNull(rawJson))
              viewModel.nearestStore.value = store.details

              // An entry is only sent when a contest was read from the extras, using the number of
              // the store just picked.
              if (viewModel.contestInfo != null) viewModel.submitEntry(
                  requireNotNull(viewModel.contestInfo), requireNotNull(viewModel.nearestStore.value).number
              )
            } else finish()
          } else finish()
        }
      })

  private val permissionLauncher =
      registerForActivityResult(RequestPermission(), object : ActivityResultCallback<Boolean> {
        override fun onActivityResult(granted: Boolean) {
          // A grant re-reads the permission state, which starts location updates in the view
          // model.
          if (granted == true) viewModel.refreshLocationStatus()
          else finish()
        }
      })

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Records that this page has been viewed.
    DevicePreferences.settings.putBoolean("userHasViewedTheSweepstakesPage", true)
    setContentLayout(binding)

    binding.secondaryWebview.presenter = this
    binding.contentWebview.presenter = this

    binding.secondaryWebview.loadCategory(Categories.SWEEPS_TOP_CONTENT)
    binding.contentWebview.loadCategory(Categories.SWEEPS_BOTTOM_CONTENT)

    binding.viewModel = viewModel
    // Lets LiveData used in the layout update the bound views.
    binding.lifecycleOwner = this

    // A barcode JSON payload wins over a contest number, and with neither, contestInfo stays null
    // and no entry is submitted.
    when {
      extras.getString("SweepstakesBarcode").isNotEmpty() -> {
        viewModel.contestInfo = json.decodeFromString(requireNotNull(extras.getString("SweepstakesBarcode")))
      }

      extras.getInt("SweepstakesContest", -1) != -1 -> {
        // The default of 1 is not reached, because the key was just found to hold a value other
        // than -1.
        viewModel.contestInfo = ContestInfo(extras.getInt("SweepstakesContest", 1))
      }
    }

    binding.notLoggedInLayout.joinButton.setOnClickListener {
      nav.fromSweepsRegister(viewModel.contestInfo)
    }

    binding.notLoggedInLayout.signInButton.setOnClickListener { nav.login(viewModel.contestInfo) }

    binding.notLoggedInLayout.manualEntryButton.setOnClickListener { nav.enterSweepstakesManual() }

    binding.loggedInLayout.actionButton.setOnClickListener {
      storeResultLauncher.launch(nav.findStoreForActivityResult(viewModel.contestInfo))
    }

    binding.loggedInLayout.manualEntryButton.setOnClickListener { nav.enterSweepstakesManual() }

    binding.noLocationLayout.actionButton.setOnClickListener { permissionLauncher.launch(ACCESS_FINE_LOCATION) }

    // Fires for success and duplicate replies alike, since both set the flag to true.
    viewModel.entrySubmitted.observe(this) { sweepsButton ->
      if (sweepsButton) {
        val activity = MessageBoxActivity.newIntent(
            viewModel.alertTitle.value, viewModel.alertMessage.value, MessageBoxCategory.INFORMATION
        )
        startActivity(activity)
        finish()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Re-checks permission and location settings each time the screen returns, catching changes
    // made in system settings.
    viewModel.refreshLocationStatus()
  }

  companion object {
    const val DEFAULT_CONTEST = 0
  }
}
