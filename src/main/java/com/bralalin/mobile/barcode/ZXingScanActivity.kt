/*
 * Scan screen built on the CodeScanner library. onCreate points it at the back camera, turns the
 * requested format ids into ZXing formats, and sets continuous autofocus with single-scan mode.
 * onStart starts the preview or asks for the camera permission, onStop stops the preview, and
 * onDestroy frees the scanner. Decoded codes and errors go to ZXingDecodeCallback instances.
 */
package com.bralalin.mobile.barcode

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.contract.ActivityResultContracts
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ScannerScreenBinding
import com.bralalin.mobile.fragment.BralalinFragment
import unnamed.ActivityResultDispatcher
import unnamed.ZXingDecodeCallback

class ZXingScanActivity : ScanActivity() {
    val binding by lazy { ScannerScreenBinding.inflate(layoutInflater) }
    val previewView by lazy { binding.scannerPreviewView }
    /**
     * Created on first access, which also pulls in the lazy binding. onCreate touches it only
     * after setContentLayout, so the scanner uses the preview view that is on screen.
     */
    val codeScanner: CodeScanner by lazy {
        CodeScanner(this, previewView)
    }
    /**
     * In SINGLE mode the library stops the preview after the first decoded code.
     */
    private val scanMode: ScanMode = ScanMode.SINGLE
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultDispatcher(this, 24))

    protected override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentLayout(binding)
        setTitle(BralalinFragment.createLogoSpan())
        codeScanner.camera = CodeScanner.CAMERA_BACK
        // Ids map to names through BarcodeUtils.formatNames and then to BarcodeFormat by name. For
        // [256, 3], 256 gives QR_CODE, and 3, having no name, is dropped.
        val desired =
            ArrayList<BarcodeFormat>().also { list ->
                desiredFormats.forEach { formatId ->
                    BarcodeFormat.entries.find { BarcodeUtils.formatNames[formatId] == it.name }?.let { list.add(it) }
                }
            }
        // When no requested id maps to a format, CodeScanner.ALL_FORMATS is used instead of an empty list.
        codeScanner.formats = desired.ifEmpty { CodeScanner.ALL_FORMATS }
        codeScanner.autoFocusMode = AutoFocusMode.CONTINUOUS
        codeScanner.scanMode = scanMode
        // Tap-to-focus is off, leaving focus to the continuous autofocus set above.
        codeScanner.isTouchFocusEnabled = false
        codeScanner.decodeCallback = ZXingDecodeCallback(this)
        codeScanner.errorCallback = ZXingDecodeCallback(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.scanner_menu, menu)
        val flashItem = menu.findItem(R.id.flashItem)
        flashItem?.let { item ->
            item.title = if (codeScanner.isFlashEnabled) "Disable flash" else "Enable flash"
            item.setIcon(if (codeScanner.isFlashEnabled) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
            item.setOnMenuItemClickListener {
                codeScanner.isFlashEnabled = !codeScanner.isFlashEnabled
                true
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        codeScanner.releaseResources()
    }

    override fun onStop() {
        super.onStop()
        // Paired with startPreview in onStart, so the preview runs only between start and stop.
        codeScanner.stopPreview()
    }

    override fun onStart() {
        super.onStart()
        val cameraPermissionIsGranted = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // Permission is checked on each start; without it the camera is requested instead of
        // calling codeScanner.startPreview().
        if (cameraPermissionIsGranted) {
            codeScanner.startPreview()
            window.decorView.postDelayed(
                {
                },
                100L,
            )
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA, null)
        }
    }
}
