/*
 * Holds the space name, which the fragment fills from the space.
 */
package com.bralalin.mobile.productcalculator

import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel

class ProductCalculatorSpaceViewModel : MelveRixViewModel() {
  val spaceName = MutableLiveData<String?>()
}
