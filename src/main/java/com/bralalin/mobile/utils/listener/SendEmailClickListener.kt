/*
 * On click, opens an email compose intent for the stored address through the navigator, shows a
 * dialog when no app can handle it, and records a "Contact Store" event when the address is
 * non-empty.
 */
package com.bralalin.mobile.utils.listener

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import com.bralalin.mobile.R
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.utils.analytics.trackEvent
import com.melverix.Navigator

import core.utils.isNotEmpty

class SendEmailClickListener(navigator: StoreDetailsFragment, val emailAddress: String) : View.OnClickListener {
  /**
   * The fragment is held only as a Navigator, so it must implement that type.
   */
  val navigator: Navigator = navigator

  override fun onClick(view: View) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null))
    try {
      navigator.startActivity(intent, null)
    }catch (e: ActivityNotFoundException) {
      e.message
      navigator.makeDialog(title = R.string.nothing_found, message = R.string.error_no_email_client).show(null)
    }
    if (emailAddress.isNotEmpty()) trackEvent("Contact Store", action = "Email", label = emailAddress.substring(startIndex = 0, endIndex = emailAddress.indexOf(char = '@')))
  }
}
