/*
 * Reports a finished environment switch with a long toast naming the environment; failure and
 * cancel return false and show nothing.
 */
package com.bralalin.mobile.utils.http

import android.widget.Toast

import core.bralalin.networking.MenardEnvironment
import core.utils.appContext
import core.utils.http.Callback

class EnvironmentChangeCallback(val environment: MenardEnvironment) : Callback<Unit> {
  override fun onFail(e: Throwable): Boolean {
    return false
  }

  override fun onCancel() = false

  override fun handleResponse(response: Unit) {
      Toast.makeText(appContext,"Environment changed to ${environment.name}", Toast.LENGTH_LONG).show()
  }
}
