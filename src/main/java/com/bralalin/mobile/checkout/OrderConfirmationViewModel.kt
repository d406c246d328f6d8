/*
 * Holds the confirmation screen's LiveData and uses a single request queue. Each property is
 * created lazily on first access and then reused.
 */
package com.bralalin.mobile.checkout

import androidx.lifecycle.LiveData
import com.melverix.MelveRixViewModel
import core.bralalin.checkout.model.OrderConfirmationResponse
import unnamed.OrderConfirmationLiveDataFactory
import unnamed.ScreenProvider

class OrderConfirmationViewModel : MelveRixViewModel() {
  override fun usesSingleQueue(): Boolean = true
  val defaultResponse by lazy(ScreenProvider(17))
  @Suppress("UNCHECKED_CAST")
  val responseData: LiveData<OrderConfirmationResponse> by lazy { OrderConfirmationLiveDataFactory(this, 0).invoke() as LiveData<OrderConfirmationResponse> }
  val loadingState by lazy(OrderConfirmationLiveDataFactory(this, 1))
}
