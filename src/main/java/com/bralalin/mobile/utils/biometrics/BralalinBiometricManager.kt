package com.bralalin.mobile.utils.biometrics

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.bralalin.mobile.R
import com.melverix.Navigator
import java.util.concurrent.Executors

private val legacyBiometricExecutor by lazy { Executors.newSingleThreadExecutor() }

fun authenticate(activity: FragmentActivity, callback: BiometricCallback) {
    // Nothing happens unless the activity is resumed, and the callback is then never called.
    if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
    // Above Android P the results arrive on the main thread. Older versions use a shared background
    // thread, so view work must be posted.
    val executor = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        activity.mainExecutor
    } else {
        legacyBiometricExecutor
    }
    val authenticationCallback = BralalinBiometricAuthenticationCallback(callback)
    val biometricPrompt = BiometricPrompt(activity, executor, authenticationCallback)
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle("Biometric Verification")
        .setSubtitle(activity.getString(R.string.biometric_login))
        .setNegativeButtonText("Enter Password")
        .build()
    // If the prompt can't be shown in the current state, it is dropped without a callback.
    try {
        biometricPrompt.authenticate(promptInfo)
    } catch (_: IllegalStateException) {
    }
}

/**
 * Asks the user whether to set up biometrics on the device.
 *
 * @param negativeCallback The callback for when the user declines.
 */
fun promptBiometricSetup(navigator: Navigator, negativeCallback: (Int) -> Unit) {
    navigator.makeDialog(null, "No biometrics have been set up on your device, would you like to set up biometrics?")
        .setPositiveButton(R.string.bralalin_navigator_settings)
        .setNeutralButton(R.string.no_thanks).setNegativeButton(R.string.bralalin_generic_ok)
        .show {
            // Only the settings button opens enrollment, with no callback. Every other button or
            // dismissal code goes to negativeCallback.
            when (it) {
                DialogInterface.BUTTON_POSITIVE -> {
                    navigator.activityContext?.startActivity(Intent(Settings.ACTION_FINGERPRINT_ENROLL))
                }

                else -> {
                    negativeCallback(it as Int)
                }
            }
        }
}
