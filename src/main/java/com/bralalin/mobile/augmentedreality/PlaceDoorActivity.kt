/*
 * Shows a background photo and lets the user lay door images over it, tune the lighting of one
 * selected door, then email or save the combined picture. onCreate decodes the photo from either a
 * content URI or a byte array in the intent. In single-image mode it also starts a Glide load
 * whose result becomes sourceBitmap; otherwise doors come from SelectDoorFragment, whose thumbnail
 * taps call addDoorImage. Every added door goes into doorViews and is selected, which raises it,
 * shows its shadow and syncs the lighting bar. createCompositeBitmap draws the photo view and then
 * each entry of doorViews onto one bitmap for the email and gallery paths.
 */
package com.bralalin.mobile.augmentedreality

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bralalin.mobile.R
import com.bralalin.mobile.augmentedreality.mydesigns.buildDoorImageUrl
import com.bralalin.mobile.databinding.ActivityPlaceDoorBinding
import com.melverix.RequestService

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.security.MessageDigest

import unnamed.ActivityResultDispatcher
import unnamed.DeferredViewAction

class PlaceDoorActivity : AugmentedRealityActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener, SelectDoorFragment.OnDoorSelectedListener, DoorImageView.DoorImageViewInterface {

    private val binding by lazy { ActivityPlaceDoorBinding.inflate(layoutInflater) }

    /**
     * Door bitmap loaded by Glide in single-image mode; it stays null until the load succeeds, and
     * Add door does nothing while it is null.
     */
    private var sourceBitmap: Bitmap? = null
    private var singleImageMode = false

