/*
 * A bottom sheet, inflated from activity_no_internet and left out of screen tracking, whose Wi-Fi
 * button opens the system Wi-Fi settings panel and then dismisses the sheet; Navigator shows it
 * only on Android Q and later.
 */
package com.melverix

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityNoInternetBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet

class NoInternetFragment : BralalinBoundBottomSheet<ActivityNoInternetBinding>(R.layout.activity_no_internet) {

    override val trackScreen: Boolean
        get() = false

    override fun getBinding(view: View): ActivityNoInternetBinding =
        ActivityNoInternetBinding.bind(view).apply {
            wifiButton.setOnClickListener {
                startActivity(Intent(Settings.Panel.ACTION_WIFI))
                dismiss()
            }
        }
}
