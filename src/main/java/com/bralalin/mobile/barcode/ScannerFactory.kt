/*
 * Picks the scan screen class. A model string containing any listed substring gets MLScanActivity
 * unless the enableAndroidLegacyScanner flag is on; every other model gets ZXingScanActivity.
 */
package com.bralalin.mobile.barcode

import android.os.Build
import core.bralalin.utils.updateutils.FeatureFlagName

object ScannerFactory {
    private val legacyDeviceModels = listOf("Pixel", "SM-S", "SM-G", "SM-N", "SM-F")

    fun getScannerActivityClass(): Class<out ScanActivity> =
        if (legacyDeviceModels.any { Build.MODEL.contains(it) }) {
            if (FeatureFlagName.enableAndroidLegacyScanner.isEnabled()) {
                ZXingScanActivity::class.java
            } else {
                MLScanActivity::class.java
            }
        } else {
            ZXingScanActivity::class.java
        }
}
