package com.bralalin.mobile.augmentedreality

import android.content.Context
import android.hardware.Camera
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.File
import java.io.IOException

/**
 * The camera's live picture on the door photo page. A photo taken is saved as a JPEG file in the
 * cache folder and its Uri handed to the callback. Without a camera the view stays empty.
 */
@Suppress("DEPRECATION")
class CameraPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback {

    private var camera: Camera? = null
    private var callback: ((Uri) -> Unit)? = null

    init {
        holder.addCallback(this)
    }

    /** [callback] gets the Uri of each photo taken. */
    fun setCallback(callback: (Uri) -> Unit) {
        this.callback = callback
    }

    fun startPreview() {
        if (camera != null) return
        val opened = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        } ?: return
        camera = opened
        try {
            opened.setPreviewDisplay(holder)
        } catch (e: IOException) {
            // The photo can still be taken without a preview on screen.
        }
        opened.startPreview()
    }

    fun stopPreview() {
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
    }

    fun takePicture() {
        camera?.takePicture(null, null) { data, shot ->
            val file = File(context.cacheDir, "door_photo_${System.currentTimeMillis()}.jpg")
            file.writeBytes(data)
            shot.startPreview()
            callback?.invoke(Uri.fromFile(file))
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) = startPreview()

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) = stopPreview()
}
