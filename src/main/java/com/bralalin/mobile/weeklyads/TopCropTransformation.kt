/*
 * A Glide bitmap transformation that scales an image to the target width while keeping its aspect
 * ratio, then keeps only the top part, up to the target height. Because equals treats every
 * instance as equal and the disk cache key comes from a fixed id string, Glide can reuse cached
 * results across instances.
 */
package com.bralalin.mobile.weeklyads

import android.graphics.Bitmap

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

import kotlin.math.min

class TopCropTransformation : BitmapTransformation() {
  val id = "com.bralalin.mobile.TopCropTransformation"
  val idBytes = id.toByteArray(Key.CHARSET)

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    if (toTransform.width == outWidth && toTransform.height == outHeight) {
      return toTransform
    }

    // For example, a 200x400 source with a 100x150 target gives a ratio of 0.5 and a 100x200
    // intermediate, which is cropped to 100x150. A source that scales shorter than the target
    // stays shorter.
    val bitmapSizeRatio = outWidth.toFloat() / toTransform.width
    val intermediateBitmap =
      Bitmap.createScaledBitmap(
        toTransform,
        outWidth,
        (bitmapSizeRatio * toTransform.height).toInt(),
        true
      )
    val cropHeight = min(outHeight, intermediateBitmap.height)
    val newBitmap = Bitmap.createBitmap(intermediateBitmap, 0, 0, outWidth, cropHeight)
    // The scaled bitmap may be the source itself, and Glide owns the source, so only a separate
    // intermediate is recycled.
    if (intermediateBitmap != toTransform) {
      intermediateBitmap.recycle()
    }
    return newBitmap
  }

  override fun equals(other: Any?) = other is TopCropTransformation

  override fun hashCode() = id.hashCode()

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(idBytes)
  }
}
