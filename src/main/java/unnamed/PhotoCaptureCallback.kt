/*
 * Handles a camera picture callback. Kind 0 forwards the bytes and camera to CameraPreview. Any
 * other kind decodes, rotates and saves the photo for DoorPhotoActivity, then returns to door
 * placement. Saving to MediaStore is tried first; if that yields no Uri, the bitmap is sent
 * instead as JPEG bytes in an Intent.
 */
package unnamed

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import com.bralalin.mobile.augmentedreality.CameraPreview
import com.bralalin.mobile.augmentedreality.DoorPhotoActivity
import com.bralalin.mobile.augmentedreality.PlaceDoorActivity
import java.io.ByteArrayOutputStream

class PhotoCaptureCallback(val target: KeyEvent.Callback, val kind: Int) : Camera.PictureCallback{
    override fun onPictureTaken(picture: ByteArray?, camera: Camera?) {
        when(kind) {
            0 -> CameraPreview.onPictureCaptured((target as CameraPreview), picture, camera)
            else -> onPictureTaken((target as DoorPhotoActivity), picture!!)
        }
    }

    /**
     * Rotates 90 degrees in portrait and not at all in landscape or any other orientation. A null
     * picture never gets here, because the caller's !! throws first.
     */
    private fun onPictureTaken(activity: DoorPhotoActivity, data: ByteArray) {
        val degrees = when (activity.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> 0
            Configuration.ORIENTATION_PORTRAIT -> 90
            else -> 0
        }

        val decoded = BitmapFactory.decodeByteArray(data, 0, data.size)
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        // The final true turns on filtering; from here on only the rotated copy is used.
        val bitmap = Bitmap.createBitmap(
            decoded,
            0,
            0,
            decoded.width,
            decoded.height,
            matrix,
            true
        )

        // The image title is the bitmap's toString. A null result from insertImage leaves uri null
        // and takes the fallback below.
        val uri = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, bitmap.toString(), null)
            ?.let { Uri.parse(it) }
        if (uri != null) {
            activity.returnToPlaceDoor(uri)
        } else {
            // large bitmaps are compressed with a slightly lower quality
            val quality = if (bitmap.allocationByteCount + 12 > 3687124) 95 else 100
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            val bytes = stream.toByteArray()
            // Passes the activity's extras plus the JPEG bytes to PlaceDoorActivity, then finishes
            // this activity.
            Intent(activity, PlaceDoorActivity::class.java).putExtras(
                activity.extras
            ).putExtra(
                PlaceDoorActivity.SELECTED_BITMAP_EXTRA, bytes
            ).also { activity.startActivity(it) }.also { activity.finish() }
        }

        // Recycled after either branch, so the bitmap must not be used past this point.
        bitmap.recycle()
    }
}
