/*
 * Runs the camera step of the AR flow. On first launch it shows InfoOverlayFragment once. When a
 * DESIGN_ID arrives without IMAGE_COUNT, it first fetches the design's door images, stores their
 * count and preloads them with Glide, and only then shows the camera. The camera view is bound
 * only once CAMERA permission is granted, either already or through permissionLauncher, which
 * finishes the activity on denial. A photo from CameraPreview or the gallery picker goes to
 * returnToPlaceDoor, which hands it to PlaceDoorActivity and closes this screen.
 */
package com.bralalin.mobile.augmentedreality

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bralalin.mobile.augmentedreality.mydesigns.buildDoorImageUrl
import com.bralalin.mobile.databinding.ArTakePhotoLayoutBinding
import core.bralalin.designit.DoorARService
import core.utils.http.Callback
import java.io.File

/**
 * This is the camera page in AR. We will have customers take a picture based on the door view.
 * A fragment dialog will pop up if it is the first time opening AR, to show a tutorial.
 */
class DoorPhotoActivity : AugmentedRealityActivity() {
    /**
     * Inflated on first use in setupCameraView, so the layout is built only after camera
     * permission is confirmed.
     */
    private val binding = lazy {
        ArTakePhotoLayoutBinding.inflate(layoutInflater)
    }
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. A cancelled pick yields null and is ignored.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            returnToPlaceDoor(uri)
        }
    }

    // camera stuff
    private var cameraPreview: CameraPreview? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The flag defaults to true, so the overlay shows until the flag is written false below.
        // The tag check keeps a second copy from being added when one is already attached.
        if (prefs.getBoolean("isFirstLaunch", true)) {
            // Show the instructional overlay on the first launch
            val fragmentTag = "infoOverlay"
            if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                val overlay = InfoOverlayFragment()
                overlay.show(supportFragmentManager.beginTransaction(), fragmentTag)
            }

            // Set the flag to false after showing the overlay
            prefs.edit().putBoolean("isFirstLaunch", false).apply()
        }
        // The fetch runs only when the count is unknown. handleResponse writes IMAGE_COUNT into
        // this activity's intent and sets up the camera only after the preload requests are
        // issued.
        if (intent.hasExtra("DESIGN_ID") && !intent.hasExtra("IMAGE_COUNT")) {
            val designId = extras.getString("DESIGN_ID")
            val cb = object : Callback<Array<String>> {
                override fun handleResponse(response: Array<String>) {
                    val imageCount = response.size
                    intent.putExtra("IMAGE_COUNT", imageCount)
                    for (imageNum in 0 until imageCount) {
                        // Each preload puts one image into Glide's cache, so later loads of the
                        // same URL can be served from it.
                        Glide.with(applicationContext)
                            .load(buildDoorImageUrl(designId ?: return, imageNum, this@DoorPhotoActivity))
                            .preload()
                    }
                    if (ensureCameraPermission()) {
                        setupCameraView()
                    }
                }

                // Cancelling the fetch closes the activity, since this path never reaches camera
                // setup.
                override fun onCancel(): Boolean {
                    finish()
                    return true
                }

                override fun onFail(e: Throwable): Boolean {
                    super.onFail(e)
                    return false
                }
            }
            DoorARService.GetDoorImages(designId).uponResponse(cb)
        } else if (ensureCameraPermission()) {
            setupCameraView()
        }

        // Make sure the DCIM/Camera folder exists
        val dcimDir = Environment.getExternalStorageDirectory()
        if (dcimDir != null) {
            val cameraDir = File(dcimDir, "DCIM/Camera")
            if (!cameraDir.exists()) {
                cameraDir.mkdirs()
            }
        }
    }

    /**
     * Launcher for the camera permission request.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                setupCameraView()
            } else {
                Toast.makeText(
                    this@DoorPhotoActivity,
                    "Camera Permission is needed to take a photo",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    /**
     * Returns true only when CAMERA is already granted. Otherwise it launches the request and
     * returns false, and permissionLauncher's grant handler calls setupCameraView instead.
     */
    fun ensureCameraPermission() = if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
            false
        } else {
            true
        }

    /**
     * Binds the view to the binding class and put listeners on the buttons.
     */
    fun setupCameraView() {
        setBinding(binding.value)
        binding.value.galleryButton.setOnClickListener { pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
        binding.value.takePhotoButton.setOnClickListener {
            // The shutter re-checks permission because it can be revoked while the screen is open.
            // A granted request then runs setupCameraView again, which rebinds the buttons.
            if (ensureCameraPermission()) {
                cameraPreview?.takePicture()
            }
        }
        cameraPreview = binding.value.cameraPreview
        // CameraPreview reports the captured photo's Uri here, sending it down the same path as a
        // gallery pick.
        cameraPreview?.setCallback {
            returnToPlaceDoor(it)
        }
    }

    /**
     * Restarts the preview that onStop stopped, but only with permission.
     */
    override fun onRestart() {
        super.onRestart()
        if (ensureCameraPermission()) {
            cameraPreview?.startPreview()
        }
    }

    override fun onStop() {
        super.onStop()
        cameraPreview?.stopPreview()
    }

    fun returnToPlaceDoor(selectedPhotoUri: Uri) {
        val intent =
            Intent(this@DoorPhotoActivity, PlaceDoorActivity::class.java)
                .putExtras(extras)
                .putExtra(PlaceDoorActivity.SELECTED_PHOTO_URI_EXTRA, selectedPhotoUri)
        // Finishing right after startActivity removes this camera screen from the back stack, so
        // going back from PlaceDoorActivity does not return here.
        startActivity(intent)
        finish()
    }

    companion object
}