    /**
     * Doors in the order they were added; createCompositeBitmap draws them in this order, not in
     * the on-screen stacking that bringToFront changes.
     */
    val doorViews = ArrayList<DoorImageView>()
    /**
     * Door the lighting bar acts on; null before any door is added and after the selected one is
     * removed.
     */
    var selectedDoorImage: DoorImageView? = null

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityResultDispatcher(this, 16)
    )

    companion object {
        // Keys are prefixed with the package of the R class, giving for example
        // com.bralalin.mobile.selectedPhotoUri.
        val SELECTED_PHOTO_URI_EXTRA: String = R::class.java.`package`!!.name + ".selectedPhotoUri"
        val SELECTED_BITMAP_EXTRA: String = R::class.java.`package`!!.name + ".selectedBitmap"
    }

    /**
     * Only the chosen door keeps its shadow and is raised above its siblings; every other door is
     * redrawn without one.
     */
    override fun selectDoor(doorImage: DoorImageView) {
        doorImage.isShowingShadow = true
        doorImage.bringToFront()
        for (di in doorViews) {
            if (di != doorImage) {
                di.isShowingShadow = false
                di.postInvalidate()
            }
        }
        selectedDoorImage = doorImage
        binding.lightingLayout.visibility = View.VISIBLE
        // The bar maps alpha 0.30–1.00 onto progress 0–70, truncated to whole percent: alpha 0.65
        // gives 65 - 30 = 35. Since selectedDoorImage is already set, a changed progress calls
        // onProgressChanged, which writes that truncated alpha back to this door.
        binding.lightingSeekBar.progress = ((doorImage.lightingAlphaPercent * 100.0).toInt() - 30)
    }



    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(binding)

        binding.actionBrowseDesign.setOnClickListener(this)
        binding.actionEmail.setOnClickListener(this)
        binding.actionAddDoor.setOnClickListener(this)
        binding.actionSave.setOnClickListener(this)
        binding.lightingSeekBar.setOnSeekBarChangeListener(this)
        // Max 70 plus the offset of 30 in onProgressChanged gives alpha 0.30 to 1.00; the starting
        // progress 35 means 0.65, but with no door selected yet the change is ignored.
        binding.lightingSeekBar.max = 70
        binding.lightingSeekBar.progress = binding.lightingSeekBar.max / 2
        binding.lightingLayout.visibility = View.INVISIBLE

        val startIntent = intent
        doorViews.clear()

        // IMAGE_COUNT defaults to 1, so an intent with neither IMAGE_URL nor IMAGE_COUNT also
        // takes the single-image path.
        singleImageMode = startIntent.hasExtra("IMAGE_URL") || extras.getInt("IMAGE_COUNT", 1) == 1

        if (singleImageMode) {
            // Screen density from these metrics sizes the loaded door in ScaleTransformation.
            val metrics = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics(metrics)

            // beginRequest and endRequest are paired: one begin on start, one end on failure,
            // success, or a clear while still loading.
            val imageTarget: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
                // True between onLoadStarted and the call that ends the request, so onLoadCleared
                // ends it only if nothing else did.
                private var requestOpen = false

                override fun onLoadStarted(placeholder: Drawable?) {
                    requestOpen = true
                    RequestService.beginRequest()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    requestOpen = false
                    RequestService.endRequest()
                    // A failed door load ends the activity.
                    finish()
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The loaded door is only kept here; it appears on the photo when Add door is
                    // tapped.
                    sourceBitmap = resource
                    requestOpen = false
                    RequestService.endRequest()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // A load cleared before it finished still closes its request
                    if (requestOpen) {
                        requestOpen = false
                        RequestService.endRequest()
                    }
                }
            }

            val imageUrl: String?
            val initialScale: Float
            // A direct image URL is scaled by 0.64 of density, a design's door at index 0 by 0.25;
            // without DESIGN_ID onCreate returns before any load or photo decode.
            if (startIntent.hasExtra("IMAGE_URL")) {
                imageUrl = extras.getString("IMAGE_URL")
                initialScale = 0.64f
            } else {
                val designId = extras.getString("DESIGN_ID") ?: return
                imageUrl = buildDoorImageUrl(designId, 0, this)
                initialScale = 0.25f
            }

            // Disk caching is off, so each start fetches the image again.
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(ScaleTransformation(metrics, initialScale))
                .into(imageTarget)
        }

        val displayBitmap: Bitmap?
        if (startIntent.hasExtra(SELECTED_PHOTO_URI_EXTRA)) {
            // A missing URI returns before the photo is shown.
            val selectedPhotoUri = BundleCompat.getParcelable(extras, SELECTED_PHOTO_URI_EXTRA, Uri::class.java) ?: return
            // Determine how much to scale down the image
            var scale = 1
            val options = BitmapFactory.Options()
            // This first pass decodes only the size into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true

            val fis1: InputStream
            try {
                // Failing to open the URI returns with no photo shown.
                fis1 = contentResolver.openInputStream(selectedPhotoUri)!!
            } catch (ex: Exception) {
                ex.toString()
                return  // early out
            }
            BitmapFactory.decodeStream(fis1, null, options)
            try {
                fis1.close()
            } catch (ex: IOException) {
                ex.toString()
            }

            // Picks the smallest power-of-two sample size that brings the longer side to at most
            // 2048: for 5000 px, log(2048/5000)/log(0.5) ≈ 1.29, ceil gives 2, so scale is 4 and
            // the decode is 1250 px; sides up to 2048 keep scale 1.
            val maxDim = 2048.0
            if (options.outHeight > maxDim || options.outWidth > maxDim) {
                scale = Math.pow(
                    2.0,
                    Math.ceil(
                        Math.log(
                            maxDim /
                                Math.max(options.outHeight, options.outWidth)
                        ) /
                            Math.log(0.5)
                    ).toInt()
                        .toDouble()
                ).toInt()
            }

            // The first stream was consumed by the bounds pass, so a second one is opened for the
            // real decode.
            val scaledOptions = BitmapFactory.Options()
            scaledOptions.inSampleSize = scale
            var originalBitmap: Bitmap? = null
            val fis2: InputStream
            try {
                fis2 = contentResolver.openInputStream(selectedPhotoUri)!!
            } catch (ex: FileNotFoundException) {
                ex.toString()
                return  // early out
            }
            // decodeStream returns null when the data can't be decoded, and then no photo is
            // shown.
            originalBitmap = BitmapFactory.decodeStream(fis2, null, scaledOptions)
            try {
                fis2.close()
            } catch (ex: IOException) {
                ex.toString()
            }

            // If the file path cannot be resolved, photoBitmap stays the unrotated decode.
            var photoBitmap: Bitmap? = originalBitmap
            try {
                var imagePath: String?
                try {
                    // Looks up the file path through the _data column; any failure there falls
                    // back to the URI's own path.
                    val filePath = arrayOf("_data")
                    val c = managedQuery(selectedPhotoUri, filePath, null, null, null)
                    val columnIndex = c.getColumnIndexOrThrow(filePath[0])
                    c.moveToFirst()
                    imagePath = c.getString(columnIndex)
                } catch (e: Exception) {
                    imagePath = selectedPhotoUri.path
                }

                if (imagePath != null) {
                    // Only the three rotation tags set a rotation; any other orientation value
                    // leaves the identity matrix, so the copy below is unrotated.
                    val exif = ExifInterface(imagePath)
                    val matrix = Matrix()
                    val orientation =
                        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(270f)
                        else -> {
                        }
                    }

                    matrix.toString()
                    // Makes a filtered copy through the matrix; a rotation of 90 or 270 swaps
                    // width and height.
                    photoBitmap = originalBitmap?.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true) }
                }
            } catch (e: Exception) {
                // Any failure reading EXIF or rotating falls back to the unrotated decode.
                photoBitmap = originalBitmap
            }
            displayBitmap = photoBitmap
        } else if (startIntent.hasExtra(SELECTED_BITMAP_EXTRA)) {
            // A missing byte array returns before the photo is set.
            val rawBytes = extras.getByteArray(SELECTED_BITMAP_EXTRA) ?: return
            val valueAsBitmap = BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.size)
            displayBitmap = valueAsBitmap
        } else {
            // With neither photo extra the photo view stays empty, though the buttons are already
            // wired and a single-image load may already be running.
            return
        }

        if (displayBitmap != null) {
            displayBitmap.width
            displayBitmap.height
            binding.photoImage.setImageBitmap(displayBitmap)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        doorViews.clear()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val doorImage = selectedDoorImage ?: return
        // Inverse of the mapping in selectDoor: progress 35 gives alpha 0.65.
        val alphaPercent = (progress + 30) / 100.0
        doorImage.lightingAlphaPercent = alphaPercent
        doorImage.invalidate()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    override fun onClick(v: View) {
        // The tapped view is disabled at once and DeferredViewAction is posted on it 300 ms later;
        // while it is disabled, further taps on it don't reach this method.
        v.isEnabled = false
        v.postDelayed(DeferredViewAction(1, v), 300)
        val id = v.id
        if (id == R.id.action_add_door) {
            // In single-image mode each tap adds another copy of sourceBitmap; before the load
            // finishes the tap does nothing.
            if (singleImageMode) {
                val bitmap = sourceBitmap
                if (bitmap != null) {
                    addDoorImage(bitmap)
                    return
                }
            } else if (supportFragmentManager.findFragmentByTag("selectDoorDialog") == null) {
                val df = SelectDoorFragment()
                df.arguments = intent.extras
                df.show(supportFragmentManager.beginTransaction(), "selectDoorDialog")
            }
        } else if (id == R.id.action_email) {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_SUBJECT, "Message from the Acme App!")
                setType("message/rfc822")
            }

            val newImage = createCompositeBitmap()
            val bytes = ByteArrayOutputStream()
            newImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // insertImage stores the composite in the MediaStore and returns its URI as a string,
            // or null on failure; the bitmap is recycled right after either way.
            val path = MediaStore.Images.Media.insertImage(
                contentResolver,
                newImage,
                "Title",
                null
            )
            newImage.recycle()
            if (path == null) {
                Toast.makeText(this, "Problem saving image.", Toast.LENGTH_SHORT).show()
                return
            }
            // The stored image's URI is attached as the stream the chosen mail app sends.
            val imageUri = Uri.parse(path)
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    "Send Email Using: "
                )
            )
        } else if (id == R.id.action_browse_design) {
            val photoUriIntent =
                Intent(this, DoorPhotoActivity::class.java)
            // DoorPhotoActivity gets this activity's extras without the two photo extras, and this
            // activity then finishes; with no extras the tap does nothing.
            val extras = intent.extras
            if (extras != null) {
                photoUriIntent.putExtras(extras)
                photoUriIntent.removeExtra(SELECTED_PHOTO_URI_EXTRA)
                photoUriIntent.removeExtra(SELECTED_BITMAP_EXTRA)
            } else return
            startActivity(photoUriIntent)
            finish()
        } else if (id == R.id.action_save) {
            // Below API 33 writing needs WRITE_EXTERNAL_STORAGE; when it isn't granted the request
            // is launched instead of saving, and this tap saves nothing.
            if (Build.VERSION.SDK_INT < 33 &&
                checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") !=
                PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE", null)
            } else {
                saveToGallery()
            }
        }
    }

    // The private binding property's own getter has this name on the JVM
    @JvmName("getPlaceDoorBinding")
    fun getBinding(): ActivityPlaceDoorBinding {
        return binding
    }

    /**
     * Copies the photo view's drawing cache, then draws each door's cache at the canvas origin in
     * doorViews order. A door's selection shadow is switched off while its cache is taken and
     * switched back on after, so the view keeps its shadow state.
     */
    fun createCompositeBitmap(): Bitmap {
        binding.photoImage.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(binding.photoImage.drawingCache)
        binding.photoImage.isDrawingCacheEnabled = false
        val canvas = Canvas(bitmap)
        for (di in doorViews) {
            val showingShadow = if (di.isShowingShadow) {
                di.isShowingShadow = false
                true
            } else {
                false
            }
            di.setDrawingCacheEnabled(true)
            val bb = Bitmap.createBitmap(di.drawingCache)
            if (showingShadow) di.isShowingShadow = true
            canvas.drawBitmap(bb, 0f, 0f, null)
            di.setDrawingCacheEnabled(false)
        }
        return bitmap
    }

    fun addDoorImage(door: Bitmap) {
        // Wraps the bitmap as a new DoorImageView, registers this activity as its
        // DoorImageViewInterface and selects it, so it starts on top with the lighting bar showing
        // its alpha.
        val doorViewImage = DoorImageView(this, BitmapDrawable(resources, door))
        doorViews.add(doorViewImage)
        doorViewImage.doorImageViewInterface = this
        binding.doorContainer.addView(doorViewImage)
        selectDoor(doorViewImage)
    }

    /**
     * A door held still is taken off the photo; with no door left selected the lighting bar hides.
     */
    override fun doorImageRemoved(doorImageView: DoorImageView) {
        doorViews.remove(doorImageView)
        binding.doorContainer.removeView(doorImageView)
        if (selectedDoorImage == doorImageView) {
            selectedDoorImage = null
            binding.lightingLayout.visibility = View.INVISIBLE
        }
    }

    /** Saving asked for storage access; once it is granted the picture is saved. */
    fun onStoragePermissionGranted() = saveToGallery()

    /**
     * Writes the composite as a full-quality JPEG into a new MediaStore row; DATE_ADDED is given
     * in seconds while DATE_TAKEN is in milliseconds.
     */
    fun saveToGallery() {
        val newImage = createCompositeBitmap()
        val cv = ContentValues()
        cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        cv.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        cv.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        val newUri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv)
        try {
            val resolver = contentResolver
            // When insert or openOutputStream returns null nothing is written and no message is
            // shown.
            if (newUri != null) {
                val outStream = resolver.openOutputStream(newUri)
                if (outStream != null) {
                    newImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                    newImage.recycle()
                    outStream.close()
                    Toast.makeText(this, "Image saved to Gallery", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (ex: Exception) {
            ex.toString()
            // Any exception while opening or writing shows the failure toast.
            Toast.makeText(this, "Problem saving image.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Resizes by screen density times the given factor, ignoring the requested outWidth and
     * outHeight: a 400 px wide image at density 2.0 and scale 0.25 becomes 200 px wide.
     */
    class ScaleTransformation(private val metrics: DisplayMetrics, private val scale: Float) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            return Bitmap.createScaledBitmap(
                toTransform,
                (toTransform.width * metrics.density * scale).toInt(),
                (toTransform.height * metrics.density * scale).toInt(),
                true
            )
        }

        /**
         * The cache key holds only the class name, and all instances compare equal below, so Glide
         * treats instances with different metrics or scale as the same transformation.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            try {
                messageDigest.update(ScaleTransformation::class.java.simpleName.toByteArray(charset("UTF-8")))
            } catch (ex: UnsupportedEncodingException) {}
        }

        override fun equals(other: Any?): Boolean {
            return other is ScaleTransformation
        }

        override fun hashCode(): Int {
            return javaClass.simpleName.hashCode()
        }
    }
}
