/*
 * Receives the results of two activity-result launches and routes them by the constructor index.
 * For the image picker it drops URIs already stored in the form's images list. For each remaining
 * URI it decodes a downsampled bitmap on the IO dispatcher. Back on the main thread it shows a
 * thumbnail, re-encodes the bitmap as Base64 JPEG and appends a ProjectGalleryImage. For the
 * contact form launch it finishes or restarts the activity depending on the result code, and each
 * branch casts the activity, so the activity passed in must match the index.
 */
package com.bralalin.mobile.projectgallery

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bralalin.mobile.databinding.AttachmentImageLayoutBinding
import com.bralalin.mobile.fragment.ModalActivity
import core.bralalin.projectgallery.model.ProjectGalleryImage
import core.utils.appContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import unnamed.ClickActionListener2

// Index 0 handles picked images of the project form, any other index the form result of the contact form
class ProjectGalleryResultCallback<T>(private val activity: ModalActivity, private val index: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(uris: T) {
        when (index) {
            0 -> {
                val activity = activity as SubmitProjectGalleryFormActivity
                // Next free display order is one past the highest existing value, with null
                // counting as -1. Orders 0 and 2 give 3; an empty list or only nulls give 0.
                val firstOrder = activity.images.maxOfOrNull { it.displayOrder ?: -1 }?.plus(1) ?: 0
                (uris as List<Uri>).filter { uri -> activity.images.none { it.imagePath == uri.toString() } }
                    .forEachIndexed { i: Int, uri: Uri ->
                        val context: Context = appContext
                        val binding = activity.binding
                        // Each kept URI gets its own coroutine, so entries are appended in the
                        // order decoding finishes, while displayOrder and the name come from i.
                        // Duplicates are checked only against entries present when the picker
                        // returns.
                        CoroutineScope(Dispatchers.Main).launch {
                            val bitmap = withContext(Dispatchers.IO) {
                                var bitmap: Bitmap?
                                val options = BitmapFactory.Options()
                                // The first pass reads only the dimensions into outHeight and
                                // outWidth and allocates no pixels.
                                options.inJustDecodeBounds = true

                                try {
                                    context.contentResolver.openInputStream(uri).use { input: InputStream? ->
                                        BitmapFactory.decodeStream(input, null, options)
                                    }
                                    options.inJustDecodeBounds = false
                                    options.inSampleSize = SubmitProjectGalleryFormActivity.calculateInSampleSize(options)
                                    // A second stream is opened because the bounds pass consumed
                                    // the first; this decode applies the sample size.
                                    context.contentResolver.openInputStream(uri).use { input: InputStream? ->
                                        bitmap = BitmapFactory.decodeStream(input, null, options)
                                    }
                                } catch (e: FileNotFoundException) {
                                    // For unreadable content the bitmap stays null and no entry
                                    // is added below.
                                    bitmap = null
                                }
                                bitmap
                            }

                            // Decoding can outlast the activity; after finish or destroy, both the
                            // view work and the entry are skipped.
                            if (activity.isFinishing || activity.isDestroyed) return@launch
                            if (bitmap == null) return@launch
                            val imgBinding = AttachmentImageLayoutBinding.inflate(activity.layoutInflater)
                            val imageView = imgBinding.attachmentImageView
                            // The in-memory bitmap goes to Glide with disk caching off and a 2000
                            // by 2000 target size.
                            Glide.with(context).asDrawable().load(bitmap).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .override(2000, 2000).into(imageView)
                            // The thumbnail is capped at 300 px wide and 500 px high and keeps its
                            // aspect ratio.
                            imageView.adjustViewBounds = true
                            imageView.maxHeight = 500
                            imageView.maxWidth = 300
                            val fileExtension: String? =
                                MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
                            // Numbering continues after the images already on the form. An
                            // unknown MIME type makes the name end in ".null".
                            val fileName = "img${firstOrder + i}.$fileExtension"
                            val byteArrayOutputStream = ByteArrayOutputStream()
                            // Content is always JPEG at quality 70, whatever the source type or
                            // the extension in fileName; NO_WRAP keeps the Base64 on one line.
                            bitmap?.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
                            val encodedImage =
                                Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
                            // imagePath holds the URI string that the filter above compares
                            // against on later picks. A bitmap that fails to decode leaves a gap
                            // in displayOrder, because its i is not reused.
                            activity.images.add(
                                ProjectGalleryImage(
                                    imagePath = uri.toString(), displayOrder = firstOrder + i, name = fileName, content = encodedImage
                                )
                            )
                            imgBinding.attachmentThumbnail.setOnClickListener(
                                ClickActionListener2(
                                    activity,
                                    imgBinding,
                                    binding,
                                    18
                                )
                            )
                            binding.imageContainer.addView(imgBinding.attachmentContainer)
                        }
                    }
            }

            else -> {
                with(activity as SubmitProjectGalleryContactFormActivity) {
                    with(uris as ActivityResult) {
                        // Only two result codes are handled. RESULT_OK finishes the contact form.
                        // Code 2 hands SubmitProjectGalleryContactFormActivity to startPresenter
                        // and then finishes. Any other code leaves the activity open.
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                finish()
                            }

                            2 -> {
                                startPresenter(SubmitProjectGalleryContactFormActivity::class.java, null)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }
}
