/*
 * Tracks location permission, location settings and the store the device is in, and submits a
 * sweepstakes entry for that store. Setting hasLocationPermission drives permissionObserver, which
 * starts or stops fused location updates. refreshLocationStatus is what sets it, so nothing is
 * tracked until that call. Each location fix is matched to a store, and a new store number
 * triggers submitEntry when a contest is set and a guest is signed in. submitEntry fills
 * alertTitle and alertMessage before raising entrySubmitted, which the activity reads in that
 * order.
 */
package com.bralalin.mobile.sweepstakes

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.melverix.MelveRixViewModel
import com.melverix.livedata.BooleanLiveData
import core.bralalin.account.AccountManager
import core.bralalin.store.model.StoreDetails
import core.bralalin.sweepstakes.InStoreModeManager
import core.bralalin.sweepstakes.SweepstakesService
import core.bralalin.sweepstakes.model.ContestInfo
import core.bralalin.sweepstakes.model.SweepstakesResponse
import core.utils.getAppContext
import core.utils.http.Callback

class SweepstakesViewModel() : MelveRixViewModel() {
  private val locationRequest: LocationRequest by lazy {
    // Asks for high-accuracy fixes about every 10,000 ms and waits for an accurate fix first, so
    // the first result can be delayed.
    LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10_000L)
        .setWaitForAccurateLocation(true)
        .build()
  }
  val hasLocationPermission = BooleanLiveData()
  val isLocationEnabled = BooleanLiveData()
  val nearestStore = MutableLiveData<StoreDetails>()
  val entrySubmitted = BooleanLiveData()
  /** Whether a member is signed in: the layout shows the entry or the sign-in choices by it. */
  val signedIn by lazy { AccountManager.signInFlow.asLiveData() }
  val alertTitle = MutableLiveData<String>()
  val alertMessage = MutableLiveData<String>()
  val fusedLocationClient: FusedLocationProviderClient =
    LocationServices.getFusedLocationProviderClient(getAppContext())
  var contestInfo: ContestInfo? = null

  val locationCallback = object : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
      // Fixes from mock providers are dropped, using isMock from API 31 and the older flag below
      // it.
      val locations = locationResult.locations.filter {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          !it.isMock
        } else !it.isFromMockProvider
      }.asSequence()
      // The sequence makes mapNotNull lazy, so findStoreAt stops at the first fix that lies in a
      // store: with three fixes where the second matches, the third is never checked.
      val store = locations.mapNotNull { InStoreModeManager.findStoreAt(it.latitude, it.longitude) }.firstOrNull()
      store?.let { new ->
        if (nearestStore.value?.number != new.number) {
          nearestStore.value = new

          contestInfo?.let { info ->
            if (AccountManager.isGuestSignedIn()) {
              submitEntry(info, new.number)
            }
          }
        }
      } ?: run { nearestStore.value = null }
    }
  }

  @SuppressLint("MissingPermission") // Permission checked via LiveData before calling
  private val permissionObserver = Observer<Boolean> { hasPermission ->
    if (hasPermission) {
      fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    } else {
      fusedLocationClient.removeLocationUpdates(locationCallback)
    }
  }

  init {
    // Registered forever because a ViewModel has no lifecycle owner, and it is removed in
    // onCleared.
    hasLocationPermission.observeForever(permissionObserver)
  }

  override fun onCleared() {
    super.onCleared()
    // Stops location updates so the callback is not kept alive by the location client after the
    // view model is cleared.
    fusedLocationClient.removeLocationUpdates(locationCallback)
    hasLocationPermission.removeObserver(permissionObserver)
  }

  fun refreshLocationStatus() {
    val manager = getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // Update Permission LiveData
    hasLocationPermission.value = getAppContext().checkSelfPermission(ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED

    // Update Location Settings LiveData
    isLocationEnabled.value = manager.isProviderEnabled(LocationManager.FUSED_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    val nearbyStore: StoreDetails? = nearestStore.value
    // No nearest store known yet, so look it up from the store list
    if (nearbyStore == null) {
      InStoreModeManager.fetchAllStores { stores ->
        val location = if (getAppContext().checkSelfPermission(ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) manager.getLastKnownLocation(LocationManager.FUSED_PROVIDER) else null
        // A null store list leaves the nearest store unchanged.
        stores?.let {
          nearestStore.value = InStoreModeManager.findClosestMatch(it, location)
        }
      }
    } else if (contestInfo != null && AccountManager.isGuestSignedIn() && !entrySubmitted.value) {
      // Nearest store already known, so submit the entry if it has not been submitted yet
      contestInfo?.let { submitEntry(it, requireNotNull(nearbyStore.number)) }
    }
  }

  fun submitEntry(jsonObject: ContestInfo, storeNumber: String) {
    // Success and duplicate replies both end the flow with a message, and any other reply goes to
    // onFail with a RuntimeException.
    requestWithCallback(SweepstakesService.SubmitSweepstakes(jsonObject, storeNumber), object : Callback<SweepstakesResponse> {
      override fun onCancel() = false
      override fun handleResponse(response: SweepstakesResponse) {
        when {
          response.isSuccessful() -> {
            // The alert text is set before entrySubmitted, because the activity's observer reads
            // it as soon as the flag turns true.
            alertTitle.value = "Success!"
            alertMessage.value = "Entry Submitted!"
            entrySubmitted.value = true
          }

          response.isDuplicateEntry() -> {
            alertTitle.value = "Uh Oh!"
            alertMessage.value = "It appears you have already entered the sweepstakes today. Please try again tomorrow"
            entrySubmitted.value = true
          }

          else -> onFail(RuntimeException())
        }

      }

      override fun onFail(t: Throwable): Boolean {
        super.onFail(t)
        return false
      }
    })
  }

}
