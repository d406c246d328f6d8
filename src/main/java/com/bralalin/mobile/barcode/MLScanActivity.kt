/*
 * Scan screen that works with a bound camera. onCreate shows the inflated layout under the logo
 * title. onStart either posts a DeferredTask on the window's decor view after 100 ms or asks for
 * the camera permission. The options menu offers a torch toggle only once camera is set and
 * reports a flash unit.
 */
package com.bralalin.mobile.barcode

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.LifecycleCamera
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ScannerScreenMlBinding
import com.bralalin.mobile.fragment.BralalinFragment
import unnamed.ActivityResultDispatcher
import unnamed.DeferredTask

open class MLScanActivity : ScanActivity() {
    val pinchZoomSpeed = 0.45f
    var isScanning = false

    /**
     * Local record of the torch state: it starts off and changes only through the menu click, and
     * is never read back from the camera.
     */
    private var flashEnabled = false
    /** The bound camera (DispatchRunnable 17 binds it once the camera provider is ready). */
    var camera: LifecycleCamera? = null
    val binding by lazy { ScannerScreenMlBinding.inflate(layoutInflater) }

    /** The barcode formats this scan asks for (the launching intent's desired formats). */
    fun barcodeFormats(): ArrayList<Int> = desiredFormats

    protected override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentLayout(binding)
        setTitle(BralalinFragment.createLogoSpan())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.scanner_menu, menu)
        val flashItem = menu.findItem(R.id.flashItem)
        // With no camera set or no flash unit, the item keeps its inflated title and icon and gets
        // no click listener. The title and icon are chosen when the menu is built, so a click
        // flips only the torch.
        flashItem?.let { item ->
            camera?.let { cam ->
                if (cam.cameraInfo.hasFlashUnit()) {
                    item.title = if (flashEnabled) "Disable flash" else "Enable flash"
                    item.setIcon(if (flashEnabled) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
                    item.setOnMenuItemClickListener {
                        flashEnabled = !flashEnabled
                        cam.cameraControl.enableTorch(flashEnabled)
                        true
                    }
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // The check runs on every start, so a permission withdrawn while the screen was stopped is
        // asked for again.
        val cameraPermissionIsGranted = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (cameraPermissionIsGranted) {
            window.decorView.postDelayed(DeferredTask(this, 25), DelayedTaskDuration)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA, null)
        }
    }

    /**
     * Registered during construction, since AndroidX requires result callbacks to be registered
     * before the activity reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultDispatcher(this, 9))

    companion object {
        /** The tag of the scan's failure (CallbackAdapter2 2). */
        const val NO_VALUE = "MLScanActivity"

        private const val DelayedTaskDuration = 100L
    }
}
