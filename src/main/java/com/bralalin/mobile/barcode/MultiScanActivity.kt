package com.bralalin.mobile.barcode

import android.os.Bundle
import com.budiyev.android.codescanner.ScanMode
import com.bralalin.mobile.databinding.MultiScanHeaderBinding
import com.bralalin.mobile.databinding.MultiscanLayoutBinding
import com.bralalin.mobile.databinding.ScannerScreenBinding
import core.bralalin.utils.DevicePreferences

/**
 * Base scan activity with the UI for multi scan features
 */
abstract class MultiScanActivity : ScanActivity() {
    /**
     * Multi scan screen base view, contains the scanner view along with multi scan functionality.
     */
    final override val binding: MultiscanLayoutBinding by lazy {
        MultiscanLayoutBinding.inflate(layoutInflater)
    }

    final override val scannerBinding: ScannerScreenBinding by lazy {
        binding.scannerBind
    }

    /**
     * Top part of the screen that displays the current barcode's count and info
     */
    val header: MultiScanHeaderBinding by lazy {
        binding.header
    }

    /**
     * Checks the value of the BULK_PREF to determine which mode the scanner will be in.
     */
    final override val scanMode: ScanMode
        get() = if (DevicePreferences.settings.preferences.getBoolean("BULK_PREF", false)) ScanMode.CONTINUOUS else ScanMode.SINGLE

    /**
     * Reads the switch, not the preference: 4 when it is checked, 16 otherwise.
     */
    final override val scanFlags: Int
        get() = if (binding.bulkSwitch.isChecked) 4 else 16

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sync toggle with preference setting
        binding.bulkSwitch.setOnCheckedChangeListener { _, isChecked ->
            DevicePreferences.settings.preferences.edit().putBoolean("BULK_PREF", isChecked).apply()
        }
    }

    public final override fun onResume() {
        super.onResume()
        // Restores the switch from BULK_PREF on every resume. This keeps it in step with scanMode,
        // which reads the preference directly.
        binding.bulkSwitch.isChecked = DevicePreferences.settings.preferences.getBoolean("BULK_PREF", false)
    }

    public companion object {
        public const val DEFAULT_COUNT: Int = 0
    }
}
