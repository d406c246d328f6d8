package core.bralalin.list

import core.bralalin.account.AccountManager
import core.bralalin.networking.addPlsMobileAuth
import core.bralalin.utils.DevicePreferences
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.c

fun HttpRequestBuilder.applyDefaults() {
  addPlsMobileAuth()
  // The anonymous session id is sent only when the guest check returns false.
  if (!AccountManager.isGuestSignedIn()) {
    c("anonymous-session-id", DevicePreferences.anonymousSessionId)
  }
}
